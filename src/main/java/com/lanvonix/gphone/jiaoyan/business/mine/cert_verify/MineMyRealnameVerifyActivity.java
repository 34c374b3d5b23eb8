/*
 * Real-name check, where the user uploads front and back ID photos. It reads its bean from the
 * bundle under its route key and derives the state with MineCertPictureVerifyActivity.verifyState.
 * Pending and passed states show a blurred preview only; the other states share one upload layout.
 * Each side's photo is picked with MineUploadPictureUtil, and mPickingFront tells afterCrop which
 * side it belongs to. Submit is enabled once both paths are set, and the presenter uploads both
 * together.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.VerifyStateConstant;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertRealVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter.CertRealVerifyPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 实名认证：上传身份证正反面照片。状态同其他认证页：0（-2按0处理）上传；1 审核中；
 * -1 认证失败（显示原因，可重新上传或取消）；2 认证通过
 */
@Route(path = "/mine/my_realname_verify")
public class MineMyRealnameVerifyActivity extends JYBaseActivity<CertRealVerifyContract.IPresenter> implements CertRealVerifyContract.IView {

    private RealVerifyInfoBean mRealVerifyInfoBean;
    private int mVerifyState;
    private ImageView iv_cert_pic, iv_front, iv_back;
    private TextView tv_cert_submit, tv_cert_cancel, tv_fail_reason;
    /**
     * Cropped file paths of each side; submit needs both non-null.
     */
    private String mFrontPath, mBackPath;
    /**
     * 选图时点的是正面还是反面
     */
    private boolean mPickingFront;

    @Override
    public int bindLayout() {
        // Failed and not-yet-verified states share the upload layout; fail only differs in the
        // cancel button and reason shown in initView.
        if (mVerifyState == VerifyStateConstant.VERIFYING) {
            return R.layout.mine_activity_my_professor_verifying;
        } else if (mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
            return R.layout.mine_activity_my_professor_verify_result_success;
        }
        return R.layout.mine_activity_my_realname_verify;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar().setTitle("实名认证", 18, getResources().getColor(R.color.color_17171b));
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
        // The list page passes the real-name bean under this route key; a missing bean means not
        // verified.
        mRealVerifyInfoBean = (RealVerifyInfoBean) bundle.getSerializable("/mine/my_realname_verify");
        // A non-null state other than HAS_NOT_VERIFY implies the bean is non-null, which the
        // preview and fail branches rely on.
        mVerifyState = MineCertPictureVerifyActivity.verifyState(mRealVerifyInfoBean == null ? null : mRealVerifyInfoBean.getStatus());
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Only the front image is previewed, with the same crop, blur and corners as the other
        // pages.
        if (mVerifyState == VerifyStateConstant.VERIFYING || mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
            iv_cert_pic = contentView.findViewById(R.id.iv_cert_pic);
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new MultiTransformation<>(
                    new CropTransformation(630, 422), new BlurTransformation(25), new RoundedCornersTransformation(12, 0)));
            Glide.with(this).load(mRealVerifyInfoBean.getResourceUrl1()).apply(options).into(iv_cert_pic);
            return;
        }
        iv_front = contentView.findViewById(R.id.iv_front);
        iv_back = contentView.findViewById(R.id.iv_back);
        tv_cert_submit = contentView.findViewById(R.id.tv_cert_submit);
        tv_cert_submit.setEnabled(false);
        tv_cert_cancel = contentView.findViewById(R.id.tv_cert_cancel);
        tv_fail_reason = contentView.findViewById(R.id.tv_fail_reason);
        // Cancel and the reason become visible only in the failed state.
        if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
            tv_cert_cancel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mRealVerifyInfoBean.getReason())) {
                tv_fail_reason.setVisibility(View.VISIBLE);
                tv_fail_reason.setText(getResources().getString(R.string.cert_fail_reason, mRealVerifyInfoBean.getReason()));
            }
        }
    }

    @Override
    public void initListener() {
        // Same condition under which initView looked up these views, so none is null here.
        if (mVerifyState != VerifyStateConstant.VERIFYING && mVerifyState != VerifyStateConstant.VERIFY_SUCCESS) {
            iv_front.setOnClickListener(this);
            iv_back.setOnClickListener(this);
            tv_cert_submit.setOnClickListener(this);
            tv_cert_cancel.setOnClickListener(this);
        }
    }

    @Override
    public void onWidgetClick(View v) {
        if (v == iv_front || v == iv_back) {
            // Must be set before the picker opens, because afterCrop reads it to choose the slot.
            mPickingFront = v == iv_front;
            MineUploadPictureUtil.popOptions(this);
        }
        if (v == tv_cert_submit) {
            // 正面在前、反面在后，依次成为ResourceID1、ResourceID2
            mPresenter.doUploadRealCertificate(mFrontPath, mBackPath);
        }
        if (v == tv_cert_cancel) {
            // The result comes back through onCancelCertVerifySuccess or onCancelCertVerifyFail.
            mPresenter.cancelCertVerify();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MineUploadPictureUtil.onActivityResult(requestCode, resultCode, data, new MineUploadPictureUtil.IShowPictureCallback() {
            @Override
            public void afterCrop(Uri uri) {
                // Picking a side again replaces that side's path.
                if (mPickingFront) {
                    mFrontPath = uri.getPath();
                } else {
                    mBackPath = uri.getPath();
                }
                RequestOptions options = new RequestOptions();
                options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCornersTransformation(12, 0));
                // The preview goes into the same image view that was tapped.
                Glide.with(MineMyRealnameVerifyActivity.this).asDrawable().load(uri).apply(options).into(mPickingFront ? iv_front : iv_back);
                // Example: after the front only, submit stays off; once the back is also cropped
                // it turns on.
                tv_cert_submit.setEnabled(mFrontPath != null && mBackPath != null);
            }
        });
    }

    @Override
    public void doBusiness() {
    }

    @Override
    protected CertRealVerifyContract.IPresenter initPresenterImpl() {
        return new CertRealVerifyPresenter(this);
    }

    @Override
    public void onGetRealCertInfoSuccess(RealVerifyInfoBean data) {
    }

    @Override
    public void onGetRealCertInfoFail(Error error) {
    }

    @Override
    public void onUploadRealCertInfoSuccess() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_success).toString());
        // Finishing sends the user back to the list, which reloads on restart.
        finish();
    }

    @Override
    public void onUploadRealCertInfoFail(Error error) {
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_fail).toString());
    }

    @Override
    public void onCancelCertVerifySuccess() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_cancel_success).toString());
        finish();
    }

    @Override
    public void onCancelCertVerifyFail(Error error) {
        YXToastUtil.showToast(getResources().getText(R.string.cert_cancel_fail).toString());
    }

    @Override
    public void onUpLoadCertificateSuccess(String resourceId) {
        // 正反面由doUploadRealCertificate上传后一并提交，不经这里
    }

    @Override
    public void onUpLoadCertificateError(Error error) {
        // Any single-file upload error gets the generic submit-failure message.
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_fail).toString());
    }
}
