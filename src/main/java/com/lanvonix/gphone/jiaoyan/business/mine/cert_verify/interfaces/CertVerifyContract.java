/*
 * Contract for fetching certificate detail: getCertDetail takes no arguments, and the view
 * receives a GetCertDetailResponse.DataBean or an Error. It extends the base MVP interfaces
 * directly, so it carries no upload callbacks.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.interfaces;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net.GetCertDetailResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class CertVerifyContract {
    public interface IView extends IYXBaseView<IPresenter> {
        void onUpdateCertInfoSuccess(GetCertDetailResponse.DataBean data);

        void onUpdateCertInfoFail(Error error);
    }

    public interface IPresenter extends IYXBasePresenter {
        void getCertDetail();
    }
}
