/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served). No push service exists here: it
 * gives this device a client id, hands it to the app's registered GTIntentService, and keeps the
 * alias bound to this device, so binding and unbinding can be seen.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static final PushManager instance = new PushManager();
    private String alias;
    private String clientId;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * The service that gets the client id (at once, as there is no push server to wait for) and
     * the transmitted messages.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        context.startService(new Intent(context, service).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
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
}
