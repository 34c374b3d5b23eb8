/*
 * Defines the shared upload step for the certificate contracts: the presenter's
 * doUploadCertificate takes a local file path, and the view receives either the resource ID or an
 * Error.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class BaseCertVerifyContract {
    public interface IView<P extends IPresenter>  extends IYXBaseView<P> {
        void onUpLoadCertificateError(Error error);
        void onUpLoadCertificateSuccess(String resourceId);
    }

    public interface IPresenter extends IYXBasePresenter {
        void doUploadCertificate(String filePath);

    }
}
