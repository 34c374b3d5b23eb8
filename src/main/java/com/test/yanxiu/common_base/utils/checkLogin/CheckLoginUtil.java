/*
 * Makes sure a user is logged in before a caller continues. If UserInfoManager reports no valid
 * user, the login screen at "/signin/login" is opened for a result. RESULT_OK binds the push
 * alias, posts JYSignInSuccessEvent and calls onLoginSuccess. Any other result clears the stored
 * user info and calls onLoginFail. If a user is already logged in, checkLogin calls onLoginSuccess
 * right away, while checkLoginForCourseDetail calls onAlreadyLogin instead.
 */
package com.test.yanxiu.common_base.utils.checkLogin;

import android.app.Activity;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.test.yanxiu.common_base.JYApplication;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.event.JYSignInSuccessEvent;
import com.test.yanxiu.common_base.route.RouteUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class CheckLoginUtil {

    public interface OnLoginStateCallback extends Serializable {
        void onLoginSuccess();

        void onLoginFail();
    }

    /**
     * Lets callers tell an existing session (onAlreadyLogin) apart from a login that just finished
     * (onLoginSuccess).
     */
    public interface OnLoginStateCallbackForCourseDetail extends OnLoginStateCallback {
        void onAlreadyLogin();
    }

    /**
     * If the user is already logged in, the callback is called without a null check, so it must be
     * non-null on that path.
     */
    public static void checkLogin(Activity activity, OnLoginStateCallback onLoginStateCallback) {
        if (!UserInfoManager.getInstance().checkUserStatus()) {
            login(activity, onLoginStateCallback);
        } else {
            onLoginStateCallback.onLoginSuccess();
        }
    }

    public static void checkLoginForCourseDetail(Activity activity, OnLoginStateCallbackForCourseDetail onLoginStateCallback) {
        if (!UserInfoManager.getInstance().checkUserStatus()) {
            login(activity, onLoginStateCallback);
        } else {
            onLoginStateCallback.onAlreadyLogin();
        }
    }


    private static void login(Activity activity, final OnLoginStateCallback onLoginStateCallback) {
        RouteUtils.startActivityForResult(activity, "/signin/login", new AvoidOnResult.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the UUID from UserInfoManager, so the login screen must have stored
                    // the user info before it returns RESULT_OK.
                    PushManager.getInstance().bindAlias(JYApplication.getContext(), UserInfoManager.getInstance().getUserInfo().getUUID());
                    EventBus.getDefault().post(new JYSignInSuccessEvent());
                    if (onLoginStateCallback != null)
                        onLoginStateCallback.onLoginSuccess();
                } else {
                    // Any result other than RESULT_OK, including a cancelled screen, clears the
                    // stored user info.
                    UserInfoManager.getInstance().setUserInfo(null);
                    if (onLoginStateCallback != null)
                        onLoginStateCallback.onLoginFail();
                }
            }
        });
    }

}
