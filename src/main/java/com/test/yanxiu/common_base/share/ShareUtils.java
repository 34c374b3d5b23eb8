/*
 * Reports to the server that the user came in through a shared course link, either by registering
 * or by joining a course. Both methods read the launch Uri stored under "schemeData" in the shared
 * singleton and act only when its authority is "course". When it matches, they build a
 * ShareRequest, copy the sharer's token from the Uri's "token" query parameter into it, and start
 * it.
 */
package com.test.yanxiu.common_base.share;

import android.net.Uri;
import android.text.TextUtils;

import com.test.yanxiu.common_base.share.net.ShareRequest;
import com.test.yanxiu.common_base.share.net.ShareRespone;
import com.test.yanxiu.common_base.utils.SharedSingleton;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class ShareUtils
{
    /** 检测是否是从分享用户页面注册的，如果是，再更新下此信息 */
    public static void checkRegisterFromShare()
    {
        // The stored value is cast to Uri, so whatever stores "schemeData" must put a Uri or null
        // there; any other type throws ClassCastException here.
        Uri uri = (Uri) SharedSingleton.getInstance().get("schemeData");
        // TextUtils.equals accepts nulls, so a Uri with no authority simply fails the check and no
        // request is sent.
        if (uri != null && TextUtils.equals(uri.getAuthority(), "course"))
        {
            ShareRequest request = new ShareRequest();
            // getQueryParameter returns null when "token" is absent, in which case SharerToken
            // goes out as null.
            request.SharerToken = uri.getQueryParameter("token");
            request.Type = ShareRequest.TYPE_REGISTER;
            request.startRequest(ShareRespone.class, new IYXHttpCallback<ShareRespone>() {
                @Override
                public void onSuccess(YXRequestBase request, ShareRespone ret) {

                }

                @Override
                public void onRequestCreated(Request request) {

                }

                @Override
                public void onFail(YXRequestBase request, Error error) {

                }
            });
        }
    }

    /**
     * Same check and token handling as checkRegisterFromShare, but marks the request as a course
     * join and adds the caller's course id.
     */
    public static void checkJoinCourseFromShare(String courseId)
    {
        Uri uri = (Uri) SharedSingleton.getInstance().get("schemeData");
        if (uri != null && TextUtils.equals(uri.getAuthority(), "course"))
        {
            ShareRequest request = new ShareRequest();
            request.SharerToken = uri.getQueryParameter("token");
            request.Type = ShareRequest.TYPE_JOIN_COURSE;
            request.CourseID = courseId;
            request.startRequest(ShareRespone.class, new IYXHttpCallback<ShareRespone>() {
                @Override
                public void onSuccess(YXRequestBase request, ShareRespone ret) {

                }

                @Override
                public void onRequestCreated(Request request) {

                }

                @Override
                public void onFail(YXRequestBase request, Error error) {

                }
            });
        }
    }
}
