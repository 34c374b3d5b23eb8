/*
 * Uploads a list of local images to Qiniu cloud storage and reports the stored keys, or a failure,
 * to an ImageUploadListener. First it fetches an upload token and host from the app server. Then
 * it compresses the images with Luban. Then it uploads the compressed files one at a time through
 * a single shared UploadManager. Each step starts the next from inside its own asynchronous
 * callback, so the listener is called later from a callback, not from uploadImages itself.
 */
package com.lanvonix.gphone.jiaoyan.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.test.yanxiu.common_base.JYApplication;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;
import com.lanvonix.gphone.jiaoyan.business.mine.network.qiniu.GetQiNiuTokenResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.network.qiniu.YXGetQiNiuTokenRequest;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import okhttp3.Request;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class QiNiuUploadManager {

    private static final int DEFAULT_SIZE = 100;

    private static UploadManager uploadManager = new UploadManager(new Configuration.Builder().chunkSize(2 * 1024 * 1024) // 分片上传时，每片的大小
            .putThreshhold(4 * 1024 * 1024) // 启用分片上传阀值
            .connectTimeout(10) // 链接超时
            .responseTimeout(60) // 服务器响应超时
            .zone(new FixedZone(new String[]{UrlRepository.getInstance().getServer().replaceFirst("^https?://", "") + "/qiniu/"})) // 上传地址取自服务器设置
            .build()
    );


    /**
     * 图片上传到七牛
     *
     * @param imagePaths
     * @param listener
     */
    public static void uploadImages(final List<String> imagePaths,final ImageUploadListener listener){
        // A null or empty list fails at once, with no network call; the listener itself must not
        // be null.
        if(imagePaths == null || imagePaths.isEmpty()){
            listener.fail();
            return;
        }
        getQiNiuToken(imagePaths,listener);

    }

    /**
     * 获取七牛token
     *
     * @param imagePaths
     * @param listener
     */
    private static void getQiNiuToken(final List<String> imagePaths,final ImageUploadListener listener) {
        // Every request sends the logged-in user's token together with the fixed from and dtype
        // values shown.
        YXGetQiNiuTokenRequest request = new YXGetQiNiuTokenRequest();
        request.token = UserInfoManager.getInstance().getToken();
        request.from = "100";
        request.dtype = "app";
        request.startRequest(GetQiNiuTokenResponse.class, new IYXHttpCallback<GetQiNiuTokenResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetQiNiuTokenResponse ret) {
                // Only a non-null response with code 0 counts as success; its data supplies both
                // the upload token and the host that is passed to finish.
                if(ret != null && ret.getCode() == 0){
                    String qiniuToken = ret.getData().getToken();
                    String host = ret.getData().getHost();
                    // The host is normalised to end with a slash, so "h" becomes "h/" and "h/"
                    // stays as it is.
                    if(!host.endsWith("/")){
                        host += "/";
                    }
                    lubanCompress(imagePaths,host,qiniuToken,listener);
                }else{
                    listener.fail();
                }
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                listener.fail();
            }
        });
    }

    /**
     * 鲁班压缩
     *
     * @param images
     * @param host
     * @param qiniuToken
     * @param listener
     */
    private static void lubanCompress(final List<String> images,final String host,final String qiniuToken,final ImageUploadListener listener) {
        // ignoreBy(DEFAULT_SIZE) makes Luban pass files under 100 KB through without compressing
        // them, though each still produces an onSuccess call.
        Luban.with(JYApplication.getInstance())
                .load(images)
                .ignoreBy(DEFAULT_SIZE)
                .setCompressListener(new OnCompressListener() {
                    // This list belongs to this one compress run and collects the output file
                    // paths in the order Luban reports them.
                    private List<String> path = new ArrayList<>();

                    @Override
                    public void onStart() {
                        //Do nothing
                    }

                    @Override
                    public void onSuccess(File file) {
                        path.add(file.getPath());
                        // Uploading starts only when there is one compressed file per input image;
                        // for 3 images, the third onSuccess triggers it.
                        if (path.size() == images.size()) {
                            // The path list is handed over to be consumed, because the upload
                            // removes entries from it, and a new empty list collects the keys.
                            uploadImageByQiNiu(path,host,qiniuToken,new ArrayList<String>(),listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.fail();
                    }
                })
                .launch();
    }

    /**
     * 七牛
     * @param listener
     */
    private static void uploadImagesByQiNiu(final List<String> filePathList, final String host, final String token, final ImageUploadListener listener){
        //接收七牛返回的key
        final Vector<String> resultIds = new Vector<>();
        //遍历图片上传
        for (final String filePath:filePathList) {
            uploadManager.put(filePath, null, token, new UpCompletionHandler() {
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    if (info.isOK()) {
                        String resourceId = null;
                        try {
                            resourceId = res.getString("key");
                            resultIds.add(resourceId);
                        } catch (Exception e) {
                            resultIds.add(null);
                        }
                    } else {
                        resultIds.add(null);
                    }

                    if(resultIds.size() == filePathList.size()){
                        if(resultIds.contains(null)){
                            listener.fail();
                        }else{
                            listener.finish(host,resultIds);
                        }
                    }
                }
            },new UploadOptions(null, null, false,
                    new UpProgressHandler() {
                        public void progress(String key, double percent) {
                        }
                    }, new UpCancellationSignal() {
                public boolean isCancelled() {
                    return false;
                }
            }));
        }
    }

    /**
     * Uploads files one after another. It takes the head of filePathList, uploads it, and on
     * success appends the returned key and calls itself with the shortened list. For paths [a, b,
     * c] this makes three puts in that order, and finish then gets keys [ka, kb, kc]. On the first
     * failure the chain stops and fail is called, and keys already uploaded are not reported. A
     * list that is empty on entry returns without calling the listener.
     */
    private static void uploadImageByQiNiu(final List<String> filePathList, final String host, final String token, final List<String> resourceIds, final ImageUploadListener listener){
        if(filePathList == null || filePathList.isEmpty()){
            return;
        }
        String filePath = filePathList.remove(0);
        // The key argument is null, so the key is set by the server side or the token, and it is
        // read back from the response JSON.
        uploadManager.put(filePath, null, token, new UpCompletionHandler() {
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    String resourceId = null;
                    try {
                        // A response without a "key" field throws; the catch below turns that into
                        // fail, in the same way as a non-OK response.
                        resourceId = res.getString("key");
                        resourceIds.add(resourceId);
                        if(filePathList.isEmpty()){
                            listener.finish(host,resourceIds);
                        }else{
                            uploadImageByQiNiu(filePathList,host,token,resourceIds,listener);
                        }

                    } catch (Exception e) {
                        listener.fail();
                    }
                } else {
                    listener.fail();
                }
            }
        },new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                    }
                }, new UpCancellationSignal() {
            public boolean isCancelled() {
                return false;
            }
        }));
    }

    /**
     * finish receives the slash-terminated host and the uploaded keys in upload order; fail
     * carries no detail about which step failed.
     */
    public interface ImageUploadListener{
        void finish(String host,List<String> imgUrl);
        void fail();
    }

}
