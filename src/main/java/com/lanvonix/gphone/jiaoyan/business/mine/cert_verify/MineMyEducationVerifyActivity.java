/*
 * Drives the education-certificate verification screen, choosing its layout, widgets and click
 * handling from a verification state read out of the serialized bundle entry. initData turns the
 * bean's status string into mVerifyState, and bindLayout, initView, initListener and onWidgetClick
 * all branch on it. In the not-verified and failed states the user picks and crops a picture. The
 * crop enables submit, which uploads the file through the presenter and then submits verification
 * with the returned resource id. The verifying and success states show a blurred, uncached preview
 * of the stored certificate, and presenter callbacks report each outcome with a toast, closing the
 * screen on success.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.EducationVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.VerifyStateConstant;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data.EducationCertVerifyData;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertEducationVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter.CertEducationVerifyPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXDateFormatUtil;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@Route(path = "/mine/my_education_cert_verify")
public class MineMyEducationVerifyActivity extends JYBaseActivity<CertEducationVerifyContract.IPresenter> implements CertEducationVerifyContract.IView {

    /**
     * Holds the status, reason, degree, school, speciality, update time and resource URL of the
     * stored verification; stays null when the bundle carries no data, which initData maps to the
     * not-verified state.
     */
    private EducationVerifyInfoBean mEducationVerifyInfoBean;

    /**
     * Bundle payload stored under the route path as key; besides the education bean it supplies
     * realVerifyInfoBean for the jump to real-name verification.
     */
    private EducationCertVerifyData mData;

    private ImageView iv_cert_pic;
    private ImageView iv_camera, iv_frame;
    private RelativeLayout rl_cert;
    private TextView tv_cert_submit, tv_education_verify_hint;
    private TextView tv_cert_hint;
    private TextView tv_cert_cancel;
    private TextView tv_realname, tv_schoolname, tv_subjectname, tv_pass_time, tv_cert_update;
    private TextView iv_cert_title;
    private BottomSheetDialog bottomSheetDialog;
    private String mResourceId;
    /**
     * Path of the cropped picture, set only in afterCrop; it is null until a crop completes, which
     * is why submit starts disabled.
     */
    private String mCertPath;
    /**
     * Set once in initData from VerifyStateConstant values; VERIFY_DELETE is folded into
     * HAS_NOT_VERIFY there before any other method reads it.
     */
    private int mVerifyState;
    private TextView tv_fail_reason;

    @Override
    public int bindLayout() {
        // Reads mVerifyState, so the layout choice depends on initData having already set it;
        // VERIFY_FAIL gets its own layout but initView still expects the upload widgets in it.
        if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_DELETE) {//未认证
            return R.layout.mine_activity_my_education_verify;
        } else if (mVerifyState == VerifyStateConstant.VERIFYING) {//待认证
            return R.layout.mine_activity_my_education_verifying;
        } else if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {//认证失败
            return R.layout.mine_activity_my_education_verify_result_fail;
        } else if (mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {//认证成功
            return R.layout.mine_activity_my_education_verify_result_success;
        }
        // Any state not listed above falls through to this layout.
        return R.layout.mine_activity_my_realname_verify_first;//实名认证信息保持一致，这里就暂时重用下
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar().setTitle("学历认证", 18, getResources().getColor(R.color.color_17171b));
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
        mData = (EducationCertVerifyData) bundle.getSerializable("/mine/my_education_cert_verify");

        if (mData != null) {
            mEducationVerifyInfoBean = mData.educationVerifyInfoBean;
        }

        // A missing bean and an empty status both count as not verified; any other status must be
        // numeric, or Integer.parseInt throws NumberFormatException.
        if (mEducationVerifyInfoBean == null || TextUtils.isEmpty(mEducationVerifyInfoBean.getStatus())) {
            mVerifyState = VerifyStateConstant.HAS_NOT_VERIFY;
        } else {
            mVerifyState = Integer.parseInt(mEducationVerifyInfoBean.getStatus());
        }

        // A deleted verification is treated exactly like one never made, so the user is offered a
        // fresh upload.
        if (mVerifyState == VerifyStateConstant.VERIFY_DELETE) {
            mVerifyState = VerifyStateConstant.HAS_NOT_VERIFY;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Only the views of the chosen layout are looked up; fields for other states stay null, so
        // initListener and onWidgetClick repeat these same state checks before using them.
        if(mVerifyState == VerifyStateConstant.VERFIFY_HAS_NOT_REAL){
            tv_to_realname_verify = (TextView) contentView.findViewById(R.id.tv_to_realname_verify);
        }else {
            iv_cert_pic = (ImageView) contentView.findViewById(R.id.iv_cert_pic);
            if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                tv_cert_submit = (TextView) contentView.findViewById(R.id.tv_cert_submit);
                // Submit stays disabled until afterCrop stores mCertPath, so the button cannot
                // start an upload with a null path.
                tv_cert_submit.setEnabled(false);
                iv_frame = (ImageView) contentView.findViewById(R.id.iv_frame);
                iv_camera = (ImageView) contentView.findViewById(R.id.iv_camera);
                rl_cert = (RelativeLayout) contentView.findViewById(R.id.rl_cert);
                tv_cert_hint = (TextView) contentView.findViewById(R.id.tv_cert_hint);
            }
            if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY) {
                tv_education_verify_hint = (TextView) contentView.findViewById(R.id.tv_education_verify_hint);
                SpannableStringBuilder style = new SpannableStringBuilder("中师、专科上传毕业证\n学士、硕士、博士上传学位证");
                // The spans cover characters 7 to 9 and 21 to 23, the three-character certificate
                // name ending each line; changing the text means moving these offsets.
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fe8686)), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fe8686)), 21, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_education_verify_hint.setText(style);

            }
            if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                tv_cert_cancel = (TextView) contentView.findViewById(R.id.tv_cert_cancel);
                tv_fail_reason = (TextView) contentView.findViewById(R.id.tv_fail_reason);
                // The reason is filled in only when present; otherwise the layout's own text
                // stays.
                if (mEducationVerifyInfoBean != null && !TextUtils.isEmpty(mEducationVerifyInfoBean.getReason())) {
                    tv_fail_reason.setText(getResources().getString(R.string.cert_fail_reason, mEducationVerifyInfoBean.getReason()));
                }
            }
            if (mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
                tv_realname = (TextView) contentView.findViewById(R.id.tv_realname);
                tv_schoolname = (TextView) contentView.findViewById(R.id.tv_schoolname);
                tv_subjectname = (TextView) contentView.findViewById(R.id.tv_subjectname);
                tv_pass_time = (TextView) contentView.findViewById(R.id.tv_pass_time);
                tv_cert_update = (TextView) contentView.findViewById(R.id.tv_cert_update);
                iv_cert_title = (TextView) contentView.findViewById(R.id.iv_cert_title);
                // The bean is non-null here because this state can only come from parsing its
                // status; the name comes from the cached user, not the bean.
                tv_realname.setText(UserInfoManager.getInstance().getUserInfo().getName());
                iv_cert_title.setText(mEducationVerifyInfoBean.getDegree());
                tv_schoolname.setText(mEducationVerifyInfoBean.getSchool());
                tv_subjectname.setText(mEducationVerifyInfoBean.getSpeciality());
                if (!TextUtils.isEmpty(mEducationVerifyInfoBean.getUpdateTime())) {
                    // The update time is a numeric timestamp string, and the pattern embeds a
                    // literal suffix after the date.
                    tv_pass_time.setText(YXDateFormatUtil.timeStampToDate(Long.parseLong(mEducationVerifyInfoBean.getUpdateTime()), "yyyy.MM.dd认证通过"));
                }
            }
            if (mVerifyState == VerifyStateConstant.VERIFYING || mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
                RequestOptions options = new RequestOptions();
                // Glide applies these in order: crop to 630 by 422, blur with radius 25, then
                // round corners with radius 12 and no margin.
                MultiTransformation multi = new MultiTransformation<>(new CropTransformation(630, 422), new BlurTransformation(25), new RoundedCornersTransformation(12, 0));
                // Skipping both memory and disk cache makes every opening of the screen load the
                // image fresh from the URL.
                options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(multi);
                Glide.with(MineMyEducationVerifyActivity.this).load(mEducationVerifyInfoBean.getResourceUrl()).apply(options).into(iv_cert_pic);
            }
        }
    }

    @Override
    public void initListener() {
        // Mirrors initView's branches so listeners are attached only to views that were actually
        // found.
        if(mVerifyState == VerifyStateConstant.VERFIFY_HAS_NOT_REAL){
            tv_to_realname_verify.setOnClickListener(this);
        }else {
            if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                tv_cert_submit.setOnClickListener(this);
                rl_cert.setOnClickListener(this);
            }
            if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                tv_cert_cancel.setOnClickListener(this);
            }
            if (mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
                tv_cert_update.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onWidgetClick(View view) {
        // rl_cert exists only in these states; the chosen picture comes back through
        // onActivityResult.
        if (view == rl_cert && (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL)) {
            MineUploadPictureUtil.popOptions(this);
        }
        // Outside VERFIFY_HAS_NOT_REAL this field is null, so the comparison is false for any
        // clicked view.
        if(view == tv_to_realname_verify){
            RealVerifyInfoBean mRealVerifyInfoBean = mData.realVerifyInfoBean;
            RouteUtils.startActivityWithData("/mine/my_realname_verify", mRealVerifyInfoBean);
            finish();
        }
        if (view == tv_cert_submit) {
            // First of two submit steps: the upload result arrives in onUpLoadCertificateSuccess
            // or onUpLoadCertificateError.
            mPresenter.doUploadCertificate(mCertPath);
        }
        if (view == tv_cert_cancel) {
            mPresenter.cancelCertVerify();
        }
        if (view == tv_cert_update) {
            // Reopens this same route with null data and closes the current instance.
            RouteUtils.startActivityWithData("/mine/my_education_cert_verify", null);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // afterCrop touches iv_camera, iv_frame, tv_cert_hint and tv_cert_submit, which are bound
        // only in the not-verified and failed states that also gate the rl_cert picker.
        MineUploadPictureUtil.onActivityResult(requestCode, resultCode, data, new MineUploadPictureUtil.IShowPictureCallback() {
            @Override
            public void afterCrop(Uri uri) {
                mCertPath = uri.getPath();
                RequestOptions options = new RequestOptions();
                options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCornersTransformation(12, 0));
                // The local crop is shown with rounded corners only, unlike the blurred preview of
                // a stored certificate.
                Glide.with(MineMyEducationVerifyActivity.this).asDrawable().load(uri).apply(options).into(iv_cert_pic);
                iv_camera.setImageResource(R.drawable.cert_verify_after_upload);
                iv_frame.setVisibility(View.INVISIBLE);
                tv_cert_hint.setVisibility(View.INVISIBLE);
                // Enabling submit here is the only way the upload step becomes reachable.
                tv_cert_submit.setEnabled(true);
            }
        });
    }

    @Override
    public void doBusiness() {
    }

    @Override
    protected CertEducationVerifyContract.IPresenter initPresenterImpl() {
        return new CertEducationVerifyPresenter(this);
    }

    @Override
    public void onGetCertInfoSuccess(EducationVerifyInfoBean data) {

    }

    @Override
    public void onGetCertInfoFail(Error error) {

    }

    @Override
    public void onUpLoadCertificateSuccess(String resourceId) {
        mResourceId = resourceId;
        // Second step: the id of the uploaded file is submitted as the verification; its outcome
        // arrives in onUpLoadCertInfoSuccess or onUpLoadCertInfoFail.
        mPresenter.submitCertVerify(mResourceId);
    }

    @Override
    public void onUpLoadCertificateError(Error error) {
        // Upload failure shows the same message as a failed info submit, and the screen stays open
        // with submit still enabled so the user can retry.
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_fail).toString());
    }

    @Override
    public void onUpLoadCertInfoSuccess() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_success).toString());
        // Closing after success leaves this screen's stale state behind.
        finish();
    }

    @Override
    public void onUpLoadCertInfoFail(Error error) {
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_fail).toString());
    }

    @Override
    public void onCancelCertVerifySuccess() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_cancel_success).toString());
        // A successful cancel also closes the screen.
        finish();
    }

    @Override
    public void onCancelCertVerifyFail(Error error) {
        YXToastUtil.showToast(getResources().getText(R.string.cert_cancel_fail).toString());
    }

    /**
     * Bound only in the VERFIFY_HAS_NOT_REAL state, where it leads to real-name verification.
     */
    private TextView tv_to_realname_verify;
}
