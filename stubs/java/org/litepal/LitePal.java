/*
 * Stand-in for LitePal (org.litepal, not served): initialize keeps the application context that
 * LitePalApplication.getContext hands out.
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext();
    }
}
