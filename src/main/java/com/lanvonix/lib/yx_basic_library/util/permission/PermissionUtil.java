/*
 * Checks access by trying it: opening the camera, or testing the external storage directory for
 * read or write access, with any failure counted as no permission.
 */
package com.lanvonix.lib.yx_basic_library.util.permission;

import android.hardware.Camera;
import android.os.Environment;

import java.io.File;

/**
 * desc:API 23以下没有运行时权限，直接试用来判断权限
 */
public class PermissionUtil {

    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            // The camera is released in finally even when the check succeeds, so the check never
            // leaves it open.
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static boolean checkWritePermission() {
        File dir = Environment.getExternalStorageDirectory();
        return dir != null && dir.canWrite();
    }

    public static boolean checkReadPermission() {
        File dir = Environment.getExternalStorageDirectory();
        return dir != null && dir.canRead();
    }
}
