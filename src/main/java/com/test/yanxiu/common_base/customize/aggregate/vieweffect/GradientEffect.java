/*
 * Contract for an effect that initialises data, computes a ratio and accepts a listener taking a
 * float.
 */
package com.test.yanxiu.common_base.customize.aggregate.vieweffect;

public interface GradientEffect {
    void generateRatio();

    void onInitData();

    void setOnGradientEffectListener(OnGradientEffectListener listener);

    interface OnGradientEffectListener{
        void onGrade(float ratio);
    }
}
