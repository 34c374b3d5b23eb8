/*
 * Downloads a URL to a file path with one shared OkHttpClient. download posts onDownloadStart to
 * the main thread and then enqueues the request. The OkHttp callback streams the body to disk on a
 * background thread and posts progress percentages, then success or failure, through a main-looper
 * Handler. Because the start is posted before the request is enqueued, a listener sees it ahead of
 * any later call.
 */
package com.test.yanxiu.common_base.utils.updata.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件到本地路径；开始、进度(0-100)、成功、失败都在主线程回调
 */
public class DownLoadRequest {

    private static DownLoadRequest instance;
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Bound to the main looper, so every listener call runs on the UI thread whatever thread posts
     * it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloadStart();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static DownLoadRequest getInstense() {
        if (instance == null) {
            instance = new DownLoadRequest();
        }
        return instance;
    }

    public void download(String url, final String destPath, final OnDownloadListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadStart();
            }
        });
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                File file = new File(destPath);
                // The mkdirs result is not checked; if the directory can't be made, opening the
                // output stream throws and the listener gets onDownloadFailed.
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    // A non-2xx status is turned into an IOException so it takes the same failure
                    // path as a network or disk error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the size is unknown; then no progress is posted,
                    // only the start and the final result.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                        done += length;
                        if (total > 0) {
                            // Multiplies before dividing, in long, so the percentage keeps its
                            // precision: 4,096 of 10,000 bytes gives 409,600 / 10,000 = 40. A
                            // value may repeat across chunks.
                            postProgress(listener, (int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    postFailed(listener);
                    return;
                }
                // Reached only when the whole body was written and both streams closed without
                // error.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess(destPath);
                    }
                });
            }
        });
    }

    private void postProgress(final OnDownloadListener listener, final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloading(progress);
            }
        });
    }

    private void postFailed(final OnDownloadListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }
}
