/*
 * ViewPager subclass that adds no behavior; both constructors pass straight through to ViewPager.
 */
package com.test.yanxiu.common_base.customize.viewgroup;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 布局中使用的ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
