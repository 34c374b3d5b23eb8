/*
 * Base screen for one step of changing the mobile number, with a phone field, a code field, a
 * get-code button and a submit button. Get code asks the server to send a change-mobile code to
 * mobile() and, once that succeeds, starts a countdown on the button. Submit sends mobile() and
 * the typed code for checking and, only when that succeeds, calls the subclass's doSubmitLogic().
 * Both calls share one tracked request and one loading view, and failures are toasted.
 */
package com.lanvonix.gphone.jiaoyan.business.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.utils.CountDownUtil;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.module.signin.net.GetVerifyCodeRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.GetVerifyCodeResponse;
import com.lanvonix.gphone.jiaoyan.module.signin.net.ValidateVerifyCodeRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.ValidateVerifyCodeResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import okhttp3.Request;

/**
 * One step of the mobile change: a phone field, a code field with "get code", and a submit
 * button. Submit checks the change-mobile code sent to mobile() and only then calls
 * doSubmitLogic().
 */
public abstract class MineChangeMobileActivity_Base extends JYBaseActivity<IYXBasePresenter> {

    protected TextInputLayout text_input_layout_phone;
    protected TextInputLayout text_input_layout_code;
    protected TextView tv_get_code;
    protected TextView btn_submit;

    /**
     * At most one code request is tracked; starting another calls cancelRequest on the earlier
     * one, and onDestroy cancels whichever is left.
     */
    private YXRequestBase mCodeRequest;
    /**
     * Created in initView on the get-code button; onDestroy cancels it.
     */
    private CountDownUtil mCountDownUtil;

    /**
     * Runs once the code of mobile() has been checked.
     */
    protected abstract void doSubmitLogic();

    /**
     * The number the code is sent to: the phone field unless a step says otherwise.
     */
    protected String mobile() {
        // Both the send and the check use this value, so a subclass that overrides it changes
        // both.
        return text_input_layout_phone.getEditText().getText().toString();
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_change_mobile_activity;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar().setTitle("更换手机号", 18, ContextCompat.getColor(this, R.color.color_17171b));
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        text_input_layout_phone = contentView.findViewById(R.id.text_input_layout_phone);
        text_input_layout_code = contentView.findViewById(R.id.text_input_layout_code);
        tv_get_code = contentView.findViewById(R.id.tv_get_code);
        btn_submit = contentView.findViewById(R.id.btn_submit);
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
            GetVerifyCodeRequest request = new GetVerifyCodeRequest();
            request.Mobile = mobile();
            request.Type = GetVerifyCodeRequest.Type_Change_Mobile;
            startCodeRequest(request, GetVerifyCodeResponse.class, false);
        } else if (v == btn_submit) {
            ValidateVerifyCodeRequest request = new ValidateVerifyCodeRequest();
            request.Mobile = mobile();
            request.Type = ValidateVerifyCodeRequest.Type_Change_Mobile;
            request.VerifyCode = text_input_layout_code.getEditText().getText().toString();
            startCodeRequest(request, ValidateVerifyCodeResponse.class, true);
        }
    }

    /**
     * The submit flag picks the success action: true runs doSubmitLogic(), false starts the
     * countdown; failure behaves the same for both.
     */
    private <T> void startCodeRequest(YXRequestBase request, Class<T> clazz, final boolean submit) {
        if (mCodeRequest != null) {
            mCodeRequest.cancelRequest();
        }
        mCodeRequest = request;
        showLoadingView();
        request.startRequest(clazz, new IYXHttpCallback<T>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, T ret) {
                hideLoadingView();
                if (submit) {
                    doSubmitLogic();
                } else {
                    // The countdown starts only after the send succeeds, so a failed send leaves
                    // the get-code button usable right away.
                    mCountDownUtil.start();
                }
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mCodeRequest != null) {
            mCodeRequest.cancelRequest();
        }
        // mCountDownUtil is set in initView, so this call relies on initView having run.
        mCountDownUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected IYXBasePresenter initPresenterImpl() {
        return null;
    }
}
