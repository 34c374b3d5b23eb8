/*
 * Professional-title check on the one-photo base screen: it reads its bundle, supplies title and
 * presenter, and forwards the contract's results to the base helpers.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TechVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data.TechCertVerifyData;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertTechVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter.CertTechVerifyPresenter;

/**
 * 职称认证
 */
@Route(path = "/mine/my_tech_cert_verify")
public class MineMyTechVerifyActivity extends MineCertPictureVerifyActivity<CertTechVerifyContract.IPresenter>
        implements CertTechVerifyContract.IView {

    @Override
    public void initData(@NonNull Bundle bundle) {
        TechCertVerifyData data = (TechCertVerifyData) bundle.getSerializable("/mine/my_tech_cert_verify");
        // With no bundle data both beans are null, giving the not-verified state with no real-name
        // bean.
        setCertInfo(data == null ? null : data.techVerifyInfoBean, data == null ? null : data.realVerifyInfoBean);
    }

    @Override
    protected CertTechVerifyContract.IPresenter initPresenterImpl() {
        return new CertTechVerifyPresenter(this);
    }

    @Override
    protected String certTitle() {
        return "职称认证";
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
    public void onGetCertInfoSuccess(TechVerifyInfoBean data) {
    }

    @Override
    public void onGetCertInfoFail(Error error) {
    }

    @Override
    public void onUpLoadCertInfoSuccess() {
        // Toasts success and finishes through the base class.
        onCertSubmitted();
    }

    @Override
    public void onUpLoadCertInfoFail(Error error) {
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
