/*
 * Links the real-name verification view with its presenter, which handles two images at once:
 * doUploadRealCertificate takes two file paths and submitRealCertVerify takes a front and a back
 * resource ID. The view gets success or Error callbacks for loading, submitting and cancelling.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;

public class CertRealVerifyContract {
    public interface IView extends BaseCertVerifyContract.IView<IPresenter> {
        //获取实名认证信息请求回调接口
        void onGetRealCertInfoSuccess(RealVerifyInfoBean data);

        void onGetRealCertInfoFail(Error error);

        //提交实名认证信息请求回调接口
        void onUploadRealCertInfoSuccess();

        void onUploadRealCertInfoFail(Error error);

        void onCancelCertVerifySuccess();

        void onCancelCertVerifyFail(Error error);
    }

    public interface IPresenter extends BaseCertVerifyContract.IPresenter {
        void getRealCertVerify();

        /**
         * Argument order matters here: the front resource ID goes first and the back resource ID
         * second.
         */
        void submitRealCertVerify(String frontResourceId, String backResourceId);

        void doUploadRealCertificate(String filePath1, String filePath2);

        void cancelCertVerify();
    }
}
