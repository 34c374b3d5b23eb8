/*
 * Shows and drives the honor-certificate verification screen, choosing one of several layouts from
 * the verification status passed in through the route bundle. initData turns the bundle's status
 * string into mVerifyState, which bindLayout needs in order to pick a layout, so it must be set
 * first. initView and initListener then look up and wire only the views that layout contains. In
 * the upload states, a cropped picture from MineUploadPictureUtil enables submit; the presenter
 * uploads the file, returns a resource id, submits it, and the screen closes on success. In the
 * success state, approved certificates are shown as ViewPager pages with a dot indicator.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.util.Utils;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.customize.viewgroup.CustomViewPager;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.PrizeListInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.PrizeVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.VerifyStateConstant;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data.PrizeCertVerifyData;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertPrizeVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetPrizeVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter.CertPrizeVerifyPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXDateFormatUtil;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.litepal.LitePalApplication;

@Route(path = "/mine/my_prize_cert_verify")
public class MineMyPrizeVerifyActivity extends JYBaseActivity<CertPrizeVerifyContract.IPresenter> implements CertPrizeVerifyContract.IView {
    private int mVerifyState;//0：准备认证；1：认证中；2：认证成功；-1：认证失败
    private ImageView iv_cert_pic;
    private TextView tv_cert_submit;
    private TextView tv_cert_hint;
    private ImageView iv_frame;
    private ImageView iv_camera;
    private RelativeLayout rl_cert;
    /**
     * Local path of the cropped picture, set in afterCrop and handed to the presenter on submit;
     * it stays null until a crop finishes, which is also when the submit button first becomes
     * enabled.
     */
    private String mCertPath;
    /**
     * Id returned by a successful file upload, passed on to submitCertVerify to create the
     * verification request.
     */
    private String mResourceId;
    private TextView tv_cert_cancel;
    private BottomSheetDialog bottomSheetDialog;
    private TextView tv_fail_reason;
    private TextView tv_to_realname_verify;
    private PrizeListInfoBean mPrizeListInfoBean;
    private List<PrizeVerifyInfoBean> mPrizeBeanList;
    private PrizeCertVerifyData mData;
    private TextView tv_cert_add;
    private CustomViewPager viewPager;
    private MineMyPrizeShowAdapter mPrizeAdapter;
    private LinearLayout indicator;

    @Override
    public int bindLayout() {
        // Not-verified and deleted both use the upload layout; verifying, fail and success each
        // have their own layout; any other state, such as VERFIFY_HAS_NOT_REAL, falls through to
        // the real-name-first layout.
        return !(mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_DELETE) ? (mVerifyState == VerifyStateConstant.VERIFYING ? R.layout.mine_activity_my_prize_verifying : (mVerifyState == VerifyStateConstant.VERIFY_FAIL ? R.layout.mine_activity_my_prize_verify_result_fail : (mVerifyState == VerifyStateConstant.VERIFY_SUCCESS ? R.layout.mine_activity_my_prize_verify_result_success : R.layout.mine_activity_my_realname_verify_first))) : R.layout.mine_activity_my_prize_verify;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar().setTitle("荣誉证书认证", 18, getResources().getColor(R.color.color_17171b));
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
        // The route path string doubles as the bundle key for the serialized screen data.
        mData = (PrizeCertVerifyData) bundle.getSerializable("/mine/my_prize_cert_verify");
        if (mData != null) {
            mPrizeListInfoBean = mData.prizeListInfoBean;
        }
        if (mPrizeListInfoBean != null && !TextUtils.isEmpty(mPrizeListInfoBean.getStatus())) {
            // The status string must be numeric or parseInt throws; an absent bean or empty status
            // falls back to HAS_NOT_VERIFY instead.
            mVerifyState = Integer.parseInt(mPrizeListInfoBean.getStatus());
            mPrizeBeanList = mPrizeListInfoBean.getList();
        } else {
            mVerifyState = VerifyStateConstant.HAS_NOT_VERIFY;
        }

        // A deleted request is shown the same as a fresh one, so initView, initListener and the
        // click checks never need their own delete branch.
        if (mVerifyState == VerifyStateConstant.VERIFY_DELETE) {
            mVerifyState = VerifyStateConstant.HAS_NOT_VERIFY;
        }
    }


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Each branch finds only views present in the layout bindLayout chose for this state;
        // views of other states stay null, and initListener repeats the same branching so it only
        // touches views found here.
        if (mVerifyState == VerifyStateConstant.VERFIFY_HAS_NOT_REAL) {
            tv_to_realname_verify = contentView.findViewById(R.id.tv_to_realname_verify);
        } else if (mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
            initPrizeShowLayout(contentView);
            tv_cert_add = contentView.findViewById(R.id.tv_cert_add);
        } else {
            iv_cert_pic = contentView.findViewById(R.id.iv_cert_pic);
            if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                tv_cert_submit = contentView.findViewById(R.id.tv_cert_submit);
                // Submit stays disabled until afterCrop has set mCertPath, so an upload is never
                // started without a picture.
                tv_cert_submit.setEnabled(false);
                iv_frame = contentView.findViewById(R.id.iv_frame);
                iv_camera = contentView.findViewById(R.id.iv_camera);
                rl_cert = contentView.findViewById(R.id.rl_cert);
                tv_cert_hint = contentView.findViewById(R.id.tv_cert_hint);
            }
            if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                tv_cert_cancel = contentView.findViewById(R.id.tv_cert_cancel);
                tv_fail_reason = contentView.findViewById(R.id.tv_fail_reason);
                // Only the first entry's reason is displayed; get(0) relies on the list holding at
                // least one item when the state is fail.
                if (mPrizeBeanList != null && !TextUtils.isEmpty(mPrizeBeanList.get(0).getReason())) {
                    tv_fail_reason.setText(getResources().getString(R.string.cert_fail_reason, mPrizeBeanList.get(0).getReason()));
                }
            }
            if (mVerifyState == VerifyStateConstant.VERIFYING) {
                RequestOptions options = new RequestOptions();
                // The pending certificate is cropped to 630x422, blurred with radius 25 and given
                // 12-pixel corners with no margin; skipping both caches makes Glide load the URL
                // again on every visit.
                MultiTransformation multi = new MultiTransformation(new CropTransformation(630, 422), new BlurTransformation(25), new RoundedCornersTransformation(12, 0));
                options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(multi);
                Glide.with(this).load(mPrizeBeanList.get(0).getResourceUrl()).apply(options).into(iv_cert_pic);
            }
        }

    }

    /**
     * Sets up the gallery-style pager with a 30-pixel gap between pages, fills it, registers the
     * page listener and then calls updateIndicatorPosition once so the dots are correct for page 0
     * before any swipe.
     */
    private void initPrizeShowLayout(View contentView) {
        viewPager = contentView.findViewById(R.id.viewPager);
        viewPager.setPageMargin(30);
        viewPager.setPageTransformer(true, new GalleryTransformer());
        initPrizeShowViewList();
        //指示器
        indicator = contentView.findViewById(R.id.indicator);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicatorPosition();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateIndicatorPosition();
    }

    private void initPrizeShowViewList() {
        List<View> prizeListViews = new ArrayList<>();
        // Only entries whose own status parses to VERIFY_SUCCESS become pages, so the pager can
        // hold fewer pages than the list has entries.
        for (int i = 0; i < mPrizeBeanList.size(); i++) {
            PrizeVerifyInfoBean bannerBean = mPrizeBeanList.get(i);
            if (Integer.parseInt(bannerBean.getStatus()) == VerifyStateConstant.VERIFY_SUCCESS) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_my_prize, null, false);
                TextView tv_realname = view.findViewById(R.id.tv_realname);
                TextView tv_cert_name = view.findViewById(R.id.tv_cert_name);
                TextView tv_cert_level = view.findViewById(R.id.tv_cert_level);
                TextView tv_pass_time = view.findViewById(R.id.tv_pass_time);
                ImageView iv_cert_pic = view.findViewById(R.id.iv_cert_pic);
                tv_realname.setText(UserInfoManager.getInstance().getUserInfo().getName());
                tv_cert_name.setText(bannerBean.getName());
                tv_cert_level.setText(bannerBean.getLevel());
                if (!TextUtils.isEmpty(bannerBean.getUpdateTime()))
                    tv_pass_time.setText(YXDateFormatUtil.timeStampToDate(Long.parseLong(bannerBean.getUpdateTime()), "yyyy.MM.dd认证通过"));
                RequestOptions options = new RequestOptions();
                MultiTransformation multi = new MultiTransformation(new BlurTransformation(25), new RoundedCornersTransformation(12, 0));
                options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(multi);
                Glide.with(this).load(bannerBean.getResourceUrl()).apply(options).into(iv_cert_pic);
                prizeListViews.add(view);
            }
        }
        mPrizeAdapter = new MineMyPrizeShowAdapter(prizeListViews);
        viewPager.setAdapter(mPrizeAdapter);
    }

    private void updateIndicatorPosition() {
        // Dots are shown only when passCount is at least 2; with a single certificate the
        // indicator is hidden and no dots are built or highlighted.
        if (mPrizeBeanList != null && Integer.parseInt(mPrizeListInfoBean.getPassCount()) >= 2) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
            return;
        }

        // The dot count follows the bean's passCount, not the number of pages the adapter was
        // given.
        int prizeSize = Integer.parseInt(mPrizeListInfoBean.getPassCount());

        // Reconciles the existing dots with passCount: with 3 dots and passCount 5, diffCnt is -2
        // and two unselected dots are appended; with 5 dots and passCount 2, diffCnt is 3 and
        // three dots are removed from the front.
        if (indicator.getChildCount() != prizeSize) {
            int diffCnt = indicator.getChildCount() - prizeSize;
            boolean needAdd = true;
            if (diffCnt < 0) {
                needAdd = true;
            } else {
                needAdd = false;
            }
            diffCnt = Math.abs(diffCnt);
            for (int i = 0; i < diffCnt; i++) {
                if (needAdd) {
                    ImageView img = new ImageView(LitePalApplication.getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dp2px(this, 8), Utils.dp2px(this, 8));
                    layoutParams.rightMargin = Utils.dp2px(this, 10);
                    img.setLayoutParams(layoutParams);
                    img.setBackgroundResource(R.drawable.course_banner_indicator_unselected_shape);
                    indicator.addView(img);
                } else {
                    indicator.removeViewAt(0);
                }
            }
        }

        // The current page index is reduced modulo passCount to pick the highlighted dot, so page
        // 4 with passCount 3 lights dot 1, and every other dot is reset to unselected.
        int curPos = viewPager.getCurrentItem();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (i == curPos % prizeSize) {
                indicator.getChildAt(i).setBackgroundResource(R.drawable.course_banner_indicator_selected_shape);
            } else {
                indicator.getChildAt(i).setBackgroundResource(R.drawable.course_banner_indicator_unselected_shape);
            }
        }

    }

    @Override
    public void initListener() {
        if (mVerifyState == VerifyStateConstant.VERFIFY_HAS_NOT_REAL) {
            tv_to_realname_verify.setOnClickListener(this);
        } else if (mVerifyState == VerifyStateConstant.VERIFY_SUCCESS) {
            tv_cert_add.setOnClickListener(this);
        } else {
            if (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                tv_cert_submit.setOnClickListener(this);
                rl_cert.setOnClickListener(this);
            }
            if (mVerifyState == VerifyStateConstant.VERIFY_FAIL) {
                tv_cert_cancel.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onWidgetClick(View view) {

        // Tapping the certificate area opens the picture options only in the two states that have
        // an upload layout; the picked and cropped image comes back through onActivityResult.
        if (view == rl_cert && (mVerifyState == VerifyStateConstant.HAS_NOT_VERIFY || mVerifyState == VerifyStateConstant.VERIFY_FAIL)) {
            MineUploadPictureUtil.popOptions(this);
        }
        if (view == tv_to_realname_verify) {
            // Forwards the stored real-name data to the real-name route and closes this screen so
            // the user does not return to the blocked state.
            RealVerifyInfoBean data = mData.realVerifyInfoBean;
            RouteUtils.startActivityWithData("/mine/my_realname_verify", data);
            finish();
        }
        if (view == tv_cert_submit) {
            // First step of a two-step submit: the presenter uploads the file,
            // onUpLoadCertificateSuccess submits the returned id, and onUpLoadCertInfoSuccess or
            // onUpLoadCertInfoFail reports the outcome.
            mPresenter.doUploadCertificate(mCertPath);
        }
        if (view == tv_cert_cancel) {
            mPresenter.cancelCertVerify();
        }
        if (view == tv_cert_add) {
            // Reopens this same route with null data, which through initData lands in the
            // not-verified upload layout when the bundle carries no screen data.
            RouteUtils.startActivityWithData("/mine/my_prize_cert_verify", null);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // afterCrop uses iv_camera, iv_frame, tv_cert_hint and tv_cert_submit, which initView
        // finds only in the not-verified and fail states.
        MineUploadPictureUtil.onActivityResult(requestCode, resultCode, data, new MineUploadPictureUtil.IShowPictureCallback() {
            @Override
            public void afterCrop(Uri uri) {
                mCertPath = uri.getPath();
                RequestOptions options = new RequestOptions();
                // Preview gets the same 12-pixel rounded corners as the other certificate images,
                // with caching skipped so a new crop at the same path is not shown stale.
                options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCornersTransformation(12, 0));
                Glide.with(MineMyPrizeVerifyActivity.this).asDrawable().load(uri).apply(options).into(iv_cert_pic);
                iv_camera.setImageResource(R.drawable.cert_verify_after_upload);
                // The frame and hint are hidden rather than removed, so the layout keeps its size
                // once the preview appears.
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
    protected CertPrizeVerifyContract.IPresenter initPresenterImpl() {
        return new CertPrizeVerifyPresenter(this);
    }

    @Override
    public void onUpLoadCertInfoFail(Error error) {
        // A failed final submit shows the same message as a failed file upload in
        // onUpLoadCertificateError.
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_fail).toString());
    }

    @Override
    public void onCancelCertVerifySuccess() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_cancel_success).toString());
        // Closes the screen after a cancel, since the fail layout it was showing is no longer
        // current.
        finish();
    }

    @Override
    public void onCancelCertVerifyFail(Error error) {
        YXToastUtil.showToast(getResources().getText(R.string.cert_cancel_fail).toString());
    }

    @Override
    public void onUpLoadCertInfoSuccess() {
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_success).toString());
        // Closes the screen after a successful submit; the new status is not reloaded here.
        finish();
    }

    @Override
    public void onGetCertInfoFail(Error error) {

    }

    @Override
    public void onGetCertInfoSuccess(GetPrizeVerifyResponse ret) {

    }

    @Override
    public void onUpLoadCertificateSuccess(String qiniuID) {
        // The upload id is stored and immediately submitted, chaining the second request onto the
        // first.
        mResourceId = qiniuID;
        mPresenter.submitCertVerify(mResourceId);
    }

    @Override
    public void onUpLoadCertificateError(Error error) {
        // A failed upload ends the flow here; submitCertVerify is never called and the screen
        // stays open for another try.
        YXToastUtil.showToast(getResources().getText(R.string.cert_submit_fail).toString());
    }

}
