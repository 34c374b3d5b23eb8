/*
 * Two static helpers: one reads a whole asset file through the application context into a UTF-8
 * string, the other joins a file name onto the external storage root path.
 */
package com.test.yanxiu.common_base.utils;

import android.os.Environment;

import com.test.yanxiu.common_base.JYApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 读取assets下的文本文件，读取失败返回null
     */
    public static String getFromAssets(String fileName) {
        // The stream closes on every exit path; a missing asset or a read error yields null.
        try (InputStream in = JYApplication.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static String getExternalStorageAbsolutePath(String fileName) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileName;
    }
}
