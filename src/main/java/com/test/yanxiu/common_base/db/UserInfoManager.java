/*
 * Holds the signed-in user's UserInfoBean as a process-wide singleton. The bean is loaded lazily
 * from SpManager on the first read, and every set writes to SpManager before updating the cached
 * copy. getToken and checkUserStatus both read through getUserInfo, so they see stored data even
 * before anything has been set in this run. signOut clears push state while the user is still
 * present, zeroes the unread counters, then stores null and routes to "/app/main".
 */
package com.test.yanxiu.common_base.db;

import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.test.yanxiu.common_base.JYApplication;
import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteMainData;
import com.test.yanxiu.common_base.utils.SharedSingleton;

public class UserInfoManager {
    /**
     * Created on the first getInstance call; the private constructor means every caller shares
     * this one instance.
     */
    private static UserInfoManager instance;
    /**
     * Null means either not loaded yet or no user stored, so getUserInfo asks SpManager again on
     * each call while it stays null.
     */
    private UserInfoBean mUserInfoBean;

    //单例模式
    public static UserInfoManager getInstance() {
        if (instance == null)
            instance = new UserInfoManager();
        return instance;
    }

    private UserInfoManager() {
    }


    public String getToken() {
        String token = null;
        // This call fills mUserInfoBean before the next line reads the field; with no stored user
        // the method returns null.
        if (getUserInfo() != null) {
            token = mUserInfoBean.getToken();
        }
        return token;
    }

    public UserInfoBean getUserInfo() {
        if (mUserInfoBean == null) {
            mUserInfoBean = SpManager.getUserInfo();
        }
        return mUserInfoBean;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        // Passing null, as signOut does, clears both the stored and the cached user.
        SpManager.saveUserInfo(userInfo);
        mUserInfoBean = userInfo;
    }

    /**
     * 检测 token、学段、学科、地区 是否完整
     */
    public boolean checkUserStatus() {
        // Called only to load the cache; the checks below read the field directly.
        getUserInfo();
        // Each object is tested for null before its uid is read. Example: a bean with a token,
        // stage and subject but an empty region array returns false.
        if (null == mUserInfoBean
                || null == mUserInfoBean.getToken()
                || null == mUserInfoBean.getStage()
                || null == mUserInfoBean.getStage().uid
                || null == mUserInfoBean.getSubject()
                || null == mUserInfoBean.getSubject().uid
                || null == mUserInfoBean.getRegion()
                || 0 == mUserInfoBean.getRegion().length)
            return false;
        return true;
    }

    /**
     * 退出登录
     */
    public void signOut() {
        // 退出登录 解除推送绑定
        clearGTPushSettings();

        //退出登录时 将本地消息数目清0
        SpManager.setUnreadInteractMessageNum(0);
        SpManager.setUnreadSystemMessageNum(0);

        // This must come after clearGTPushSettings, because unbinding reads the user's UUID.
        UserInfoManager.getInstance().setUserInfo(null);

        // The same route data is stored in SharedSingleton under the route key and also passed
        // when starting that route.
        SharedSingleton.getInstance().set("/app/main", new RouteMainData(1));
        RouteUtils.startActivityWithData("/app/main", new RouteMainData(1));
    }

    /**
     * 关闭个推推送
     */
    private static void clearGTPushSettings() {
        NotificationManager notificationManager = (NotificationManager) JYApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        // The unbind is skipped when no user is stored, since the alias comes from the user's
        // UUID.
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            PushManager.getInstance().unBindAlias(
                    JYApplication.getInstance(),
                    UserInfoManager.getInstance().getUserInfo().getUUID(), true, "2000");
        }
    }
}
