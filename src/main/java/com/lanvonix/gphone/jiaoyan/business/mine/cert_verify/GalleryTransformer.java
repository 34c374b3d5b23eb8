/*
 * Shrinks and fades each carousel page linearly by how far it sits from the centred position.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 荣誉证书轮播的画廊效果：当前页原大，两侧的页缩小并变淡
 */
public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Clamped to 0..1 so pages two or more slots away look the same as neighbours; e.g.
        // position 0.5 gives scale 0.925 and alpha 0.8, and any |position| ≥ 1 gives 0.85 and 0.6.
        float offset = Math.min(Math.abs(position), 1);
        page.setScaleX(1 - (1 - MIN_SCALE) * offset);
        page.setScaleY(1 - (1 - MIN_SCALE) * offset);
        page.setAlpha(1 - (1 - MIN_ALPHA) * offset);
    }
}
