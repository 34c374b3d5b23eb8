/*
 * Builds the message tab's screen: a toolbar with a bold title, then a tab strip bound to a pager.
 * All the work happens in initView. The other lifecycle hooks are empty and no presenter is
 * created, so this fragment loads nothing itself.
 */
package com.lanvonix.gphone.jiaoyan.module.message.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.base.ui.JYBaseFragment;
import com.test.yanxiu.common_base.base.ui.toolbar.CommonToolbar;
import com.lanvonix.gphone.jiaoyan.module.message.R;
import com.lanvonix.gphone.jiaoyan.module.message.adapter.MessagePagerAdapter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;

/**
 * 消息tab：互动消息、系统消息两页。MessagePagerAdapter建在本Fragment的子FragmentManager上，
 * 其中只有这两页，按tab顺序。
 */
@Route(path = "/message/index")
public class MessageFragment extends JYBaseFragment<IYXBasePresenter> {

    private TabLayout tab_layout;
    private ViewPager vp_message;

    @Override
    public int bindLayout() {
        return R.layout.message_fragment;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        LinearLayout ll_root = contentView.findViewById(R.id.ll_root);
        CommonToolbar.Builder builder = new CommonToolbar.Builder(ll_root);
        builder.addTitleText("消息", 18, ContextCompat.getColor(getContext(), R.color.color_17171b));
        // apply builds the toolbar into ll_root. The bold face is then set on the title view it
        // returns, and 18 is the text size given to the builder.
        builder.apply().getTitleText().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tab_layout = contentView.findViewById(R.id.tab_layout);
        vp_message = contentView.findViewById(R.id.vp_message);
        // The child fragment manager nests the pages under this fragment, so they live and die
        // with it.
        vp_message.setAdapter(new MessagePagerAdapter(getChildFragmentManager()));
        // setupWithViewPager takes the tab titles from the adapter's page titles and keeps the
        // selected tab and the current page in step in both directions.
        tab_layout.setupWithViewPager(vp_message);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    protected IYXBasePresenter initPresenterImpl() {
        // Returns no presenter, since the screen has no logic to delegate.
        return null;
    }
}
