/*
 * Presenter for the education certificate. It submits a resource id for verification, fetches the
 * current record, and clears it. Each action builds a request object and hands it to the inherited
 * addRequest together with the response class the callback receives. Success and failure each
 * route to one matching view callback. Only the submit path drives the loading indicator; fetch
 * and cancel leave it untouched.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertEducationVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetEducationVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetEducationVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadEducationVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadEducationVerifyResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class CertEducationVerifyPresenter extends AbstractPresenter<CertEducationVerifyContract.IView> implements CertEducationVerifyContract.IPresenter {

    public CertEducationVerifyPresenter(CertEducationVerifyContract.IView view) {
        super(view);
    }

    @Override
    public void updateCert() {

    }

    @Override
    public void submitCertVerify(String resourceId) {
        // Loading is shown before the request and hidden in both onSuccess and onFail, so the
        // show/hide calls stay paired whichever way the request ends.
        mView.showLoadingView();
        UploadEducationVerifyRequest request = new UploadEducationVerifyRequest();
        // The id is placed into the request unchanged; no check is made here for null or empty
        // values.
        request.ResourceID = resourceId;
        addRequest(request, UploadEducationVerifyResponse.class, new IYXHttpCallback<UploadEducationVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, UploadEducationVerifyResponse ret) {
                mView.hideLoadingView();
                mView.onUpLoadCertInfoSuccess();
            }

            // The callback interface requires onRequestCreated, but no action is taken on the
            // created request here.
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                mView.onUpLoadCertInfoFail(error);
            }
        });
    }

    @Override
    public void getEducationVerify() {
        // No loading view is shown for the fetch, unlike submitCertVerify, so neither outcome has
        // to hide one.
        GetEducationVerifyRequest request = new GetEducationVerifyRequest();
        addRequest(request, GetEducationVerifyResponse.class, new IYXHttpCallback<GetEducationVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, GetEducationVerifyResponse ret) {
                // Only the response's data payload goes to the view, not the whole response
                // object.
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
        // Type is the only field set on the shared clear request, and its value differs per
        // presenter. This one sends "4", while the real, teacher, professor and prize presenters
        // send "1", "2", "3" and "6".
        request.Type = "4";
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
