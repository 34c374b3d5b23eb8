/*
 * Drives the technical certification screen. Each public method that does work builds one request
 * and hands it to addRequest with an anonymous callback. The callback then reports the outcome to
 * the inherited mView through a matching success or failure method. Only submitCertVerify shows
 * and hides the loading view; the fetch and cancel calls report without it.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertTechVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetTechVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetTechVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadTechVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadTechVerifyResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class CertTechVerifyPresenter extends AbstractPresenter<CertTechVerifyContract.IView> implements CertTechVerifyContract.IPresenter {
    public CertTechVerifyPresenter(CertTechVerifyContract.IView view) {
        super(view);
    }

    @Override
    public void submitCertVerify(String resourceId) {
        // The loading view is shown before the request is queued. Both onSuccess and onFail hide
        // it, so any new outcome branch must hide it too or the view stays blocked.
        mView.showLoadingView();
        UploadTechVerifyRequest request = new UploadTechVerifyRequest();
        // The caller's resourceId is copied unchanged; no null or empty check happens here.
        request.ResourceID = resourceId;
        addRequest(request, UploadTechVerifyResponse.class, new IYXHttpCallback<UploadTechVerifyResponse>() {
            // Left empty: nothing is done with the built HTTP request before it is sent.
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, UploadTechVerifyResponse ret) {
                mView.hideLoadingView();
                mView.onUpLoadCertInfoSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                mView.onUpLoadCertInfoFail(error);
            }
        });
    }

    @Override
    public void getTechVerify() {
        GetTechVerifyRequest request = new GetTechVerifyRequest();
        addRequest(request, GetTechVerifyResponse.class, new IYXHttpCallback<GetTechVerifyResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetTechVerifyResponse ret) {
                // ret.getData() is forwarded without a null check, so the view gets whatever the
                // response held.
                mView.onGetCertInfoSuccess(ret.getData());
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
        // Every cancel call sends the same fixed Type string "5"; no caller input changes it.
        request.Type = "5";
        addRequest(request, ClearCertVerifyResponse.class, new IYXHttpCallback<ClearCertVerifyResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, ClearCertVerifyResponse ret) {
                mView.onCancelCertVerifySuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.onCancelCertVerifyFail(error);
            }
        });
    }

    @Override
    public void updateCert() {

    }

}
