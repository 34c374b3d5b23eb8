/*
 * Presenter for the real verification, which uses two images instead of the one taken by the base
 * upload. doUploadRealCertificate uploads a front and a back path in one batch, joins each
 * returned id with the host, and chains straight into submitRealCertVerify. That method sends both
 * addresses in a single request. The fetch and clear calls follow the same
 * addRequest-plus-callback pattern as the other certificate presenters, and they leave the loading
 * indicator untouched.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.CertRealVerifyContract;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.ClearCertVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetRealVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetRealVerifyResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadRealVerifyRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.UploadRealVerifyResponse;
import com.lanvonix.gphone.jiaoyan.util.QiNiuUploadManager;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CertRealVerifyPresenter extends AbstractPresenter<CertRealVerifyContract.IView> implements CertRealVerifyContract.IPresenter {

    public CertRealVerifyPresenter(CertRealVerifyContract.IView view) {
        super(view);
    }

    @Override
    public void submitRealCertVerify(String resourceID1, String resourceID2) {
        // Loading is shown here and hidden in both onSuccess and onFail. This holds even when the
        // call comes from the upload chain, which has just hidden its own indicator.
        mView.showLoadingView();
        UploadRealVerifyRequest request = new UploadRealVerifyRequest();
        // The first id fills ResourceID1 and the second fills ResourceID2, so argument order
        // decides which image is which in the request.
        request.ResourceID1 = resourceID1;
        request.ResourceID2 = resourceID2;
        addRequest(request, UploadRealVerifyResponse.class, new IYXHttpCallback<UploadRealVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, UploadRealVerifyResponse ret) {
                mView.hideLoadingView();
                mView.onUploadRealCertInfoSuccess();
            }

            // Required by the callback interface; nothing is done with the created request.
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                mView.onUploadRealCertInfoFail(error);
            }
        });

    }

    @Override
    public void getRealCertVerify() {
        GetRealVerifyRequest request = new GetRealVerifyRequest();
        addRequest(request, GetRealVerifyResponse.class, new IYXHttpCallback<GetRealVerifyResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, GetRealVerifyResponse ret) {
                // Only the data payload reaches the view, not the full response.
                mView.onGetRealCertInfoSuccess(ret.getData());
            }

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.onGetRealCertInfoFail(error);
            }
        });

    }

    @Override
    public void cancelCertVerify() {
        ClearCertVerifyRequest request = new ClearCertVerifyRequest();
        // This presenter sends Type "1" on the shared clear request, while the teacher, professor,
        // education and prize presenters send "2", "3", "4" and "6".
        request.Type = "1";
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
    public void doUploadRealCertificate(String mFrontPath, String mBackPath) {
        mView.showLoadingView();
        // The list is sized for exactly the two paths, and the order matters. Front goes in at
        // index 0 and back at index 1, and finish reads the returned ids by those same indexes.
        List<String> list = new ArrayList<>(2);
        list.add(mFrontPath);
        list.add(mBackPath);
        QiNiuUploadManager.uploadImages(list, new QiNiuUploadManager.ImageUploadListener() {

            @Override
            public void finish(String host, List<String> resourceIds) {
                mView.hideLoadingView();
                // Loading is hidden and then shown again at once by submitRealCertVerify, so the
                // show/hide pairs stay balanced. For example, host "H/" with ids "a" and "b" gives
                // ResourceID1 "H/a" and ResourceID2 "H/b".
                submitRealCertVerify(host + resourceIds.get(0), host + resourceIds.get(1));
            }

            @Override
            public void fail() {
                mView.hideLoadingView();
                // A failed upload never reaches submitRealCertVerify. It is reported through the
                // inherited view's onUpLoadCertificateError, with the same message as the base
                // single-image upload.
                mView.onUpLoadCertificateError(new Error("头像上传七牛失败"));
            }
        });
    }

}
