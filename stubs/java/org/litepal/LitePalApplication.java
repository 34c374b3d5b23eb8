/*
 * Stand-in for LitePal's LitePalApplication (org.litepal, not served). The app uses LitePal only
 * as a holder of the application context, set by LitePal.initialize.
 */
package org.litepal;

import android.content.Context;

public class LitePalApplication {

    static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
