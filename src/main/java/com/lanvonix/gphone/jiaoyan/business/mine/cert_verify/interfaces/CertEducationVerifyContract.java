/*
 * Links an education certificate view with its presenter: the presenter loads the current record,
 * submits a resource ID such as the one from the inherited upload callback, cancels, or updates.
 * The view receives success or Error callbacks for loading, submitting and cancelling.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.EducationVerifyInfoBean;

public class CertEducationVerifyContract {

    public interface IView extends BaseCertVerifyContract.IView<IPresenter> {
        //获取教育情况证书请求回调接口
        void onGetCertInfoSuccess(EducationVerifyInfoBean data);

        void onGetCertInfoFail(Error error);

        //提交教育情况证书请求回调接口
        void onUpLoadCertInfoSuccess();

        void onUpLoadCertInfoFail(Error error);

        void onCancelCertVerifySuccess();

        void onCancelCertVerifyFail(Error error);
    }

    public interface IPresenter extends BaseCertVerifyContract.IPresenter {
        void getEducationVerify();

        void submitCertVerify(String resouceId);

        void cancelCertVerify();

        void updateCert();
    }
}
