/*
 * Links the special-grade teacher certificate view with its presenter: load the current
 * ProfessorVerifyInfoBean, submit an uploaded resource ID, cancel, or update. The view gets
 * success or Error callbacks for loading, submitting and cancelling.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.ProfessorVerifyInfoBean;

public class CertProfessorVerifyContract {
    public interface IView extends BaseCertVerifyContract.IView<IPresenter> {
        //获取特级教师证书请求回调接口
        void onGetProfessorCertInfoSuccess(ProfessorVerifyInfoBean data);

        /**
         * The load callbacks carry Professor in their names, so they differ from the load
         * callbacks in the other certificate contracts.
         */
        void onGetProfessorCertInfoFail(Error error);

        //提交特级教师证书请求回调接口
        void onUpLoadCertInfoSuccess();

        void onUpLoadCertInfoFail(Error error);

        void onCancelCertVerifySuccess();

        void onCancelCertVerifyFail(Error error);
    }

    public interface IPresenter extends BaseCertVerifyContract.IPresenter {
        void getProfessorVerify();

        void submitCertVerify(String resourceId);

        void cancelCertVerify();

        void updateCert();
    }
}
