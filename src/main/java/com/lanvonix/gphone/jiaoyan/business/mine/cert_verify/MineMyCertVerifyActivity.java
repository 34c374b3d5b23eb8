/*
 * Lists the user's six certificates with their status, loaded by CertVerifyPresenter. Each load
 * goes to onUpdateCertInfoSuccess, which stores the response in mData and redraws the rows. Clicks
 * use mData to build the bundle for the tapped certificate's page. If real-name is not passed,
 * every other certificate's status is overwritten with VERFIFY_HAS_NOT_REAL first, so those pages
 * show the real-name prompt.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.EducationVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.PrizeListInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.ProfessorVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TeacherVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TechVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.VerifyStateConstant;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data.EducationCertVerifyData;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data.PrizeCertVerifyData;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data.ProfessorCertVerifyData;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data.TeacherCertVerifyData;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data.TechCertVerifyData;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetCertDetailResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter.CertVerifyPresenter;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.route.RouteUtils;

/**
 * 资质认证：六种认证及其状态，点击进入各自的认证页，数据以该页的路由为key传入。
 * 实名认证未通过时，其他证书的状态记为4，认证页先引导去实名认证。各认证页提交或取消后关闭，回到这里时刷新
 */
public class MineMyCertVerifyActivity extends JYBaseActivity<CertVerifyContract.IPresenter> implements CertVerifyContract.IView {

    private TextView tv_real_cert, tv_teacher_cert, tv_education_cert, tv_professor_cert, tv_tech_cert, tv_prize_cert;
    /**
     * Last loaded response; null until the first load succeeds, and clicks are ignored until then.
     */
    private GetCertDetailResponse.DataBean mData;

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_my_cert_verify;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar().setTitle("资质认证", 18, getResources().getColor(R.color.color_17171b));
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tv_real_cert = contentView.findViewById(R.id.tv_real_cert);
        tv_teacher_cert = contentView.findViewById(R.id.tv_teacher_cert);
        tv_education_cert = contentView.findViewById(R.id.tv_education_cert);
        tv_professor_cert = contentView.findViewById(R.id.tv_professor_cert);
        tv_tech_cert = contentView.findViewById(R.id.tv_tech_cert);
        tv_prize_cert = contentView.findViewById(R.id.tv_prize_cert);
    }

    @Override
    public void initListener() {
        tv_real_cert.setOnClickListener(this);
        tv_teacher_cert.setOnClickListener(this);
        tv_education_cert.setOnClickListener(this);
        tv_professor_cert.setOnClickListener(this);
        tv_tech_cert.setOnClickListener(this);
        tv_prize_cert.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
        // First load; the same call also runs on restart and retry.
        mPresenter.getCertDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Child pages finish after submitting or cancelling, so coming back reloads to show the
        // new status.
        mPresenter.getCertDetail();
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Retry from the error view set up by onUpdateCertInfoFail.
        mPresenter.getCertDetail();
    }

    @Override
    protected CertVerifyContract.IPresenter initPresenterImpl() {
        return new CertVerifyPresenter(this);
    }

    @Override
    public void onUpdateCertInfoSuccess(GetCertDetailResponse.DataBean data) {
        mData = data;
        // A missing certificate object passes a null status, which showState shows as not
        // certified.
        showState(tv_real_cert, "实名认证", data.getRealCert() == null ? null : data.getRealCert().getStatus());
        showState(tv_teacher_cert, "教师资格认证", data.getTeacherCert() == null ? null : data.getTeacherCert().getStatus());
        showState(tv_education_cert, "学历认证", data.getEducationCert() == null ? null : data.getEducationCert().getStatus());
        showState(tv_professor_cert, "教研员认证", data.getInstructorCert() == null ? null : data.getInstructorCert().getStatus());
        showState(tv_tech_cert, "职称认证", data.getTitleCert() == null ? null : data.getTitleCert().getStatus());
        showState(tv_prize_cert, "荣誉证书认证", data.getHonorCert() == null ? null : data.getHonorCert().getStatus());
    }

    @Override
    public void onUpdateCertInfoFail(Error error) {
        // Replaces the page with the error view, whose retry triggers onRetryClick.
        showErrorView(error.getMessage());
    }

    private void showState(TextView textView, String name, String status) {
        String state = "未认证";
        // Status strings are matched against the constants' decimal text; null, empty or any other
        // value keeps the default text.
        if (String.valueOf(VerifyStateConstant.VERIFYING).equals(status)) {
            state = "审核中";
        } else if (String.valueOf(VerifyStateConstant.VERIFY_SUCCESS).equals(status)) {
            state = "已认证";
        } else if (String.valueOf(VerifyStateConstant.VERIFY_FAIL).equals(status)) {
            state = "认证失败";
        }
        // Example: name "学历认证" with status VERIFY_FAIL shows "学历认证    认证失败".
        textView.setText(name + "    " + state);
    }

    @Override
    public void onWidgetClick(View v) {
        // Guards taps made before the first successful load.
        if (mData == null) {
            return;
        }
        if (v == tv_real_cert) {
            RouteUtils.startActivityWithData("/mine/my_realname_verify", mData.getRealCert());
        }
        if (v == tv_teacher_cert) {
            TeacherCertVerifyData data = new TeacherCertVerifyData();
            // A fresh empty bean stands in when there is no certificate, so the page can still
            // read the forced status.
            data.teacherVerifyInfoBean = realFirst(mData.getTeacherCert(), new TeacherVerifyInfoBean());
            data.realVerifyInfoBean = mData.getRealCert();
            RouteUtils.startActivityWithData("/mine/my_teacher_cert_verify", data);
        }
        if (v == tv_education_cert) {
            EducationCertVerifyData data = new EducationCertVerifyData();
            data.educationVerifyInfoBean = realFirst(mData.getEducationCert(), new EducationVerifyInfoBean());
            data.realVerifyInfoBean = mData.getRealCert();
            RouteUtils.startActivityWithData("/mine/my_education_cert_verify", data);
        }
        if (v == tv_professor_cert) {
            ProfessorCertVerifyData data = new ProfessorCertVerifyData();
            data.professorVerifyInfoBean = realFirst(mData.getInstructorCert(), new ProfessorVerifyInfoBean());
            data.realVerifyInfoBean = mData.getRealCert();
            RouteUtils.startActivityWithData("/mine/my_professor_cert_verify", data);
        }
        if (v == tv_tech_cert) {
            TechCertVerifyData data = new TechCertVerifyData();
            data.techVerifyInfoBean = realFirst(mData.getTitleCert(), new TechVerifyInfoBean());
            data.realVerifyInfoBean = mData.getRealCert();
            RouteUtils.startActivityWithData("/mine/my_tech_cert_verify", data);
        }
        if (v == tv_prize_cert) {
            PrizeCertVerifyData data = new PrizeCertVerifyData();
            // The honour bean is not a ProfessorVerifyInfoBean, so realFirst cannot take it and
            // the same marking is done inline.
            data.prizeListInfoBean = mData.getHonorCert();
            if (!isRealPassed()) {
                data.prizeListInfoBean = data.prizeListInfoBean != null ? data.prizeListInfoBean : new PrizeListInfoBean();
                data.prizeListInfoBean.setStatus(String.valueOf(VerifyStateConstant.VERFIFY_HAS_NOT_REAL));
            }
            data.realVerifyInfoBean = mData.getRealCert();
            RouteUtils.startActivityWithData("/mine/my_prize_cert_verify", data);
        }
    }

    private boolean isRealPassed() {
        // Only VERIFY_SUCCESS counts; a missing real-name record, pending or failed one all block
        // the others.
        return mData.getRealCert() != null && String.valueOf(VerifyStateConstant.VERIFY_SUCCESS).equals(mData.getRealCert().getStatus());
    }

    /**
     * 实名认证未通过时，证书的状态记为4（没有证书信息时用empty）
     */
    private <T extends ProfessorVerifyInfoBean> T realFirst(T cert, T empty) {
        // When real-name passed the bean goes through unchanged, null included, and the page
        // treats null as not certified.
        if (isRealPassed()) {
            return cert;
        }
        T marked = cert != null ? cert : empty;
        // The status is set on the given object itself, which is the one held in mData, not on a
        // copy.
        marked.setStatus(String.valueOf(VerifyStateConstant.VERFIFY_HAS_NOT_REAL));
        return marked;
    }
}
