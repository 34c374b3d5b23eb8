/*
 * A base activity that registers each instance with YXActivityMangerUtil on create and removes it
 * on destroy. It also offers static helpers that ask for runtime permissions through whichever
 * activity is on top. Every helper stores its callback in one static field and then either answers
 * at once or shows the system prompt from the top activity. That activity gets the result in
 * onRequestPermissionsResult, EasyPermissions routes it back to onPermissionsGranted or
 * onPermissionsDenied, and those forward it to the stored callback. Only one request can be
 * pending at a time, because a new request replaces the stored callback.
 */
package com.lanvonix.lib.yx_basic_library;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBaseMvpActivity;
import com.lanvonix.lib.yx_basic_library.util.YXActivityMangerUtil;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;
import com.lanvonix.lib.yx_basic_library.util.permission.OnPermissionCallback;
import com.lanvonix.lib.yx_basic_library.util.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class YXBaseActivity<P extends IYXBasePresenter> extends YXBaseMvpActivity<P> implements EasyPermissions.PermissionCallbacks{

    private final String TAG = "YXBaseActivity";
    /**
     * Static and shared across all activities, it holds the callback of the most recent permission
     * request.
     */
    private static OnPermissionCallback mPermissionCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is what lets getTopActivity return this screen to the permission
        // helpers.
        YXActivityMangerUtil.addActicity(this);
    }

    @Override
    protected void onDestroy() {
        // Only the top screen, which a request goes through, releases the pending callback; a
        // result that arrives after that is dropped.
        if (YXActivityMangerUtil.getTopActivity() == this) {
            mPermissionCallback = null;
        }
        // The instance is unregistered only after the top-screen check above, so that the check
        // still sees this screen.
        YXActivityMangerUtil.destoryActivity(this);
        super.onDestroy();
    }

    /**
     * 判断app是否处于前台
     * @return
     */
    public static boolean isAppOnForeground() {
        // Looks for a running process named after this package with foreground importance. A null
        // process list, no match or any exception all give false.
        boolean isForeground = false;
        try {
            ActivityManager activityManager = (ActivityManager) YXApplication.getContext().getSystemService(
                    Context.ACTIVITY_SERVICE);
            String packageName = YXApplication.getContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (null == appProcesses) {
                return isForeground;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isForeground = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isForeground;
    }

    /**
     * One request code for each helper; the result handlers below only log the code, and all three
     * deliver to the same callback.
     */
    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_WRITE_READ_PERM = 124;
    private static final int RC_OTHER_PERM = 125;

    /**
     * 申请照相机权限
     * @param onPermissionCallback
     */
    public static void requestCameraPermission(OnPermissionCallback onPermissionCallback){
        // The callback is stored before any check, so it replaces the earlier one even when the
        // answer comes back synchronously.
        mPermissionCallback = onPermissionCallback;
        final ArrayList<String> permsList = new ArrayList<>();
        permsList.add(Manifest.permission.CAMERA);
        // Below Android M there is no runtime prompt, so the answer comes at once from
        // PermissionUtil's camera check.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            if(PermissionUtil.cameraIsCanUse()){
                mPermissionCallback.onPermissionsGranted(permsList);
            }else{
                mPermissionCallback.onPermissionsDenied(permsList);
            }
            return;
        }
        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(YXActivityMangerUtil.getTopActivity(), Manifest.permission.CAMERA)) {
            mPermissionCallback.onPermissionsGranted(permsList);
        }else {
            EasyPermissions.requestPermissions(
                    YXActivityMangerUtil.getTopActivity(),
                    YXActivityMangerUtil.getTopActivity().getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * 申请读写权限
     * @param onPermissionCallback
     */
    public static void requestWriteAndReadPermission(OnPermissionCallback onPermissionCallback){
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        mPermissionCallback = onPermissionCallback;
        final ArrayList<String> permsList = new ArrayList<>();
        for(int i = 0; i < perms.length; i++){
            permsList.add(perms[i]);
        }
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // On pre-M devices both storage checks must pass to count as granted; if either fails,
            // both permissions are reported as denied.
            if(PermissionUtil.checkWritePermission() && PermissionUtil.checkReadPermission()){
                mPermissionCallback.onPermissionsGranted(permsList);
            }else{
                mPermissionCallback.onPermissionsDenied(permsList);
            }
            return;
        }
        if (EasyPermissions.hasPermissions(YXActivityMangerUtil.getTopActivity(), perms)) {
            mPermissionCallback.onPermissionsGranted(permsList);
        }else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                    YXActivityMangerUtil.getTopActivity(),
                    YXActivityMangerUtil.getTopActivity().getString(R.string.rationale_write_read),
                    RC_WRITE_READ_PERM, perms);
        }
    }

    /**
     * 其他权限
     * @param perms
     * @param onPermissionCallback
     */
    public static void requestPermissions(String[] perms, OnPermissionCallback onPermissionCallback){
        mPermissionCallback = onPermissionCallback;
        // Unlike the two helpers above, there is no pre-M branch here, so the EasyPermissions
        // check alone decides.
        if (EasyPermissions.hasPermissions(YXActivityMangerUtil.getTopActivity(), perms)) {
            final ArrayList<String> permsList = new ArrayList<>();
            for(int i = 0; i < perms.length; i++){
                permsList.add(perms[i]);
            }
            mPermissionCallback.onPermissionsGranted(permsList);
        }else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                    YXActivityMangerUtil.getTopActivity(),
                    YXActivityMangerUtil.getTopActivity().getString(R.string.rationale_other),
                    RC_OTHER_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        YXLogger.d(TAG,"onPermissionsGranted:" + requestCode + ":" + perms.size());
        // The null check covers results that arrive after onDestroy has released the callback.
        if (mPermissionCallback != null) {
            mPermissionCallback.onPermissionsGranted(perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        YXLogger.d(TAG,"onPermissionsDenied:" + requestCode + ":" + perms.size());
        if (mPermissionCallback != null) {
            mPermissionCallback.onPermissionsDenied(perms);
        }
    }
}
