/*
 * Stand-in for the Banner 1.x library (com.youth.banner, not served): makes each page's view
 * and loads one item of the banner's list into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
