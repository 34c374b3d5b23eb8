/*
 * Shows one of several teacher-researcher certification screens, chosen by a verification state
 * read from the serializable ProfessorCertVerifyData passed in the bundle. initData derives
 * mVerifyState, and bindLayout, initView and initListener all branch on it, so it must be set
 * before the others run. In the upload states the user picks and crops a picture, which enables
 * submit. Submit first uploads the image through the presenter, then submits the returned resource
 * id, and finishes the screen on success.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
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
import com.test.yanxiu.common_base.route.RouteUtils;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.ProfessorVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.VerifyStateConstant;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data.ProfessorCertVerifyData;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertProfessorVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter.CertProfessorVerifyPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/*
    This is a View Template Activity, which contains several views.
    Dynamically change the view by Constant:mVerifyState value passed in from last Activity.

    (1)-2:  ---->  按 “未认证” 阶段处理
    (2)0： ---->  “未认证” 阶段
    (3)1： ---->  “认证中”阶段
    (4)4:  ---->  “未实名认证” 阶段
    (5)-1： ---->  “认证失败” 阶段
    (6)2： ---->  “认证成功” 阶段
    对应阶段下加载对应layout
 */

@Route(path = "/mine/my_professor_cert_verify")
public class MineMyProfessorVerifyActivity extends JYBaseActivity<CertProfessorVerifyContract.IPresenter>
        implements CertProfessorVerifyContract.IView {
    private TextView tv_to_realname_verify;  //去实名认证
    /**
     * Kept so a click on the real-name link can forward its realVerifyInfoBean.
     */
    private ProfessorCertVerifyData mData;
    private int mVerifyState;      //0 = 未认证，(-2) 按 0 处理，1 = 认证中，-1 = 认证失败，2 = 认证成功，4 = 未实名认证
    private ImageView iv_camera;
    private ImageView iv_frame;
    private TextView tv_cert_hint;
    private TextView tv_cert_submit;
    private TextView tv_cert_cancel;
    private TextView tv_fail_reason;
    private ImageView iv_cert_pic;
    private RelativeLayout rl_cert;
    private BottomSheetDialog bottomSheetDialog;
    private ProfessorVerifyInfoBean mProfessorVerifyInfoBean;
    /**
     * Resource id returned by the image upload, then passed on to submitCertVerify.
     */
    private String mResourceId;
    /**
     * Local path of the cropped picture, set only in afterCrop.
     */
    private String mCertPath;

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar().setTitle("教研员认证", 18, getResources().getColor(R.color.color_17171b));
    }

    @Override
    public int bindLayout() {
        // Runs on mVerifyState, so initData must already have set it; any state not matched below,
        // including VERFIFY_HAS_NOT_REAL, gets the real-name prompt layout.
        if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_DELETE) {
            return R.layout.mine_activity_my_professor_verify;   //未认证 = (0,-2)
        }
        if (mVerifyState == VerifyStateConstant.VERIFYING) {
            return R.layout.mine_activity_my_professor_verifying;   //认证中
        } else if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
            return R.layout.mine_activity_my_professor_verify_result_fail;      //认证失败
        } else if (mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
            return R.layout.mine_activity_my_professor_verify_result_success; //认证成功
        }
        return R.layout.mine_activity_my_realname_verify_first;

    }

    @Override
    public void initData(@NonNull Bundle bundle) {
        //Constant purpose: Various View show according to multiple stage
        //0 ：未认证，1 ：认证中，2 ：认证成功，-1 ：认证失败，4 ：未实名认证

        mData = (ProfessorCertVerifyData)bundle.getSerializable("/mine/my_professor_cert_verify");
        if (null != mData){
            mProfessorVerifyInfoBean = mData.professorVerifyInfoBean;
        }
        // A missing bean or empty status counts as not yet verified; the status must be a decimal
        // integer string, or parseInt throws NumberFormatException.
        if (null != mProfessorVerifyInfoBean && !TextUtils.isEmpty(mProfessorVerifyInfoBean.getStatus())) {
            mVerifyState = Integer.parseInt(mProfessorVerifyInfoBean.getStatus());
        } else {
            mVerifyState = VerifyStateConstant.HAS_NOT_VERIFY;
        }
        // Folds VERIFY_DELETE into HAS_NOT_VERIFY so the rest of the class only tests the latter.
        if (mVerifyState == VerifyStateConstant.VERIFY_DELETE){
            mVerifyState = VerifyStateConstant.HAS_NOT_VERIFY;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        // Each branch looks up only views that exist in the layout bindLayout chose; the other
        // view fields stay null.
        if (mVerifyState == VerifyStateConstant.VERFIFY_HAS_NOT_REAL) {   //未实名认证
            tv_to_realname_verify = contentView.findViewById(R.id.tv_to_realname_verify);
        } else {
            iv_cert_pic = contentView.findViewById(R.id.iv_cert_pic);   //证件照片

            //未认证，认证失败，都会出现上传图片的操作
            if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                tv_cert_submit = contentView.findViewById(R.id.tv_cert_submit); //提交审核
                // Stays disabled until afterCrop has set mCertPath, so submit never sends a path
                // before a picture is chosen.
                tv_cert_submit.setEnabled(false);
                iv_frame = contentView.findViewById(R.id.iv_frame);
                iv_camera = contentView.findViewById(R.id.iv_camera);
                rl_cert = contentView.findViewById(R.id.rl_cert);
                tv_cert_hint = contentView.findViewById(R.id.tv_cert_hint);
            }
            //认证失败
            if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                tv_cert_cancel = contentView.findViewById(R.id.tv_cert_cancel);
                tv_fail_reason = contentView.findViewById(R.id.tv_fail_reason);
                // The reason is only shown when present; otherwise the layout's own text stays.
                if (mProfessorVerifyInfoBean!= null && !TextUtils.isEmpty(mProfessorVerifyInfoBean.getReason())){
                    tv_fail_reason.setText(getResources().getString(R.string.cert_fail_reason, mProfessorVerifyInfoBean.getReason()));
                }
            }
            if (mVerifyState == VerifyStateConstant.VERIFYING || mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
                //认证中，认证成功
                RequestOptions requestOptions = new RequestOptions();  //glide 生成图片控件
                // Applied in order: crop to 630 by 422, blur with radius 25, then round the
                // corners with radius 12 and no margin.
                MultiTransformation mainTransformation = new MultiTransformation<>(
                        new CropTransformation(630, 422),
                        new BlurTransformation(25), new RoundedCornersTransformation(12, 0));
                // Skipping both caches makes each visit fetch the image again from its URL.
                requestOptions
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(mainTransformation);

                // mProfessorVerifyInfoBean is non-null here, because VERIFYING or VERIFY_SUCCESS
                // can only come from a bean's status in initData.
                Glide.with(this)
                        .load(mProfessorVerifyInfoBean.getResourceUrl())
                        .apply(requestOptions)
                        .into(iv_cert_pic);
            }
        }
    }

    @Override
    public void initListener() {
        // Mirrors initView's branches, so listeners are only set on views that were looked up.
        if (mVerifyState == VerifyStateConstant.VERFIFY_HAS_NOT_REAL) {
            tv_to_realname_verify.setOnClickListener(this);
        } else {
            if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                rl_cert.setOnClickListener(this);
                tv_cert_submit.setOnClickListener(this);
            }
            if (mVerifyState == VerifyStateConstant.VERIFY_FAIL){
                tv_cert_cancel.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onWidgetClick(View v) {

        //点击上传区域，弹出选图选项
        if (v == rl_cert && (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL)) {
            // Offers the ways to pick a picture; the result comes back through onActivityResult.
            MineUploadPictureUtil.popOptions(this);
        }

        //到达实名认证界面
        if (v == tv_to_realname_verify) {
            // mData is non-null here, since VERFIFY_HAS_NOT_REAL can only be read from a bean
            // taken from mData.
            RealVerifyInfoBean realVerifyInfoBean = mData.realVerifyInfoBean;
            RouteUtils.startActivityWithData("/mine/my_realname_verify", realVerifyInfoBean);
            finish();
        }

        //点击提交按钮
        if (v== tv_cert_submit){
            // Step one of submitting: the image is uploaded and onUpLoadCertificateSuccess
            // receives its id.
            mPresenter.doUploadCertificate(mCertPath);
        }
        //点击取消 或者重新认证按钮
        if (v == tv_cert_cancel){
            // Only reachable in VERIFY_FAIL, the one state that binds tv_cert_cancel; the
            // presenter reports through onCancelCertVerifySuccess or onCancelCertVerifyFail.
            mPresenter.cancelCertVerify();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The util handles the request and result codes and calls afterCrop with the cropped
        // image's Uri.
        MineUploadPictureUtil.onActivityResult(requestCode, resultCode, intent, new MineUploadPictureUtil.IShowPictureCallback() {


            @Override
            public void afterCrop(Uri uri) {
                // Kept for the later upload; the preview below loads from the Uri.
                mCertPath = uri.getPath();
                RequestOptions requestOptions = new RequestOptions();  //glide 生成图片控件
                requestOptions
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new RoundedCornersTransformation(12, 0));

                // Rounded corners only, no crop or blur, since this previews the user's own
                // pending picture.
                Glide.with(MineMyProfessorVerifyActivity.this).asDrawable().load(uri).apply(requestOptions).into(iv_cert_pic);
                // Swaps the camera icon and hides the frame and hint to show a picture is in
                // place.
                iv_camera.setImageResource(R.drawable.cert_verify_after_upload);
                iv_frame.setVisibility(View.INVISIBLE);
                tv_cert_hint.setVisibility(View.INVISIBLE);
                // Submit becomes usable only now that mCertPath holds a path.
                tv_cert_submit.setEnabled(true);
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    protected CertProfessorVerifyContract.IPresenter initPresenterImpl() {
        return new CertProfessorVerifyPresenter(this);
    }

    /**
     * Last step of the submit chain; the screen closes after the toast.
     */
    @Override
    public void onUpLoadCertInfoSuccess() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_success).toString());
        finish();
    }

    @Override
    public void onUpLoadCertInfoFail(Error error) {
        // Reuses the same failure text as a failed image upload, so the user sees one message for
        // either step.
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_fail).toString());
    }

    @Override
    public void onCancelCertVerifySuccess() {
        // A successful cancel closes the screen, so reopening it starts again from fresh data.
        YXToastUtil.showToast(getResources().getText(R.string.cert_cancel_success).toString());
        finish();
    }

    @Override
    public void onCancelCertVerifyFail(Error error) {
        YXToastUtil.showToast(getResources().getText(R.string.cert_cancel_fail).toString());
    }

    @Override
    public void onGetProfessorCertInfoSuccess(ProfessorVerifyInfoBean data) {

    }

    @Override
    public void onGetProfessorCertInfoFail(Error error) {

    }

    @Override
    public void onUpLoadCertificateSuccess(String qiniuID) {
        // Step two: the id from the image upload is submitted for review, ending in
        // onUpLoadCertInfoSuccess or onUpLoadCertInfoFail.
        mResourceId = qiniuID;
        mPresenter.submitCertVerify(mResourceId);
    }

    @Override
    public void onUpLoadCertificateError(Error error) {
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_fail).toString());
    }


}
