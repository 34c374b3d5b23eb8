/*
 * Static accessors over one private SharedPreferences file, which is fetched through
 * JYApplication's context on each call, so they need JYApplication.onCreate to have run. The user
 * is stored as Gson JSON, the unread system count as an int that defaults to 0, and the latest
 * message ids as strings that default to null. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package com.test.yanxiu.common_base.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.test.yanxiu.common_base.JYApplication;
import com.test.yanxiu.common_base.bean.UserInfoBean;

/**
 * SharedPreferences存储：登录用户、未读消息数、最新消息ID
 */
public class SpManager {

    private static final String SP_NAME = "jiaoyan_sp";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_UNREAD_INTERACT_NUM = "unread_interact_num";
    private static final String KEY_UNREAD_SYSTEM_NUM = "unread_system_num";
    private static final String KEY_LATEST_INTERACT_ID = "latest_interact_id";
    private static final String KEY_LATEST_SYSTEM_ID = "latest_system_id";

    private static SharedPreferences sp() {
        return JYApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static UserInfoBean getUserInfo() {
        String json = sp().getString(KEY_USER_INFO, null);
        // A missing key gives null; otherwise the JSON is parsed into a new UserInfoBean on each
        // call.
        return json == null ? null : new Gson().fromJson(json, UserInfoBean.class);
    }

    /**
     * null清除已保存的用户
     */
    public static void saveUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) {
            // Removing the key makes getUserInfo return null afterwards.
            sp().edit().remove(KEY_USER_INFO).apply();
        } else {
            sp().edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).apply();
        }
    }

    public static void setUnreadInteractMessageNum(int num) {
        // Stored with apply, like every other setter here.
        sp().edit().putInt(KEY_UNREAD_INTERACT_NUM, num).apply();
    }

    public static void setUnreadSystemMessageNum(int num) {
        sp().edit().putInt(KEY_UNREAD_SYSTEM_NUM, num).apply();
    }

    public static int getUnreadSystemMessageNum() {
        // Defaults to 0 when no count has been saved.
        return sp().getInt(KEY_UNREAD_SYSTEM_NUM, 0);
    }

    public static String getLatestInteractMessageId() {
        return sp().getString(KEY_LATEST_INTERACT_ID, null);
    }

    public static void setLatestInteractMessageId(String id) {
        // Passing null removes the key, so the getter returns null again.
        sp().edit().putString(KEY_LATEST_INTERACT_ID, id).apply();
    }

    public static String getLatestSystemMessageId() {
        return sp().getString(KEY_LATEST_SYSTEM_ID, null);
    }

    public static void setLatestSystemMessageId(String id) {
        sp().edit().putString(KEY_LATEST_SYSTEM_ID, id).apply();
    }
}
