/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served). No push service exists here: it
 * keeps the alias bound to this device, so binding and unbinding can be seen.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager instance = new PushManager();
    private String alias;

    public static PushManager getInstance() {
        return instance;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return alias != null;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf, String sn) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    public String getAlias() {
        return alias;
    }
}
