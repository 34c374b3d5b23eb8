/*
 * Loads certificate details for the view: getCertDetail sends one request through the base
 * presenter's addRequest and forwards either the response data or the error to mView. No loading
 * view is shown or hidden here, so any progress display is up to the view.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetCertDetailRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetCertDetailResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class CertVerifyPresenter extends YXBasePresenterImpl<CertVerifyContract.IView> implements CertVerifyContract.IPresenter {

    public CertVerifyPresenter(CertVerifyContract.IView view) {
        super(view);
    }

    @Override
    public void getCertDetail() {
        GetCertDetailRequest request = new GetCertDetailRequest();
        addRequest(request, GetCertDetailResponse.class, new IYXHttpCallback<GetCertDetailResponse>() {
            // Empty hook; the outgoing HTTP request is not inspected or changed.
            @Override
            public void onRequestCreated(Request request) {
            }

            @Override
            public void onSuccess(YXRequestBase request, GetCertDetailResponse ret) {
                // The response data is passed on as is, with no null check.
                mView.onUpdateCertInfoSuccess(ret.getData());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.onUpdateCertInfoFail(error);
            }
        });
    }
}
