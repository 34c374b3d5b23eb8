/*
 * Animates a view vertically from its current translationY to the given offset over 250 ms.
 */
package com.test.yanxiu.common_base.utils.anim;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtil {

    public static void up(View view, float translationY) {
        ObjectAnimator upOrDown = ObjectAnimator.ofFloat(view, "translationY", translationY);
        upOrDown.setDuration(250);
        upOrDown.start();//开始动画
    }

}
