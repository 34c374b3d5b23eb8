/*
 * Presenter for the professor certificate. It submits a resource id, fetches the current record,
 * and clears it. Each call builds a request, hands it to the inherited addRequest with the
 * matching response class, and maps success or failure onto a view method. The fetch reports
 * through professor-specific view callbacks instead of the shared onGetCertInfo pair used by the
 * education and teacher presenters.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertProfessorVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetProfessorVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetProfessorVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadProfessorVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadProfessorVerifyResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class CertProfessorVerifyPresenter extends AbstractPresenter<CertProfessorVerifyContract.IView> implements CertProfessorVerifyContract.IPresenter {

    public CertProfessorVerifyPresenter(CertProfessorVerifyContract.IView view) {
        super(view);
    }

    @Override
    public void submitCertVerify(String resourceId) {
        // Loading is shown before the request and hidden in both callback branches, so each submit
        // ends with the indicator hidden.
        mView.showLoadingView();
        UploadProfessorVerifyRequest request = new UploadProfessorVerifyRequest();
        // The id passes into the request untouched; nothing here rejects null or empty input.
        request.ResourceID = resourceId;
        addRequest(request, UploadProfessorVerifyResponse.class, new IYXHttpCallback<UploadProfessorVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, UploadProfessorVerifyResponse ret) {
                mView.hideLoadingView();
                mView.onUpLoadCertInfoSuccess();
            }

            // Present only to satisfy the callback interface; the created request is not used.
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
    public void getProfessorVerify() {
        // No loading view is involved in the fetch, so neither branch needs to hide one.
        GetProfessorVerifyRequest request = new GetProfessorVerifyRequest();
        addRequest(request, GetProfessorVerifyResponse.class, new IYXHttpCallback<GetProfessorVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, GetProfessorVerifyResponse ret) {
                // Only the data payload is forwarded, through onGetProfessorCertInfoSuccess rather
                // than the shared onGetCertInfoSuccess.
                mView.onGetProfessorCertInfoSuccess(ret.getData());
            }

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.onGetProfessorCertInfoFail(error);
            }
        });
    }

    @Override
    public void cancelCertVerify() {
        ClearCertVerifyRequest request = new ClearCertVerifyRequest();
        // Type "3" is this presenter's value on the shared clear request. The others use "1", "2",
        // "4" and "6".
        request.Type = "3";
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

    @Override
    public void updateCert() {

    }
}
