/*
 * Main screen with four bottom tabs whose fragments are created from route paths on first display
 * and then hidden and shown on switching. TAB_PATHS, mTabViews and mFragments share one index per
 * tab. A RouteMainData in the launching or new intent selects a tab and can drop existing
 * fragments so they are rebuilt: type 1 rebuilds all and shows the course tab, type 2 rebuilds and
 * shows the message tab. A global layout listener measures the part of the window the keyboard
 * covers and posts a KeyboardChangeEvent whenever that height changes.
 */
package com.lanvonix.gphone.jiaoyan.business.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.igexin.sdk.PushManager;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.event.KeyboardChangeEvent;
import com.test.yanxiu.common_base.push.JyGeTuiIntentService;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteMainData;
import com.test.yanxiu.common_base.utils.updata.UpdateUtil;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.main.interfaces.MainContract;
import com.lanvonix.gphone.jiaoyan.business.main.presenter.MainPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：底部四个tab（课程、直播、消息、我的），tab的Fragment按路由创建，切换时show/hide。
 * 带RouteMainData打开时（1 退出登录，2 点击推送）切到对应tab；软键盘弹出/收起时发KeyboardChangeEvent。
 */
@Route(path = "/app/main")
public class MainActivity extends JYBaseActivity<MainContract.IPresenter> implements MainContract.IView {

    /**
     * The index here is the tab index everywhere: showRouteTab depends on 0 being course and 2
     * being message, and mTabViews lists its views in the same order.
     */
    private static final String[] TAB_PATHS = {"/course/index", "/live/index", "/message/index", "/mine/index"};

    private TextView[] mTabViews;
    /**
     * A null slot means the tab's fragment has not been created yet or was removed by
     * showRouteTab.
     */
    private Fragment[] mFragments = new Fragment[TAB_PATHS.length];
    /**
     * -1 means no tab is showing, so the next showTab never returns early and hides nothing.
     */
    private int mCurrentTab = -1;
    /**
     * 当前软键盘高度(px)，收起时为0
     */
    private int mKeyboardHeight;

    @Override
    public int bindLayout() {
        return R.layout.main_activity;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    protected void initTitle() {
        // Each tab draws its own title.
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTabViews = new TextView[]{
                contentView.findViewById(R.id.tv_tab_course),
                contentView.findViewById(R.id.tv_tab_live),
                contentView.findViewById(R.id.tv_tab_message),
                contentView.findViewById(R.id.tv_tab_mine)};
    }

    @Override
    public void initListener() {
        for (TextView tab : mTabViews) {
            tab.setOnClickListener(this);
        }
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard covers the bottom of the window. A smaller cover (a quarter of the
                // window or less) is the navigation bar.
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int covered = decorView.getHeight() - visible.bottom;
                // Example: window height 2000 and visible bottom 1200 give covered 800, above 2000
                // / 4 = 500, so the keyboard is 800 px; a covered 120 counts as 0.
                int keyboardHeight = covered > decorView.getHeight() / 4 ? covered : 0;
                // Global layout fires often, so an event is posted only when the height actually
                // changes.
                if (keyboardHeight != mKeyboardHeight) {
                    mKeyboardHeight = keyboardHeight;
                    EventBus.getDefault().post(new KeyboardChangeEvent(keyboardHeight > 0, keyboardHeight));
                }
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
        for (int i = 0; i < mTabViews.length; i++) {
            if (v == mTabViews[i]) {
                showTab(i);
            }
        }
    }

    @Override
    public void doBusiness() {
        // The course tab is shown first; route data, if present, may then replace it.
        showTab(0);
        showRouteTab((RouteMainData) getIntent().getSerializableExtra("/app/main"));
        mPresenter.initMessage();
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, JyGeTuiIntentService.class);
        UpdateUtil.Initialize(this, false, new UpdateUtil.OnUpdateFinishCallBack() {
            @Override
            public void onUpdateFinish(String result) {
                UpdateUtil.checkUpdate(MainActivity.this);
            }
        });
    }

    /**
     * singleTask：已有首页时，退出登录、点击推送打开的首页都到这里
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the latest intent rather than the one that first created the
        // activity.
        setIntent(intent);
        showRouteTab((RouteMainData) intent.getSerializableExtra("/app/main"));
    }

    /**
     * 1 退出登录：各tab按未登录重建，显示课程tab；2 点击推送：消息tab重建以加载新消息，并显示它
     */
    private void showRouteTab(RouteMainData data) {
        if (data == null) {
            return;
        }
        // Type 2 targets the message tab; any other type, 1 included, targets tab 0.
        int tab = data.getType() == 2 ? 2 : 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // Type 1 drops every created fragment; other types drop only the target tab's. If the
            // removed fragment was showing, mCurrentTab is reset so showTab neither skips nor
            // hides it. Example: with the message tab open, a push removes fragment 2, sets
            // mCurrentTab to -1, and showTab(2) adds a fresh one.
            if (mFragments[i] != null && (data.getType() == 1 || i == tab)) {
                transaction.remove(mFragments[i]);
                mFragments[i] = null;
                if (i == mCurrentTab) {
                    mCurrentTab = -1;
                }
            }
        }
        // State loss is allowed because this can run from onNewIntent, possibly after the state
        // has been saved.
        transaction.commitAllowingStateLoss();
        showTab(tab);
    }

    /**
     * 显示第index个tab，首次显示时按路由创建它的Fragment
     */
    public void showTab(int index) {
        // Tapping the tab that is already showing does nothing, and its fragment is not rebuilt.
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0 && mFragments[mCurrentTab] != null) {
            transaction.hide(mFragments[mCurrentTab]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = RouteUtils.getFramentByPath(TAB_PATHS[index]);
            // If the route gives no fragment, nothing is added, but the tab is still highlighted
            // and recorded as current.
            if (mFragments[index] != null) {
                transaction.add(R.id.fl_main_container, mFragments[index], TAB_PATHS[index]);
            }
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < mTabViews.length; i++) {
            // Only the chosen tab is blue; the others are grey.
            mTabViews[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_007aff : R.color.color_a6a5ab));
        }
        mCurrentTab = index;
    }

    @Override
    protected MainContract.IPresenter initPresenterImpl() {
        return new MainPresenter(this);
    }
}
