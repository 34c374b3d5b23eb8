/*
 * Shares course pages and other links through the Umeng social SDK. The two public entry points
 * first pass through CheckLoginUtil.checkLogin. On success they build URL-type ShareData pointing
 * at the course share page. They then either show ShareDialog so the user picks a platform, or
 * share straight to the given SharePlatform. Both paths end in the three-argument share, which
 * initialises Umeng and the WeChat config on first use, attaches a thumbnail and wraps the content
 * as a web link or a video by its type.
 */
package com.test.yanxiu.common_base.share;

import android.app.Activity;
import android.text.TextUtils;

import com.test.yanxiu.common_base.R;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.utils.checkLogin.CheckLoginUtil;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.lanvonix.lib.yx_basic_library.YXApplication;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

public class ShareManager {

    /**
     * Credentials passed to PlatformConfig.setWeixin during first-use initialisation.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public static void shareCourse(final Activity activity, final String courseID, final String title, final String introduction) {
        // Nothing is shared when login fails, since onLoginFail is empty.
        CheckLoginUtil.checkLogin(activity, new CheckLoginUtil.OnLoginStateCallback() {
            @Override
            public void onLoginSuccess() {
                // No thumbUrl is set here, so the share falls back to the launcher icon.
                ShareManager.ShareData shareData = new ShareManager.ShareData().setType(SHARE_CONTENT_TYPE_URL).setUrl(getCourseUrl(courseID)).setTitle(title).setDescription(introduction);
                ShareManager.share(activity, shareData);
            }

            @Override
            public void onLoginFail() {

            }
        });
    }

    public static void shareCourseNoDialog(final Activity activity, final SharePlatform platform, final String courseID, final String title, final String introduction) {
        CheckLoginUtil.checkLogin(activity, new CheckLoginUtil.OnLoginStateCallback() {
            @Override
            public void onLoginSuccess() {
                ShareManager.ShareData shareData = new ShareManager.ShareData().setType(SHARE_CONTENT_TYPE_URL).setUrl(getCourseUrl(courseID)).setTitle(title).setDescription(introduction);
                // The enum's private SHARE_MEDIA field is readable here because SharePlatform is
                // nested in this class.
                ShareManager.share(activity, platform.platform, shareData);
            }

            @Override
            public void onLoginFail() {

            }
        });
    }

    private static String getCourseUrl(String courseId) {
        // Example: server S, token T and course 42 give S/v1/h5/share.html?Token=T&CourseID=42.
        return String.format("%s/v1/h5/share.html?Token=%s&CourseID=%s", UrlRepository.getInstance().getServer(), UserInfoManager.getInstance().getToken(), courseId);
    }

    private static final String CHANNEL = "Umeng";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    private static void share(final Activity activity, final ShareData data) {
        // The dialog only picks the platform; the actual share happens in the three-argument
        // overload once an item is tapped.
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setOnShareItemClick(new ShareDialog.OnShareItemClick() {
            @Override
            public void onItemClick(SHARE_MEDIA platform) {
                ShareManager.share(activity, platform, data);
            }
        }).show();
    }

    private static void share(final Activity activity, SHARE_MEDIA platform, final ShareData data) {
        // A null ShareData shows a failure toast and stops before any SDK setup.
        if (data == null) {
            YXToastUtil.showToast("分享失败");
            return;
        }
        // Umeng and the WeChat keys are configured only while the SDK reports itself
        // uninitialised, so later calls reuse the first setup.
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.setLogEnabled(true);
            UMConfigure.init(YXApplication.getContext(), UMENG_APP_KEY, CHANNEL, 1, null);
            PlatformConfig.setWeixin(WECHAT_APP_ID, WECHAT_APP_SECRET);
        }
        // The listener only toasts on success or error; start and cancel are silent.
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        YXToastUtil.showToast("分享成功：");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        YXToastUtil.showToast("分享失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
        // image always ends up set: to the remote thumbUrl when present, otherwise to the launcher
        // icon.
        UMImage image = null;
        if (!TextUtils.isEmpty(data.thumbUrl)) {
            image = new UMImage(activity, data.thumbUrl);
        } else {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        }
        // An unset type is 0, which equals SHARE_CONTENT_TYPE_URL, so ShareData without setType
        // shares as a web link. Any value other than 0 or 1 shows a toast and returns before
        // share().
        switch (data.type) {
            case SHARE_CONTENT_TYPE_URL: {
                UMWeb umWeb = new UMWeb(data.url);
                umWeb.setTitle(data.title);
                if (image != null) {
                    umWeb.setThumb(image);
                }
                umWeb.setDescription(data.description);
                shareAction.withMedia(umWeb);
                break;
            }
            case SHARE_CONTENT_TYPE_VIDEO: {
                UMVideo video = new UMVideo(data.url);
                video.setTitle(data.title);
                if (image != null) {
                    video.setThumb(image);
                }
                video.setDescription(data.description);
                shareAction.withMedia(video);
                break;
            }
            default: {
                YXToastUtil.showToast("请设置分享type");
                return;
            }
        }
        shareAction.share();
    }

    /**
     * Fluent holder whose private fields are read directly by the enclosing share method; each
     * setter returns this for chaining.
     */
    static class ShareData {
        private int type;
        private String url;
        private String thumbUrl;
        private String title;
        private String description;

        public ShareData setType(int type) {
            this.type = type;
            return this;
        }

        public ShareData setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareData setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
            return this;
        }

        public ShareData setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareData setDescription(String description) {
            this.description = description;
            return this;
        }
    }


    /**
     * Values for ShareData.setType, selecting the UMWeb or UMVideo branch in share.
     */
    public static final int SHARE_CONTENT_TYPE_URL = 0;
    public static final int SHARE_CONTENT_TYPE_VIDEO = 1;

    /**
     * Public wrapper over SHARE_MEDIA so outside callers can pick a target for
     * shareCourseNoDialog.
     */
    public enum SharePlatform {
        WEIXIN_CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE), WEIXIN(SHARE_MEDIA.WEIXIN);
        private final SHARE_MEDIA platform;

        SharePlatform(SHARE_MEDIA shareMedia) {
            platform = shareMedia;
        }
    }
}
