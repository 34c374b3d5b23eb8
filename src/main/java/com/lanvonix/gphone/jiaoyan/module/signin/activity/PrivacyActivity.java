/*
 * Only the title and page path are overridden; all loading and display come from
 * AgreementActivity.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 隐私政策：与用户协议同样显示服务器上的网页
 */
@Route(path = "/signin/privacy")
public class PrivacyActivity extends AgreementActivity {

    @Override
    protected String title() {
        return "隐私政策";
    }

    @Override
    protected String pagePath() {
        return "/signin/privacy.html";
    }
}
