/*
 * Follows the same flow for prize certificates, except that the load callback receives the whole
 * GetPrizeVerifyResponse rather than a single record, and the presenter offers addCert in place of
 * updateCert.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetPrizeVerifyResponse;

public class CertPrizeVerifyContract {
    public interface IView extends BaseCertVerifyContract.IView<IPresenter> {
        //获取奖励证书请求回调接口
        void onGetCertInfoSuccess(GetPrizeVerifyResponse data);

        void onGetCertInfoFail(Error error);

        //提交奖励证书请求回调接口
        void onUpLoadCertInfoSuccess();

        void onUpLoadCertInfoFail(Error error);

        void onCancelCertVerifySuccess();

        void onCancelCertVerifyFail(Error error);
    }

    public interface IPresenter extends BaseCertVerifyContract.IPresenter {
        void getPrizeVerify();

        void submitCertVerify(String resourceId);

        void cancelCertVerify();

        /**
         * This contract declares no view callback for addCert.
         */
        void addCert();
    }
}
