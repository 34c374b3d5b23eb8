/*
 * Presenter for the prize certificate, following the same pattern as the other certificate
 * presenters. Submit, fetch and clear each build a request, pass it to the inherited addRequest
 * with its response class, and forward the outcome to a view callback. Only submit shows and hides
 * the loading indicator. The fetch hands the view the whole response object rather than its data
 * payload.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertPrizeVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetPrizeVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetPrizeVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadPrizeVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadPrizeVerifyResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class CertPrizeVerifyPresenter extends AbstractPresenter<CertPrizeVerifyContract.IView> implements CertPrizeVerifyContract.IPresenter {

    public CertPrizeVerifyPresenter(CertPrizeVerifyContract.IView view) {
        super(view);
    }

    @Override
    public void addCert() {

    }

    @Override
    public void submitCertVerify(String resourceId) {
        // Loading is shown first and hidden in both onSuccess and onFail, keeping the indicator
        // balanced whether the submit succeeds or fails.
        mView.showLoadingView();
        UploadPrizeVerifyRequest request = new UploadPrizeVerifyRequest();
        // The resource id is copied into the request as given, with no null or empty check here.
        request.ResourceID = resourceId;
        addRequest(request, UploadPrizeVerifyResponse.class, new IYXHttpCallback<UploadPrizeVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, UploadPrizeVerifyResponse ret) {
                mView.hideLoadingView();
                mView.onUpLoadCertInfoSuccess();
            }

            // Required by the callback interface; the created request is not inspected.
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
    public void getPrizeVerify() {
        // The fetch leaves the loading indicator alone, so only the view callbacks signal its
        // outcome.
        GetPrizeVerifyRequest request = new GetPrizeVerifyRequest();
        addRequest(request, GetPrizeVerifyResponse.class, new IYXHttpCallback<GetPrizeVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, GetPrizeVerifyResponse ret) {
                // The full response object goes to the view. By contrast, the education,
                // professor, real and teacher presenters pass only ret.getData().
                mView.onGetCertInfoSuccess(ret);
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
        // This presenter sends Type "6" on the shared clear request. The other presenters send
        // "1", "2", "3" and "4", so Type is what tells their clear calls apart.
        request.Type = "6";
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
