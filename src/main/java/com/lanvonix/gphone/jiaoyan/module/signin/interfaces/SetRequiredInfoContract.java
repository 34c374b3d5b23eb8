/*
 * Declares the pair for saving a user's region, stage and subject IDs. setRequiredInfo sends the
 * three together, and the view gets a success callback or a fail callback with the error.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class SetRequiredInfoContract {

    public interface IView extends IYXBaseView<IPresenter> {

        void onSetRequiredInfoSuccess();

        void onSetRequiredInfoFail(Error error);

    }

    public interface IPresenter extends IYXBasePresenter {
        void setRequiredInfo(String RegionID, String StageID, String SubjectID);
    }

}
