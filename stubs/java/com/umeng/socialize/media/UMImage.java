/*
 * Stand-in for the Umeng share SDK (com.umeng, not usable here: the served common library fails
 * bytecode verification and WeChat cannot be reached): a thumbnail, by URL or resource id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }
}
