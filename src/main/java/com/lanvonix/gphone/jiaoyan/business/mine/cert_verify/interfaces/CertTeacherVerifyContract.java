/*
 * Links the teacher certificate view with its presenter: load the current TeacherVerifyInfoBean,
 * submit an uploaded resource ID, cancel, or update. The view's submit callbacks carry Teacher in
 * their names, unlike those of the sibling contracts.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TeacherVerifyInfoBean;

public class CertTeacherVerifyContract {
    public interface IView extends BaseCertVerifyContract.IView<IPresenter> {
        //获取教师证书请求回调接口
        void onGetCertInfoSuccess(TeacherVerifyInfoBean data);

        void onGetCertInfoFail(Error error);

        //提交教师证书请求回调接口
        void onUpLoadTeacherCertInfoSuccess();

        void onUpLoadTeacherCertInfoFail(Error error);

        void onCancelCertVerifySuccess();

        void onCancelCertVerifyFail(Error error);
    }

    public interface IPresenter extends BaseCertVerifyContract.IPresenter {
        void getTeacherVerify();

        void submitCertVerify(String resouceId);

        void cancelCertVerify();

        void updateCert();
    }
}
