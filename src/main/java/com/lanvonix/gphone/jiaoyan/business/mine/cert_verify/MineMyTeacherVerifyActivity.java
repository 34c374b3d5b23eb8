/*
 * Teacher-qualification check on the one-photo base screen: it reads its bundle, supplies title
 * and presenter, and forwards the contract's results to the base helpers.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TeacherVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data.TeacherCertVerifyData;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertTeacherVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter.CertTeacherVerifyPresenter;

/**
 * 教师资格认证
 */
@Route(path = "/mine/my_teacher_cert_verify")
public class MineMyTeacherVerifyActivity extends MineCertPictureVerifyActivity<CertTeacherVerifyContract.IPresenter>
        implements CertTeacherVerifyContract.IView {

    @Override
    public void initData(@NonNull Bundle bundle) {
        TeacherCertVerifyData data = (TeacherCertVerifyData) bundle.getSerializable("/mine/my_teacher_cert_verify");
        // With no bundle data both beans are null, giving the not-verified state with no real-name
        // bean.
        setCertInfo(data == null ? null : data.teacherVerifyInfoBean, data == null ? null : data.realVerifyInfoBean);
    }

    @Override
    protected CertTeacherVerifyContract.IPresenter initPresenterImpl() {
        return new CertTeacherVerifyPresenter(this);
    }

    @Override
    protected String certTitle() {
        return "教师资格认证";
    }

    @Override
    protected void submitCertVerify(String resourceId) {
        mPresenter.submitCertVerify(resourceId);
    }

    @Override
    protected void cancelCertVerify() {
        mPresenter.cancelCertVerify();
    }

    @Override
    public void onGetCertInfoSuccess(TeacherVerifyInfoBean data) {
    }

    @Override
    public void onGetCertInfoFail(Error error) {
    }

    @Override
    public void onUpLoadTeacherCertInfoSuccess() {
        // Toasts success and finishes through the base class.
        onCertSubmitted();
    }

    @Override
    public void onUpLoadTeacherCertInfoFail(Error error) {
        onCertSubmitFail();
    }

    @Override
    public void onCancelCertVerifySuccess() {
        onCertCancelled();
    }

    @Override
    public void onCancelCertVerifyFail(Error error) {
        onCertCancelFail();
    }
}
