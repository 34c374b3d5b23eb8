/*
 * Interface a caller implements to receive the permissions reported as granted or denied, either
 * list possibly null.
 */
package com.lanvonix.lib.yx_basic_library.util.permission;

import android.support.annotation.Nullable;

import java.util.List;

public interface OnPermissionCallback {
    void onPermissionsGranted(@Nullable List<String> permissions);
    void onPermissionsDenied(@Nullable List<String> permissions);
}
