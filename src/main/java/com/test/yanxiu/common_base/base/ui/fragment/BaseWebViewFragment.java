/*
 * Base fragment for pages built around a WebView. initView looks up the view with id webview in
 * the subclass layout and turns on JavaScript and DOM storage. The data, listener and click hooks
 * are empty, and no presenter is created. Subclasses still supply bindLayout and doBusiness.
 */
package com.test.yanxiu.common_base.base.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.test.yanxiu.common_base.R;
import com.test.yanxiu.common_base.base.ui.JYBaseFragment;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;

/**
 * 网页Fragment基类：子类布局中id为webview的WebView，开启JavaScript和本地存储
 */
public abstract class BaseWebViewFragment extends JYBaseFragment<IYXBasePresenter> {

    protected WebView webview;

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        webview = contentView.findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    protected IYXBasePresenter initPresenterImpl() {
        // No presenter is created, since nothing in this class uses one.
        return null;
    }
}
