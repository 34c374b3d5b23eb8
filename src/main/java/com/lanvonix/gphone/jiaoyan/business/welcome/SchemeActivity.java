/*
 * Stores the launch intent's URI in the shared singleton under "schemeData", even when it is null,
 * then opens the main route and finishes, so the activity never shows a screen of its own.
 */
package com.lanvonix.gphone.jiaoyan.business.welcome;

import android.app.Activity;
import android.os.Bundle;

import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.utils.SharedSingleton;

/**
 * 分享页打开App的入口（jiaoyan://course?token=分享人）：记下链接，供加入课程、注册时上报分享，然后进入首页
 */
public class SchemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedSingleton.getInstance().set("schemeData", getIntent().getData());
        RouteUtils.startActivity("/app/main");
        finish();
    }
}
