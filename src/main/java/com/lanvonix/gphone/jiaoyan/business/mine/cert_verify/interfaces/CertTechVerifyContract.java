/*
 * Links the technical certificate view with its presenter: load the current TechVerifyInfoBean,
 * submit an uploaded resource ID, cancel, or update. The view receives success or Error callbacks
 * for loading, submitting and cancelling.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TechVerifyInfoBean;

public class CertTechVerifyContract {
    public interface IView extends BaseCertVerifyContract.IView<IPresenter> {
        //获取证书信息请求回调接口
        void onGetCertInfoSuccess(TechVerifyInfoBean data);

        void onGetCertInfoFail(Error error);

        //提交证书信息请求回调接口
        void onUpLoadCertInfoSuccess();

        void onUpLoadCertInfoFail(Error error);

        void onCancelCertVerifySuccess();

        void onCancelCertVerifyFail(Error error);
    }

    public interface IPresenter extends BaseCertVerifyContract.IPresenter {
        void getTechVerify();

        void submitCertVerify(String resourceId);

        void cancelCertVerify();

        void updateCert();
    }
}
