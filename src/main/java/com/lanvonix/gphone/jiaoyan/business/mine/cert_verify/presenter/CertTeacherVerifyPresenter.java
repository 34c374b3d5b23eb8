/*
 * Presenter for the teacher certificate. It submits a resource id for verification, fetches the
 * current record, and clears it. Each action creates a request, passes it to the inherited
 * addRequest with the matching response class, and routes the result to a view callback. The
 * submit outcome goes to teacher-specific view methods, while the fetch uses the shared
 * onGetCertInfo pair. Only submit shows and hides the loading indicator.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertTeacherVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetTeacherVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetTeacherVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadTeacherVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadTeacherVerifyResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class CertTeacherVerifyPresenter extends AbstractPresenter<CertTeacherVerifyContract.IView> implements CertTeacherVerifyContract.IPresenter {

    public CertTeacherVerifyPresenter(CertTeacherVerifyContract.IView view) {
        super(view);
    }


    @Override
    public void updateCert() {

    }

    @Override
    public void submitCertVerify(String resourceId) {
        // Loading is shown before sending and hidden in both outcome branches, so the indicator
        // never stays up after a reply.
        mView.showLoadingView();
        UploadTeacherVerifyRequest request = new UploadTeacherVerifyRequest();
        // The id goes into the request as given; there is no null or empty check here.
        request.ResourceID = resourceId;
        addRequest(request, UploadTeacherVerifyResponse.class, new IYXHttpCallback<UploadTeacherVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, UploadTeacherVerifyResponse ret) {
                mView.hideLoadingView();
                // This uses onUpLoadTeacherCertInfoSuccess, not the onUpLoadCertInfoSuccess called
                // by the education, prize and professor presenters.
                mView.onUpLoadTeacherCertInfoSuccess();
            }

            // The callback interface requires onRequestCreated; the created request is not used.
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                mView.onUpLoadTeacherCertInfoFail(error);
            }
        });

    }

    @Override
    public void getTeacherVerify() {
        // The fetch shows no loading view, so its callbacks need not hide one.
        GetTeacherVerifyRequest request = new GetTeacherVerifyRequest();
        addRequest(request, GetTeacherVerifyResponse.class, new IYXHttpCallback<GetTeacherVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, GetTeacherVerifyResponse ret) {
                // Only the data payload is forwarded to the view.
                mView.onGetCertInfoSuccess(ret.getData());
            }

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.onGetCertInfoFail(error);
            }
        });
    }

    @Override
    public void cancelCertVerify() {
        ClearCertVerifyRequest request = new ClearCertVerifyRequest();
        // Type "2" is this presenter's value for the shared clear request. The real, professor,
        // education and prize presenters send "1", "3", "4" and "6".
        request.Type = "2";
        addRequest(request, ClearCertVerifyResponse.class, new IYXHttpCallback<ClearCertVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, ClearCertVerifyResponse ret) {
                mView.onCancelCertVerifySuccess();
            }

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.onCancelCertVerifyFail(error);
            }
        });
    }
}
