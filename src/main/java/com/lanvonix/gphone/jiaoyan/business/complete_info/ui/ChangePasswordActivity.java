/*
 * Changes the signed-in user's password through two presenter calls. A tap on the get-code text
 * asks the presenter to send a verification code, and the countdown on that same text starts only
 * when the presenter reports success. Submit hands the code and both password fields, as typed, to
 * the presenter, which owns any checking and every message; on success the activity closes itself.
 * The countdown helper is created around the get-code text in initView and cancelled in onDestroy,
 * so its life is tied to the views.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.complete_info.interfaces.ChangePasswordContract;
import com.lanvonix.gphone.jiaoyan.business.complete_info.presenter.ChangePasswordPresenter;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.utils.CountDownUtil;

/**
 * 修改密码：验证码发到当前用户的手机，填写验证码和两次新密码后提交。
 * 成功或失败的提示由presenter显示，成功后关闭
 */
@Route(path = "/completeInfo/change_password")
public class ChangePasswordActivity extends JYBaseActivity<ChangePasswordContract.IPresenter> implements ChangePasswordContract.IView {

    private TextView tv_mobile;
    private EditText et_code;
    private TextView tv_get_code;
    private EditText et_password;
    private EditText et_confirm_password;
    private Button btn_submit;
    private CountDownUtil mCountDownUtil;

    @Override
    public int bindLayout() {
        return R.layout.complete_info_activity_change_password;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar().setTitle("修改密码", 18, ContextCompat.getColor(this, R.color.color_17171b));
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tv_mobile = contentView.findViewById(R.id.tv_mobile);
        et_code = contentView.findViewById(R.id.et_code);
        tv_get_code = contentView.findViewById(R.id.tv_get_code);
        et_password = contentView.findViewById(R.id.et_password);
        et_confirm_password = contentView.findViewById(R.id.et_confirm_password);
        btn_submit = contentView.findViewById(R.id.btn_submit);
        // Reads the mobile number from the shared user-info singleton, so a user record must
        // already be stored when this screen opens.
        tv_mobile.setText("验证码将发送至 " + UserInfoManager.getInstance().getUserInfo().getMobile());
        // The helper is created around the get-code text view; the start and cancel calls below
        // act on it.
        mCountDownUtil = new CountDownUtil(tv_get_code);
    }

    @Override
    public void initListener() {
        tv_get_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View v) {
        if (v == tv_get_code) {
            mPresenter.getVerifyCode();
        } else if (v == btn_submit) {
            // The three fields are passed raw, with no trimming or checks here; rejecting an empty
            // code or a mismatched pair is left to the presenter.
            mPresenter.updatePassword(et_code.getText().toString(), et_password.getText().toString(),
                    et_confirm_password.getText().toString());
        }
    }

    @Override
    protected ChangePasswordContract.IPresenter initPresenterImpl() {
        return new ChangePasswordPresenter(this);
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        mCountDownUtil.start();
    }

    @Override
    public void onUpdatePasswordSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mCountDownUtil.cancel();
        super.onDestroy();
    }
}
