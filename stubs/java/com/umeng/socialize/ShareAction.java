/*
 * Stand-in for the Umeng share SDK (com.umeng, not usable here: the served common library fails
 * bytecode verification and WeChat cannot be reached): hands the link to WeChat
 * through the system share intent and reports the outcome (an error when WeChat is not there).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private BaseMediaObject mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        mMedia = video;
        return this;
    }

    public void share() {
        mListener.onStart(mPlatform);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(WECHAT_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, mMedia.title)
                .putExtra(Intent.EXTRA_TEXT, mMedia.title + "\n" + mMedia.url);
        try {
            mActivity.startActivity(intent);
            mListener.onResult(mPlatform);
        } catch (ActivityNotFoundException e) {
            mListener.onError(mPlatform, new Throwable("没有安装微信"));
        }
    }
}
