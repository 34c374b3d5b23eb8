package com.lanvonix.gphone.jiaoyan.business.my_wealth.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;

/**
 * Explains what wealth is, how it is gained and spent.
 */
@Route(path = "/my_wealth/description")
public class MyWealthDescriptionActivity extends JYBaseActivity<IYXBasePresenter> {

    @Override
    public int bindLayout() {
        return R.layout.my_wealth_description_activity;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar().setTitle("财富值说明", 18, ContextCompat.getColor(this, R.color.color_17171b));
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void doBusiness() {
    }

    @Override
    protected IYXBasePresenter initPresenterImpl() {
        return null;
    }
}
