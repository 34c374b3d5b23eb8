/*
 * Runs a two-step email change screen reached through the ARouter path /my_info/change_email. In
 * step 0 the user types an address, and submitting it calls updateEmail. When that succeeds,
 * curStep becomes 1, the input is hidden, an info text is shown and the button is relabeled. In
 * step 1 the same button calls getEmailStatus with the saved address; on success the screen sets
 * RESULT_EMAIL_CHANGED and finishes. updateUI derives the visible views from curStep, and a text
 * watcher keeps the button enabled only while the input is non-empty.
 */
package com.lanvonix.gphone.jiaoyan.business.my_info.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.my_info.interfaces.ChangeEmailContract;
import com.lanvonix.gphone.jiaoyan.business.my_info.presenter.ChangeEmailPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

@Route(path = "/my_info/change_email")
public class ChangeEmailActivity extends JYBaseActivity<ChangeEmailContract.IPresenter>
        implements ChangeEmailContract.IView {

    /**
     * Result code set when the status check succeeds, so the calling screen can tell that the
     * address changed.
     */
    public static final int RESULT_EMAIL_CHANGED = 1;

    private EditText et_email;
    private Button btn_submit;
    private TextInputLayout text_input_layout_email;
    private TextView tv_refresh_info;
    // 0: entering the new email, 1: waiting for the verification to be confirmed
    private int curStep = 0;
    /**
     * Address captured when updateEmail succeeds. Step 1 queries this value and does not read the
     * hidden input again.
     */
    private String mEmail;

    @Override
    public int bindLayout() {
        return R.layout.my_info_activity_change_email;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        et_email = (EditText) rootView.findViewById(R.id.et_email);
        btn_submit = (Button) rootView.findViewById(R.id.btn_submit);
        text_input_layout_email = (TextInputLayout) rootView.findViewById(R.id.text_input_layout_email);
        tv_refresh_info = (TextView) rootView.findViewById(R.id.tv_refresh_info);
        // Called once the views are bound so that the step 0 layout is applied, since curStep is
        // still 0 here.
        updateUI();
    }

    @Override
    public void initListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checked again on every text change. For example, deleting the last character
                // disables the button.
                refreshSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_email.addTextChangedListener(watcher);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View v) {
        if(v == btn_submit) {
            // Branches on curStep. For example, the first click after a successful update goes to
            // the status check and does not submit again.
            if(curStep == 0) {
                mPresenter.updateEmail(et_email.getText().toString());
            } else if (curStep == 1) {
                mPresenter.getEmailStatus(mEmail);
            }
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    protected ChangeEmailContract.IPresenter initPresenterImpl() {
        return new ChangeEmailPresenter(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar();
    }

    private void refreshSubmitState() {
        if(TextUtils.isEmpty(et_email.getText())) {
            btn_submit.setEnabled(false);
        } else {
            btn_submit.setEnabled(true);
        }
    }

    private void updateUI() {
        // Any curStep other than 0 or 1 leaves the visibility as it was.
        if(curStep == 0) {
            text_input_layout_email.setVisibility(View.VISIBLE);
            tv_refresh_info.setVisibility(View.GONE);
        }

        if(curStep == 1) {
            text_input_layout_email.setVisibility(View.GONE);
            tv_refresh_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetEmailStatusInfoSuccess() {
        YXToastUtil.showToast("验证邮箱成功");
        // Set before finish so that the result reaches the calling activity.
        setResult(RESULT_EMAIL_CHANGED);
        finish();
    }

    @Override
    public void onGetEmailStatusInfoFail() {

    }

    @Override
    public void onUpdateEmailSuccess() {
        // Moves from step 0 to step 1, so the next click checks the status and does not submit the
        // address again.
        curStep++;
        btn_submit.setText("刷新");
        mEmail = et_email.getText().toString();
        updateUI();
    }

    @Override
    public void onUpdateEmailError(Error error) {
        YXToastUtil.showToast(error.getMessage());
    }
}
