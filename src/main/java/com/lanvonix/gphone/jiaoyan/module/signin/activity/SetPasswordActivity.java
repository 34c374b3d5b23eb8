/*
 * Second registration step: reuses the base login layout to take a password and its repeat, for
 * the phone number passed from the previous step. initData stores that number in mobile. The main
 * button then passes mobile and both fields to the presenter. On success the screen opens the
 * required-info route and closes itself. The agreement and privacy links each open their own
 * route.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteMobileData;
import com.lanvonix.gphone.jiaoyan.module.signin.R;
import com.lanvonix.gphone.jiaoyan.module.signin.interfaces.SetPasswordContract;
import com.lanvonix.gphone.jiaoyan.module.signin.presenter.SetPasswordPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

@Route(path = "/signin/setPassword")
public class SetPasswordActivity extends BaseActivity<SetPasswordContract.IPresenter> implements SetPasswordContract.IView {

    private String mobile;
    private LinearLayout tv_register_notice;
    private TextView tv_agreement;
    private TextView tv_privacy;

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        // The route data is read using the route path as its key. If no data is found, mobile
        // stays null and register later receives null.
        RouteMobileData routeMobileData = (RouteMobileData) bundle.getSerializable("/signin/setPassword");
        if (routeMobileData!=null){
            mobile = routeMobileData.getMobile();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        tv_title.setText("设置密码");
        text_input_layout_accout.setHint("请输入密码");
        text_input_layout_password.setHint("请重复密码");
        btn_login.setText("同意协议并完成注册");
        // The first field now holds the password rather than an account, so it becomes a masked
        // text field.
        et_account.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        text_input_layout_accout.setPasswordVisibilityToggleEnabled(true);
        text_input_layout_password.setPasswordVisibilityToggleEnabled(true);

        tv_register_notice = contentView.findViewById(R.id.tv_register_notice);
        tv_register_notice.setVisibility(View.VISIBLE);

        tv_agreement = contentView.findViewById(R.id.tv_agreement);
        tv_privacy = contentView.findViewById(R.id.tv_privacy);

        // Clears the focus listener and removes et_account as its own text watcher, so neither one
        // runs on this field, which now holds the password.
        et_account.setOnFocusChangeListener(null);
        et_account.removeTextChangedListener(et_account);
    }

    @Override
    protected SetPasswordContract.IPresenter initPresenterImpl() {
        return new SetPasswordPresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The activity itself listens for clicks on both links; onWidgetClick tells them apart by
        // view ID.
        tv_agreement.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View v) {
        super.onWidgetClick(v);
        if (v.getId() == R.id.tv_agreement){
            RouteUtils.startActivity("/signin/user_agreement");
        }
        else if (v.getId() == R.id.tv_privacy){
            RouteUtils.startActivity("/signin/privacy");
        }
    }

    @Override
    protected void onLoginClick() {
        super.onLoginClick();
        // The phone number comes from the previous step, not from a field on this screen.
        mPresenter.register(mobile, et_account.getText().toString(), et_password.getText().toString());
    }

    @Override
    public void onRegisterFail(Error error) {
        YXToastUtil.showToast(error.getMessage());
    }

    @Override
    public void onRegisterSuccess() {
        RouteUtils.startActivity("/signin/required_info");
        // finish closes this form, so pressing Back from the required-info screen does not return
        // to it.
        finish();
    }
}
