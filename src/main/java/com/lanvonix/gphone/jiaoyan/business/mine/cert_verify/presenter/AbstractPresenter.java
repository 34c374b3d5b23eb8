/*
 * Shared base for the certificate-verification presenters: it binds a view type and provides a
 * single-image upload whose result reaches the view as one address string. Subclasses add their
 * own submit, fetch and cancel requests on top of it.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.presenter;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces.BaseCertVerifyContract;
import com.lanvonix.gphone.jiaoyan.util.QiNiuUploadManager;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;

import java.util.Arrays;
import java.util.List;

public abstract class AbstractPresenter<P extends BaseCertVerifyContract.IView> extends YXBasePresenterImpl<P> implements BaseCertVerifyContract.IPresenter {

    public AbstractPresenter(P view) {
        super(view);
    }

    @Override
    public void doUploadCertificate(String path) {
        // Loading is shown here and hidden in both listener branches, so each finished or failed
        // upload ends with the indicator hidden.
        mView.showLoadingView();
        QiNiuUploadManager.uploadImages(Arrays.asList(path), new QiNiuUploadManager.ImageUploadListener() {

            @Override
            public void finish(String host, List<String> resourceIds) {
                mView.hideLoadingView();
                // Exactly one id is expected because one path was sent. Any other count only logs,
                // and the view then gets neither a success nor an error callback.
                if (resourceIds.size() != 1) {
                    YXLogger.e("assert", "need single qiniuID with portrait upload");
                } else {
                    // The address is plain concatenation: host "H/" and id "abc" give "H/abc".
                    mView.onUpLoadCertificateSuccess(host + resourceIds.get(0));
                }

            }

            @Override
            public void fail() {
                mView.hideLoadingView();
                mView.onUpLoadCertificateError(new Error("头像上传七牛失败"));
            }
        });
    }


}
