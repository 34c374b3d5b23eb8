/*
 * Drives sign-in by password or by SMS code through one pair of input fields. A flag picks which
 * presenter call the login button makes, and how the second field is labelled and typed. Presenter
 * results come back through the view callbacks. A successful login ends the screen with RESULT_OK
 * only when UserInfoManager reports the user complete; otherwise it opens the required-info route.
 * The same completeness check runs on every resume, so coming back here from registration or
 * required info finishes the screen once the user is complete.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvonix.gphone.jiaoyan.module.signin.R;
import com.lanvonix.gphone.jiaoyan.module.signin.interfaces.LoginContract;
import com.lanvonix.gphone.jiaoyan.module.signin.presenter.LoginPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.RouteUtils;

/**
 * 登录：密码登录或验证码登录，也是注册的入口。CheckLoginUtil打开它并等待结果：
 * 只有用户资料完整（checkUserStatus）时才以RESULT_OK结束，资料不全的新用户先去完善必填信息，
 * 完善后回到这里结束。
 */
@Route(path = "/signin/login")
public class LoginActivity extends BaseActivity<LoginContract.IPresenter> implements LoginContract.IView {

    private TextView tv_switch_mode;
    private TextView tv_register;
    /**
     * False means password login and true means code login; only the switch link flips it, and
     * showMode and onLoginClick read it.
     */
    private boolean mCodeMode;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        tv_title.setText("登录");
        text_input_layout_accout.setHint("手机号");
        btn_login.setText("登录");
        tv_switch_mode = contentView.findViewById(R.id.tv_switch_mode);
        tv_register = contentView.findViewById(R.id.tv_register);
        tv_switch_mode.setVisibility(View.VISIBLE);
        tv_register.setVisibility(View.VISIBLE);
        // Applies the starting password mode (mCodeMode starts false) only after both links are
        // found, because showMode writes the switch link's text.
        showMode();
    }

    /**
     * The password field holds the password, or in code mode the SMS code next to its button.
     */
    private void showMode() {
        text_input_layout_password.setHint(mCodeMode ? "6位验证码" : "密码");
        // Cleared on every switch so text typed in one mode does not carry over into the other.
        et_password.setText("");
        et_password.setInputType(mCodeMode ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tv_get_code.setVisibility(mCodeMode ? View.VISIBLE : View.GONE);
        tv_switch_mode.setText(mCodeMode ? "密码登录" : "验证码登录");
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_switch_mode.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View v) {
        super.onWidgetClick(v);
        // Views are matched by identity against the fields found in initView.
        if (v == tv_switch_mode) {
            mCodeMode = !mCodeMode;
            showMode();
        } else if (v == tv_register) {
            RouteUtils.startActivity("/signin/register");
        }
    }

    @Override
    protected LoginContract.IPresenter initPresenterImpl() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onLoginClick() {
        super.onLoginClick();
        // Both modes send the account field as the phone number; the second field holds the code
        // or the password, depending on the mode.
        if (mCodeMode) {
            mPresenter.loginByCode(et_account.getText().toString(), et_password.getText().toString());
        } else {
            mPresenter.loginByPassword(et_account.getText().toString(), et_password.getText().toString());
        }
    }

    @Override
    protected void onGetCodeClick() {
        super.onGetCodeClick();
        mPresenter.getVerifyCode(et_account.getText().toString());
    }

    /**
     * Back here after registering or completing the required info (the required-info screen
     * brings this screen to the front): a complete user ends the sign-in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        finishIfSignedIn();
    }

    private boolean finishIfSignedIn() {
        // While the user's data is incomplete this returns false and leaves the screen open;
        // otherwise it reports RESULT_OK before finishing and returns true, so onLoginSuccess
        // knows the screen is done.
        if (!UserInfoManager.getInstance().checkUserStatus()) {
            return false;
        }
        setResult(RESULT_OK);
        finish();
        return true;
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        // Starts mCountDownUtil only after the presenter reports the code request succeeded.
        mCountDownUtil.start();
    }

    @Override
    public void onGetVerifyCodeFail(Error error) {
        YXToastUtil.showToast(error.getMessage());
    }

    @Override
    public void onLoginSuccess() {
        // An incomplete user goes on to the required-info screen; this screen stays below it, and
        // its resume check ends the sign-in once the info is saved.
        if (!finishIfSignedIn()) {
            RouteUtils.startActivity("/signin/required_info");
        }
    }

    @Override
    public void onLoginFail(Error error) {
        YXToastUtil.showToast(error.getMessage());
    }
}
