/*
 * First registration step: reuses the base login layout as a form for a phone number and a
 * verification code. The code button asks the presenter to send a code, and the countdown starts
 * only once that call succeeds. The main button asks the presenter to validate the code, and on
 * success the phone number is routed to the set-password screen. A failure in either call shows
 * its error message in a toast.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteMobileData;
import com.lanvonix.gphone.jiaoyan.module.signin.interfaces.RegisterContract;
import com.lanvonix.gphone.jiaoyan.module.signin.presenter.RegisterPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

@Route(path = "/signin/register")
public class RegisterActivity extends BaseActivity<RegisterContract.IPresenter> implements RegisterContract.IView {

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        tv_title.setText("注册");
        text_input_layout_accout.setHint("注册时使用的手机号");
        text_input_layout_password.setHint("6位验证码");
        btn_login.setText("下一步");
        tv_get_code.setVisibility(View.VISIBLE);
        // Both fields take digits only, since one holds the phone number and the other the
        // six-digit code.
        et_account.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_password.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected RegisterContract.IPresenter initPresenterImpl() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void onLoginClick() {
        super.onLoginClick();
        mPresenter.validateVerifyCode(et_account.getText().toString(), et_password.getText().toString());
    }

    @Override
    protected void onGetCodeClick() {
        super.onGetCodeClick();
        mPresenter.getVerifyCode(et_account.getText().toString());
    }

    @Override
    public void onGetVerifyCodeFail(Error error) {
        YXToastUtil.showToast(error.getMessage());
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        // The countdown starts only after the server confirms the code was sent, not when the
        // button is clicked.
        mCountDownUtil.start();
    }

    @Override
    public void onValidateFail(Error error) {
        YXToastUtil.showToast(error.getMessage());
    }

    @Override
    public void onValidateSuccess() {
        RouteMobileData mobileData = new RouteMobileData();
        // The number is read from the field at the moment validation succeeds. It is wrapped in
        // RouteMobileData for the next screen.
        mobileData.setMobile(et_account.getText().toString());
        RouteUtils.startActivityWithData("/signin/setPassword", mobileData);
    }
}
