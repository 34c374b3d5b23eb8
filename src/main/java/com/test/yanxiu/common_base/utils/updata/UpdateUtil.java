/*
 * Checks a server for a newer app version, then shows an upgrade dialog and downloads and installs
 * the APK. Initialize sends the version request and stores the result in static fields (mData,
 * mIsUpgrade). checkUpdate reads that stored result, either right after the response or on a later
 * call. The dialog's update button asks for storage permission, then downloads the file while the
 * same shared dialog shows progress, then starts the system installer. Each final outcome clears
 * the stored result, so checkUpdate does nothing until Initialize runs again.
 */
package com.test.yanxiu.common_base.utils.updata;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.test.yanxiu.common_base.Constants;
import com.test.yanxiu.common_base.JYApplication;
import com.test.yanxiu.common_base.R;
import com.test.yanxiu.common_base.utils.FileUtils;
import com.test.yanxiu.common_base.utils.updata.net.DownLoadRequest;
import com.test.yanxiu.common_base.utils.updata.net.InitializeReponse;
import com.test.yanxiu.common_base.utils.updata.net.InitializeRequest;
import com.lanvonix.lib.yx_basic_library.YXBaseActivity;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXActivityMangerUtil;
import com.lanvonix.lib.yx_basic_library.util.YXSystemUtil;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;
import com.lanvonix.lib.yx_basic_library.util.permission.OnPermissionCallback;

import java.io.File;
import java.util.List;

import okhttp3.Request;

public class UpdateUtil {

    private static final String TAG = "updata";
    public static final int NOTIFICATION_ID = 17;
    /**
     * Entries from the last successful server response; only the first entry is read, and it is
     * nulled once the user acts on the dialog.
     */
    private static List<InitializeReponse.Data> mData;
    /**
     * Set from the latest response and reset to false by every upgrade callback, which blocks
     * repeat dialogs.
     */
    private static boolean mIsUpgrade;// 标记，是否需要升级
    /**
     * The single dialog in use; the download listener reads it to show progress and to dismiss it.
     */
    private static UpdateDialog mUpdateDialog;
    private static NotificationManager mNotificationManager;
    private static Notification mNotification;
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static InitializeRequest mInitializeRequest;

    public interface OnUpdateFinishCallBack {
        void onUpdateFinish(String result);
    }

    /**
     * Outcomes of one upgrade dialog; checkUpdate's handler clears the stored update state for
     * each of the four.
     */
    public interface OnUpgradeCallBack {
        void onExit();//强制升级，退出应用

        void onDownloadApk(boolean result);//下载包，成功失败回复

        void onInstallApk(boolean result);//安装包，成功失败回复

        void onCancle(); //仅会在选择稍后升级时回调
    }

    /**
     * With isFromUser false, the check is silent: nothing is shown, and the result is only stored
     * for a later checkUpdate call.
     */
    public static void Initialize(final Context context, final boolean isFromUser, final OnUpdateFinishCallBack onUpdateFinishCallBack) {

        Constants.UPDATA_TYPE = 1;

        // Asks any earlier request to cancel and drops it before a new one replaces
        // mInitializeRequest.
        updateCancel();

        String origin = YXSystemUtil.getAppMetaData(JYApplication.getContext(), "InstallChannel");

        mInitializeRequest = new InitializeRequest();
        mInitializeRequest.channel = origin;
        mInitializeRequest.startRequest(InitializeReponse.class, new IYXHttpCallback<InitializeReponse>() {

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, InitializeReponse ret) {
                if (null != ret.data && ret.data.size() > 0) {
                    mData = ret.data;
                    // Any difference between the local version and the first entry's version
                    // counts as an upgrade; see checkIsShouldUpdate.
                    mIsUpgrade = checkIsShouldUpdate(Constants.versionName, ret.data.get(0).version);

                    if (mIsUpgrade) {
                        YXLogger.d(TAG, "需要升级");
                        if (isFromUser) {
                            checkUpdate(context);
                        }
                    } else {
                        if (isFromUser) {
                            YXToastUtil.showToast(R.string.update_new);
                        }
                    }
                } else {
                    if (isFromUser) {
                        YXToastUtil.showToast(R.string.update_new);
                    }
                }

                // Reached on every successful response, whether or not an update was found or a
                // dialog was shown.
                if (null != onUpdateFinishCallBack) {
                    onUpdateFinishCallBack.onUpdateFinish("onSuccess");
                }
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                if (isFromUser) {
                    YXToastUtil.showToast(error.getMessage());
                }

                if (null != onUpdateFinishCallBack) {
                    onUpdateFinishCallBack.onUpdateFinish("onFail");
                }

            }


        });
    }

    /**
     * Needs Initialize to have stored a response first; the dialog opens only for a pending
     * upgrade with an APK link.
     */
    public static void checkUpdate(Context context) {

        if (mIsUpgrade
                && !TextUtils.isEmpty(mData.get(0).fileURL)) {
            String[] splits = mData.get(0).fileURL.split("\\.");
            if (splits.length > 1 && "apk".equals(splits[splits.length - 1])) {

                // A dialog needs a live window, so a null context or a finishing activity ends the
                // check quietly.
                if (context == null
                        || (context instanceof Activity && ((Activity) context).isFinishing())) {
                    return;
                }

                showUpdateDialog(context, mData.get(0), new OnUpgradeCallBack() {

                    @Override
                    public void onInstallApk(boolean result) {
                        mIsUpgrade = false;
                        mData = null;
                    }

                    @Override
                    public void onDownloadApk(boolean result) {
                        mIsUpgrade = false;
                        mData = null;

                    }

                    @Override
                    public void onExit() {
                        mIsUpgrade = false;
                        mData = null;
                        // After clearing the state, all activities are closed so the app exits.
                        YXActivityMangerUtil.destoryAll();
                    }

                    @Override
                    public void onCancle() {
                        mIsUpgrade = false;
                        mData = null;
                    }
                });
            }
        }

    }

    /**
     * 显示对话框供用户选择
     *
     * @param context
     * @param data    服务器返回的新版本信息
     */
    private static void showUpdateDialog(final Context context, final InitializeReponse.Data data, final OnUpgradeCallBack callBack) {

        // Only one dialog is kept: an older one is dismissed before the download listener starts
        // using the new one.
        if (null != mUpdateDialog) {
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }

        mUpdateDialog = new UpdateDialog(context,data.upgradetype, new UpdateDialog.UpdateDialogCallBack() {

            @Override
            public void update() {
                // The download starts only from MyPermission once permission is granted.
                YXBaseActivity.requestWriteAndReadPermission(new MyPermission(context, data, callBack));
            }

            @Override
            public void cancel() {
                if (null != callBack) {
                    callBack.onCancle();
                }
            }

            @Override
            public void exit() {
                if (null != callBack) {
                    callBack.onExit();
                }
            }
        });
        mUpdateDialog.setTitleText(data.title);
        mUpdateDialog.setContentText(data.content);
        mUpdateDialog.show();
    }

    /**
     * 下载apk文件
     *
     * @param context
     * @param url
     */
    private static void downloadApk(final Context context, final String url, final OnUpgradeCallBack callBack) {
        // The file is saved to a fixed name in external storage, so each download takes the same
        // path; installation uses the path the downloader reports.
        DownLoadRequest.getInstense().download(url, FileUtils.getExternalStorageAbsolutePath("jiaoyan.apk"), new DownLoadRequest.OnDownloadListener() {

            // Time of the last progress update, used to limit how often the dialog is redrawn.
            private long preMillis = System.currentTimeMillis();

            @Override
            public void onDownloadSuccess(String path) {
                mUpdateDialog.setProgress(100);
                mUpdateDialog.dismiss();
                if (null != callBack) {
                    callBack.onDownloadApk(true);
                    installApk(context, path);
                }
            }

            @Override
            public void onDownloadStart() {
                mUpdateDialog.setProgress(0);
            }

            @Override
            public void onDownloading(int progress) {
                // Updates at most every 500 ms, except 100 is always shown; for example, events at
                // 100 ms and 300 ms are skipped and the one at 600 ms is shown.
                if (System.currentTimeMillis() - preMillis >= 500 || progress == 100) {
                    preMillis = System.currentTimeMillis();
                    mUpdateDialog.setProgress(progress);
                }
            }

            @Override
            public void onDownloadFailed() {
                YXLogger.d(TAG, "onfail");
                if (null != callBack) {
                    callBack.onDownloadApk(false);
                }
                YXToastUtil.showToast(R.string.update_asynctask_downloading_fail);
                mUpdateDialog.dismiss();

            }
        });
    }


    /**
     * NEW_TASK is added because the context passed in may not be an Activity.
     */
    private static void installApk(Context context, String path) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String mimeType = "application/vnd.android.package-archive";

        Uri uri = null;

        File file = new File(path);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            //mManifest.xml provider下android:name需指定develop project实际包
            String authorityStr = "com.lanvonix.gphone.jiaoyan.android.fileprovider";
            // The authority must match the provider declared in the app manifest, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(context, authorityStr, file);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        i.setDataAndType(uri, mimeType);
        context.startActivity(i);
    }


    /**
     * 检查是否需要更新
     *
     * @param nowVersion
     * @param serverVersion 服务器返回的最新版本号
     * @return true, 需要更新, false, 不需要更新
     */
    private static boolean checkIsShouldUpdate(String nowVersion, String serverVersion) {
        if (!isEmpty(nowVersion)
                && !isEmpty(serverVersion)
                && !nowVersion.equals(serverVersion)) {
            return true;
        }
        return false;
    }


    /**
     * True for null, "", and any casing of "null"; for example "null" has four characters and
     * upper-cases to "NULL", so it is true, while "1.0.2" is false.
     */
    public static boolean isEmpty(String str) {
        if ((null != str && str.length() > 4) || (null != str && !"".equals(str) && !"NULL".equals(str.toUpperCase())))
            return false;
        else
            return true;
    }

    private static void updateCancel() {
        if (null != mInitializeRequest) {
            mInitializeRequest.cancelRequest();
            mInitializeRequest = null;
        }
    }

    /**
     * Holds the dialog's context, version entry and callback until the permission result arrives.
     */
    private static class MyPermission implements OnPermissionCallback {
        Context context;
        InitializeReponse.Data data;
        OnUpgradeCallBack callBack;

        public MyPermission(Context context, InitializeReponse.Data data, OnUpgradeCallBack callBack) {
            this.context = context;
            this.data = data;
            this.callBack = callBack;
        }

        @Override
        public void onPermissionsGranted(@Nullable List<String> permissions) {
            //开始下载
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotification = new Notification();
            downloadApk(context, data.fileURL, callBack);
        }

        @Override
        public void onPermissionsDenied(@Nullable List<String> permissions) {
        }

    }
}
