/*
 * Static helper that runs photo picking for the check pages. popOptions opens camera or gallery,
 * and the page later passes its onActivityResult here. The returned image is cropped from the
 * centre to the frame's aspect ratio, saved as JPEG in the app cache, and its file Uri is passed
 * to afterCrop. The camera target file is kept in a static field between starting the camera and
 * reading its result.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.lib.yx_basic_library.YXBaseActivity;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;
import com.lanvonix.lib.yx_basic_library.util.permission.OnPermissionCallback;
import com.test.yanxiu.common_base.JYApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 认证照片的选取：拍照或从相册选择，居中裁成证书框的比例（与显示证书的630x422一致）存入缓存，
 * 以file:Uri交给IShowPictureCallback.afterCrop。调用的页面须把onActivityResult转给这里
 */
public class MineUploadPictureUtil {

    /**
     * Both codes are used with the calling activity's startActivityForResult, so they must not
     * clash with its other request codes.
     */
    private static final int REQUEST_CAMERA = 3101;
    private static final int REQUEST_ALBUM = 3102;
    private static final String FILE_PROVIDER = "com.lanvonix.gphone.jiaoyan.android.fileprovider";
    private static final int CROP_WIDTH = 630;
    private static final int CROP_HEIGHT = 422;
    /**
     * 拍照的输出文件
     */
    private static File sCameraFile;

    public interface IShowPictureCallback {
        void afterCrop(Uri uri);
    }

    public static void popOptions(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto(activity);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void takePhoto(final Activity activity) {
        YXBaseActivity.requestCameraPermission(new OnPermissionCallback() {
            @Override
            public void onPermissionsGranted(List<String> permissions) {
                // Created only after permission is granted, right before the camera starts, so its
                // path matches the request that comes back.
                sCameraFile = new File(activity.getExternalCacheDir(), "cert_camera.jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // From Android N on, a file: Uri cannot be handed to another app, so a
                // FileProvider content Uri is used.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(sCameraFile)
                        : FileProvider.getUriForFile(activity, FILE_PROVIDER, sCameraFile));
                // Lets the camera app write into the provider Uri.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }

            @Override
            public void onPermissionsDenied(List<String> permissions) {
                YXToastUtil.showToast(R.string.rationale_camera);
            }
        });
    }

    /**
     * 只处理拍照、相册的返回，其他请求不回调
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, IShowPictureCallback callback) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri source;
        // The camera writes to EXTRA_OUTPUT, so the result is read from the known file, not from
        // data.
        if (requestCode == REQUEST_CAMERA && sCameraFile != null) {
            source = Uri.fromFile(sCameraFile);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            source = data.getData();
        } else {
            return;
        }
        // Any decode, read or write failure comes back as null and is reported by a toast, not the
        // callback.
        File cropped = crop(source);
        if (cropped == null) {
            YXToastUtil.showToast("图片读取失败");
            return;
        }
        callback.afterCrop(Uri.fromFile(cropped));
    }

    /**
     * 居中裁成证书框的宽高比，存为JPEG；读不出图片时返回null
     */
    private static File crop(Uri source) {
        Context context = JYApplication.getInstance();
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the size; an unreadable image leaves outWidth and outHeight at
            // -1, so the loop does not run and the second decode returns null.
            options.inJustDecodeBounds = true;
            decode(resolver, source, options);
            // 大图按2的幂缩小，缩小后仍不小于证书框的两倍
            options.inSampleSize = 1;
            // Example: a 4000x3000 photo meets both bounds (2520, 1688) at 1, so it becomes 2; at
            // 2 the width 2000 is below 2520, so it decodes at 2000x1500.
            while (options.outWidth / options.inSampleSize >= 4 * CROP_WIDTH && options.outHeight / options.inSampleSize >= 4 * CROP_HEIGHT) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(resolver, source, options);
            if (bitmap == null) {
                return null;
            }
            // Takes the widest strip with the frame's ratio that fits; for 2000x1500 the width is
            // min(2000, 2239) = 2000, the height 1339 and the top offset 80.
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * CROP_WIDTH / CROP_HEIGHT);
            int height = width * CROP_HEIGHT / CROP_WIDTH;
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            // The timestamp gives each crop its own file, so a newer crop does not overwrite a
            // path already stored by the page.
            File file = new File(context.getCacheDir(), "cert_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options) throws IOException {
        // A new stream per decode, since the bounds pass has already read the first one.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
