package com.lanvonix.gphone.jiaoyan.business.mine.interfaces;

import com.lanvonix.gphone.jiaoyan.business.mine.network.UserSignResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

/**
 * Contract of the personal centre: the daily check-in and the refresh of the cached user.
 */
public class MineContract {

    public interface IView extends IYXBaseView<IPresenter> {

        void onUserInfoUpdated();

        void onCheckInDone();

        /**
         * The cached user already holds the new sign status and wealth when this is called.
         */
        void onCheckInDone(UserSignResponse ret);

        void onError(Error error);
    }

    public interface IPresenter extends IYXBasePresenter {
        /**
         * Signs the user in for today (user/sign).
         */
        void doCheckIn();
    }
}
