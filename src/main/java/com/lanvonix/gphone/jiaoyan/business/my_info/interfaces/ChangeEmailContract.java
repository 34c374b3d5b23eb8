/*
 * Declares the view and presenter contract for changing an email address: the presenter submits a
 * new address or checks its status, and it reports each result back through the view callbacks.
 */
package com.lanvonix.gphone.jiaoyan.business.my_info.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class ChangeEmailContract {
    public interface IView extends IYXBaseView<IPresenter> {
        void onUpdateEmailSuccess();
        void onGetEmailStatusInfoSuccess();
        void onGetEmailStatusInfoFail();
        void onUpdateEmailError(Error error);
    }

    public interface IPresenter extends IYXBasePresenter {
        void updateEmail(String email);
        void getEmailStatus(String email);
    }
}
