/*
 * Shared base for the sign-in pages. initView finds the views and creates the countdown bound to
 * the get-code text, and initListener routes taps on the submit button and the get-code text
 * through onWidgetClick to two overridable hooks. onDestroy cancels the countdown, so initView has
 * to have run by then.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonix.gphone.jiaoyan.customize.ClearEditText;
import com.lanvonix.gphone.jiaoyan.module.signin.R;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.utils.CountDownUtil;
import com.test.yanxiu.common_base.utils.keyboard.KeyboardUtils;

/**
 * 登录、注册、设置密码共用的页面基类：同一个登录布局，一个账号框、一个密码框、获取验证码和提交按钮。
 * 子类改文字和输入类型，并覆盖onLoginClick、onGetCodeClick发请求
 */
public abstract class BaseActivity<P extends IYXBasePresenter> extends JYBaseActivity<P> {

    protected TextView tv_title;
    protected TextInputLayout text_input_layout_accout;
    protected TextInputLayout text_input_layout_password;
    protected ClearEditText et_account;
    protected EditText et_password;
    protected Button btn_login;
    protected TextView tv_get_code;
    /**
     * Started by the subclass once the server has sent the code, not on the click itself.
     */
    protected CountDownUtil mCountDownUtil;

    @Override
    public int bindLayout() {
        return R.layout.signin_activity_login;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tv_title = contentView.findViewById(R.id.tv_title);
        text_input_layout_accout = contentView.findViewById(R.id.text_input_layout_accout);
        text_input_layout_password = contentView.findViewById(R.id.text_input_layout_password);
        et_account = contentView.findViewById(R.id.et_account);
        et_password = contentView.findViewById(R.id.et_password);
        btn_login = contentView.findViewById(R.id.btn_login);
        tv_get_code = contentView.findViewById(R.id.tv_get_code);
        // Bound to tv_get_code and cancelled in onDestroy, so a running countdown does not outlive
        // the page.
        mCountDownUtil = new CountDownUtil(tv_get_code);
    }

    @Override
    public void initListener() {
        // Both views report to this activity, and onWidgetClick tells them apart.
        btn_login.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View v) {
        // The views are told apart by identity, and any other view is ignored.
        if (v == btn_login) {
            onLoginClick();
        } else if (v == tv_get_code) {
            onGetCodeClick();
        }
    }

    /**
     * The base hooks only hide the keyboard, so an override keeps that behaviour only if it calls
     * super.
     */
    protected void onLoginClick() {
        KeyboardUtils.hideSoftInput(this);
    }

    protected void onGetCodeClick() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the base class tears down, so the countdown stops updating tv_get_code.
        mCountDownUtil.cancel();
        super.onDestroy();
    }
}
