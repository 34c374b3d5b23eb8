/*
 * Shows a web page from the configured server under a toolbar title. Both the page and the title
 * come from the protected title() and pagePath(), so overriding them shows another page in the
 * same screen. No presenter is created.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvonix.gphone.jiaoyan.module.signin.R;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;

/**
 * 用户协议：显示服务器上的协议网页
 */
@Route(path = "/signin/user_agreement")
public class AgreementActivity extends JYBaseActivity<IYXBasePresenter> {

    private WebView webview;

    protected String title() {
        return "用户协议";
    }

    protected String pagePath() {
        return "/signin/user_agreement.html";
    }

    @Override
    public int bindLayout() {
        return R.layout.signin_activity_web;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Runs after super.initTitle, so this title replaces whatever the base toolbar set up.
        getJyDefaultToolbar().setTitle(title(), 18, ContextCompat.getColor(this, R.color.color_17171b));
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        webview = contentView.findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void doBusiness() {
        // The URL is the server base concatenated with the path, so a base that ends in '/' gives
        // a double slash.
        webview.loadUrl(UrlRepository.getInstance().getServer() + pagePath());
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    protected IYXBasePresenter initPresenterImpl() {
        return null;
    }
}
