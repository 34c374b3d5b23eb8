package com.lanvonix.gphone.jiaoyan.business.live;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.base.ui.fragment.BaseWebViewFragment;
import com.test.yanxiu.common_base.base.ui.toolbar.CommonToolbar;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.event.JYSignInSuccessEvent;
import com.test.yanxiu.common_base.event.KeyboardChangeEvent;
import com.test.yanxiu.common_base.utils.checkLogin.CheckLoginUtil;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/index")
public class LiveFragment extends BaseWebViewFragment {

    private LinearLayout ll_root;

    /**
     * Web view height captured once after the first layout; it stays 0 until then, which disables
     * keyboard resizing.
     */
    private int mWebviewHeight;
    @Override
    public int bindLayout() {
        return R.layout.live_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        ll_root = (LinearLayout) contentView.findViewById(R.id.ll_root);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isOverride;
                // Login links are never loaded. A signed-out user gets the login flow, whose
                // success later arrives as a JYSignInSuccessEvent, and a signed-in user has the
                // token pushed into the page right away.
                if (url.startsWith("http://login")) {
                    if (!UserInfoManager.getInstance().checkUserStatus()) {
                        CheckLoginUtil.checkLogin(getActivity(), null);
                    } else {
                        jsRefreshH5LoginState();
                    }
                    isOverride = true;
                } else {
                    isOverride = super.shouldOverrideUrlLoading(view, url);
                }
                return isOverride;
            }

            // This older signature and the API 23 one below do the same thing, so load errors end
            // the loading view and show a toast on both older and newer Android versions.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hideLoadingView();
                YXToastUtil.showToast("加载失败");
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideLoadingView();
                YXToastUtil.showToast("加载失败");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingView();
            }
        });
        // Posted so the height is read after the view has been laid out; reading it directly here
        // would give 0.
        webview.post(new Runnable() {
            @Override
            public void run() {
                mWebviewHeight = webview.getHeight();
            }
        });
        CommonToolbar.Builder builder = new CommonToolbar.Builder(ll_root);
        builder.addTitleText("直播", 18, getResources().getColor(R.color.color_17171b));
        builder.addRightText(View.generateViewId(), "刷新", 18, ContextCompat.getColor(getContext(), R.color.color_007aff), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.reload();
            }
        });
        builder.apply().getTitleText().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Paired with the unregister in onDestroyView, since the subscriber methods work on the
        // web view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doBusiness() {
        loadLiveUrl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyboardChangeEvent event) {
        // A hidden fragment ignores keyboard changes, so its web view keeps its size.
        if (isHidden())
            return;
        if (event != null && mWebviewHeight > 0) {
            ViewGroup.LayoutParams lp = webview.getLayoutParams();
            if (event.isShow()) {
                // For example, a measured height of 1200 px and a keyboard of 500 px give a web
                // view of 700 px; hiding the keyboard restores 1200.
                lp.height = mWebviewHeight - event.getHeight();
                webview.setLayoutParams(lp);
            } else {
                lp.height = mWebviewHeight;
                webview.setLayoutParams(lp);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JYSignInSuccessEvent event) {
        if (event != null) {
            jsRefreshH5LoginState();
        }
    }

    private void jsRefreshH5LoginState() {
        // The token is only sent when the current page has the same origin as the live address, so
        // other pages opened in this web view do not receive it.
        if (!isLiveOrigin(webview.getUrl())) {
            return;
        }
        // The token is placed inside single quotes in a call to the page's processAppBack
        // function; the value it returns is ignored.
        String js = String.format("javascript:window.processAppBack('%s','jyapp')", UserInfoManager.getInstance().getToken());
        webview.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    private boolean isLiveOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri live = Uri.parse(UrlRepository.getInstance().getLiveUrl());
        // Scheme and host compare case-insensitively, but ports compare exactly, and Uri reports
        // -1 for a missing port, so an explicit default port on one side and none on the other
        // counts as a different origin.
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(live.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(live.getHost())
                && page.getPort() == live.getPort();
    }

    private void loadLiveUrl() {
        StringBuffer sb = new StringBuffer(UrlRepository.getInstance().getLiveUrl());
        // When signed out, the query still ends in an empty token= parameter.
        sb.append("?from=jyapp&token=");
        if (UserInfoManager.getInstance().checkUserStatus())
            sb.append(UserInfoManager.getInstance().getToken());
        webview.loadUrl(sb.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webview.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only while the fragment is added; hiding pauses the web view and showing resumes
        // it, in the same way as onPause and onResume.
        if (isAdded()) {
            if (hidden) {
                webview.onPause();
            } else {
                webview.onResume();
            }
        }
    }
}
