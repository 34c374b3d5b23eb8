/*
 * Base screen for certificate checks that need one photo, shared by subclasses that only supply a
 * title, a presenter and the submit and cancel calls. The subclass passes the certificate and
 * real-name beans to setCertInfo, which fixes mVerifyState, and bindLayout, initView and
 * initListener then all branch on that one value. Submitting first uploads the cropped file
 * through the presenter, then hands the returned resource id to the subclass's submitCertVerify.
 * The subclass routes its contract callbacks back to onCertSubmitted, onCertSubmitFail,
 * onCertCancelled and onCertCancelFail, which toast and finish on success.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.ProfessorVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.VerifyStateConstant;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.BaseCertVerifyContract;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.route.RouteUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 只传一张证书照片的认证页（教师资格、职称），状态与布局同教研员认证：
 * 0（-2按0处理）上传；1 审核中；-1 认证失败（显示原因，可重新上传或取消）；2 认证通过；4 先去实名认证。
 * 子类在initData里调用setCertInfo，并把各自契约的回调转到onCertSubmitted等方法
 */
public abstract class MineCertPictureVerifyActivity<P extends BaseCertVerifyContract.IPresenter> extends JYBaseActivity<P>
        implements BaseCertVerifyContract.IView<P> {

    /**
     * Page state derived once in setCertInfo; it picks the layout and which views get looked up
     * and wired.
     */
    private int mVerifyState;
    private ProfessorVerifyInfoBean mCertInfoBean;
    private RealVerifyInfoBean mRealVerifyInfoBean;
    /**
     * Local path of the cropped photo, set in afterCrop; submit stays disabled until it is set, so
     * it is non-null when uploaded.
     */
    private String mCertPath;
    /**
     * These views exist only in some layouts and stay null in the others; every use is guarded by
     * the same state checks that found them.
     */
    private ImageView iv_cert_pic, iv_frame, iv_camera;
    private RelativeLayout rl_cert;
    private TextView tv_cert_hint, tv_cert_submit, tv_cert_cancel, tv_fail_reason, tv_to_realname_verify;

    /**
     * 页面标题
     */
    protected abstract String certTitle();

    /**
     * 提交已上传的证书照片地址
     */
    protected abstract void submitCertVerify(String resourceId);

    /**
     * Implementations call their presenter's cancel and report back through onCertCancelled or
     * onCertCancelFail.
     */
    protected abstract void cancelCertVerify();

    /**
     * 由认证页收到的证书与实名认证信息确定状态：无信息或无状态为未认证
     */
    protected void setCertInfo(ProfessorVerifyInfoBean certInfo, RealVerifyInfoBean realInfo) {
        mCertInfoBean = certInfo;
        mRealVerifyInfoBean = realInfo;
        // A null bean yields HAS_NOT_VERIFY, so in any other state mCertInfoBean is non-null and
        // its reason and resource URL can be read.
        mVerifyState = verifyState(certInfo == null ? null : certInfo.getStatus());
    }

    /**
     * 服务器的状态转为页面的状态：空为未认证，-2按未认证处理
     */
    static int verifyState(String status) {
        // Integer.parseInt throws NumberFormatException on a non-numeric status; also called by
        // the real-name page.
        int state = TextUtils.isEmpty(status) ? VerifyStateConstant.HAS_NOT_VERIFY : Integer.parseInt(status);
        // VERIFY_DELETE folds into HAS_NOT_VERIFY so that page shows the upload layout again.
        return state == VerifyStateConstant.VERIFY_DELETE ? VerifyStateConstant.HAS_NOT_VERIFY : state;
    }

    @Override
    public int bindLayout() {
        // Reads mVerifyState, so setCertInfo must already have run; any state not listed,
        // including VERFIFY_HAS_NOT_REAL, gets the prompt to do real-name first.
        if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY) {
            return R.layout.mine_activity_my_professor_verify;
        } else if (mVerifyState == VerifyStateConstant.VERIFYING) {
            return R.layout.mine_activity_my_professor_verifying;
        } else if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
            return R.layout.mine_activity_my_professor_verify_result_fail;
        } else if (mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
            return R.layout.mine_activity_my_professor_verify_result_success;
        }
        return R.layout.mine_activity_my_realname_verify_first;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar().setTitle(certTitle(), 18, getResources().getColor(R.color.color_17171b));
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The real-name prompt layout only has its button, so nothing else is looked up.
        if (mVerifyState == VerifyStateConstant.VERFIFY_HAS_NOT_REAL) {
            tv_to_realname_verify = contentView.findViewById(R.id.tv_to_realname_verify);
            return;
        }
        iv_cert_pic = contentView.findViewById(R.id.iv_cert_pic);
        // Upload and retry share the same picker views; submit starts disabled until a photo is
        // cropped.
        if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
            tv_cert_submit = contentView.findViewById(R.id.tv_cert_submit);
            tv_cert_submit.setEnabled(false);
            iv_frame = contentView.findViewById(R.id.iv_frame);
            iv_camera = contentView.findViewById(R.id.iv_camera);
            rl_cert = contentView.findViewById(R.id.rl_cert);
            tv_cert_hint = contentView.findViewById(R.id.tv_cert_hint);
        }
        if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
            tv_cert_cancel = contentView.findViewById(R.id.tv_cert_cancel);
            tv_fail_reason = contentView.findViewById(R.id.tv_fail_reason);
            // Without a reason the text view keeps whatever the layout gives it.
            if (!TextUtils.isEmpty(mCertInfoBean.getReason())) {
                tv_fail_reason.setText(getResources().getString(R.string.cert_fail_reason, mCertInfoBean.getReason()));
            }
        }
        if (mVerifyState == VerifyStateConstant.VERIFYING || mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
            RequestOptions options = new RequestOptions();
            // Caching is skipped so the server image is fetched fresh each time; it is cropped to
            // the 630x422 frame, blurred by 25 and given 12-pixel corners.
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new MultiTransformation<>(
                    new CropTransformation(630, 422), new BlurTransformation(25), new RoundedCornersTransformation(12, 0)));
            Glide.with(this).load(mCertInfoBean.getResourceUrl()).apply(options).into(iv_cert_pic);
        }
    }

    @Override
    public void initListener() {
        // Listeners mirror the lookups in initView, so only views that were found get wired.
        if (mVerifyState == VerifyStateConstant.VERFIFY_HAS_NOT_REAL) {
            tv_to_realname_verify.setOnClickListener(this);
        }
        if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
            rl_cert.setOnClickListener(this);
            tv_cert_submit.setOnClickListener(this);
        }
        if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
            tv_cert_cancel.setOnClickListener(this);
        }
    }

    @Override
    public void onWidgetClick(View v) {
        // Separate ifs rather than else-if; views are distinct and unset fields are null, so at
        // most one branch fires.
        if (v == rl_cert) {
            MineUploadPictureUtil.popOptions(this);
        }
        if (v == tv_to_realname_verify) {
            // Hands over the real-name bean under that page's route key, and closes this page so
            // the user does not come back to a stale state.
            RouteUtils.startActivityWithData("/mine/my_realname_verify", mRealVerifyInfoBean);
            finish();
        }
        if (v == tv_cert_submit) {
            // The upload result comes back through onUpLoadCertificateSuccess or
            // onUpLoadCertificateError.
            mPresenter.doUploadCertificate(mCertPath);
        }
        if (v == tv_cert_cancel) {
            cancelCertVerify();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The util ignores other request codes and non-OK results, so forwarding every result is
        // harmless.
        MineUploadPictureUtil.onActivityResult(requestCode, resultCode, data, new MineUploadPictureUtil.IShowPictureCallback() {
            @Override
            public void afterCrop(Uri uri) {
                // afterCrop only follows a tap on rl_cert, which is wired only in upload or fail
                // state, so the picker views used below are set.
                mCertPath = uri.getPath();
                RequestOptions options = new RequestOptions();
                options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCornersTransformation(12, 0));
                Glide.with(MineCertPictureVerifyActivity.this).asDrawable().load(uri).apply(options).into(iv_cert_pic);
                // Swaps the camera icon and hides the empty frame and hint so the cropped preview
                // shows, then allows submitting.
                iv_camera.setImageResource(R.drawable.cert_verify_after_upload);
                iv_frame.setVisibility(View.INVISIBLE);
                tv_cert_hint.setVisibility(View.INVISIBLE);
                tv_cert_submit.setEnabled(true);
            }
        });
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onUpLoadCertificateSuccess(String resourceId) {
        // Second step of submitting: the uploaded file's id goes to the subclass's own submit
        // call.
        submitCertVerify(resourceId);
    }

    @Override
    public void onUpLoadCertificateError(Error error) {
        // The error's details are not shown; every upload failure gets the same message.
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_fail).toString());
    }

    protected void onCertSubmitted() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_success).toString());
        // Closing returns to the certificate list, which reloads in onRestart.
        finish();
    }

    protected void onCertSubmitFail() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_fail).toString());
    }

    protected void onCertCancelled() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_cancel_success).toString());
        finish();
    }

    protected void onCertCancelFail() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_cancel_fail).toString());
    }
}
