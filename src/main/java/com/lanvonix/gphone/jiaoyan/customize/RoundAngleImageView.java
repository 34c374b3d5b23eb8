package com.lanvonix.gphone.jiaoyan.customize;

import android.content.Context;

import com.lanvonix.lib.yx_basic_library.customize.view.RoundCornerImageView;

/**
 * The banner's rounded picture: the same view as RoundCornerImageView.
 */
public class RoundAngleImageView extends RoundCornerImageView {

    public RoundAngleImageView(Context context) {
        super(context);
    }
}
