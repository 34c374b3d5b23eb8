package com.lanvonix.gphone.jiaoyan.business.mine.presenter;

import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.lanvonix.gphone.jiaoyan.business.mine.interfaces.MineContract;
import com.lanvonix.gphone.jiaoyan.business.mine.network.UserSignRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.network.UserSignResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

/**
 * Sends the daily check-in and stores its result in the cached user before the view is told, as
 * the view refreshes itself from UserInfoManager.
 */
public class MinePresenter extends YXBasePresenterImpl<MineContract.IView> implements MineContract.IPresenter {

    public MinePresenter(MineContract.IView view) {
        super(view);
    }

    @Override
    public void doCheckIn() {
        addRequest(new UserSignRequest(), UserSignResponse.class, new IYXHttpCallback<UserSignResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, UserSignResponse ret) {
                UserInfoBean currentUser = UserInfoManager.getInstance().getUserInfo();
                currentUser.setSignStatus(UserInfoBean.Consts.SignStatus_Signed);
                if (ret.Data.Wealth != null) {
                    currentUser.setWealth(String.valueOf(ret.Data.Wealth));
                }
                UserInfoManager.getInstance().setUserInfo(currentUser);
                mView.onCheckInDone(ret);
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.onError(error);
            }
        });
    }
}
