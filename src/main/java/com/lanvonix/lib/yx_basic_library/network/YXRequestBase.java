/*
 * Turns a subclass into an HTTP call. The parameters come from its public String fields by
 * reflection, the URL from urlServer and urlPath, and httpType chooses a query string or a form
 * body. startRequest sends the call on a shared OkHttpClient, parses the body with Gson into the
 * caller's class, lets checkResult turn a parsed reply into an error, and posts the outcome to the
 * main thread. A static map from UUID to Call holds the running calls, so any holder of a UUID can
 * cancel one.
 */
package com.lanvonix.lib.yx_basic_library.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc:网络请求基类
 * 子类的public非static String字段即为请求参数（字段名即参数名，null不发送），urlPath()为接口路径。
 * 同一个请求对象可以多次startRequest；回调在主线程，cancel之后不再回调。
 */
public abstract class YXRequestBase {

    public enum HttpType {
        GET, POST
    }

    /**
     * 所有网络层面的失败（连接、超时、HTTP错误、无法解析）都以这条信息回调onFail
     */
    public static final String NET_ERROR_MESSAGE = "您的网络好像有点问题";

    /**
     * One client serves every request, so OkHttp pools connections across them; it allows 15 s to
     * connect and 30 s to read.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Gson sGson = new Gson();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Calls still running, by the UUID that startRequest returned. Touched on the main thread only.
     */
    private static final Map<UUID, Call> sCalls = new HashMap<>();

    /**
     * This object's latest call and its UUID; a later startRequest overwrites them, so
     * cancelRequest stops only the newest call.
     */
    private Call mCall;
    private UUID mUUID;

    protected abstract String urlPath();

    protected HttpType httpType() {
        return HttpType.POST;
    }

    /**
     * 服务器地址，与urlPath()拼接成完整URL
     */
    protected String urlServer() {
        return "";
    }

    /**
     * The public non-static String fields of the concrete class, nulls left out.
     */
    protected Map<String, String> httpParams() {
        Map<String, String> params = new LinkedHashMap<>();
        // getFields returns public fields including inherited ones, so String fields declared in
        // superclasses are sent too; the LinkedHashMap keeps the order in which reflection lists
        // them.
        for (Field field : getClass().getFields()) {
            // Only fields of type String are sent; fields of any other type are skipped.
            if (Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                continue;
            }
            try {
                Object value = field.get(this);
                if (value != null) {
                    params.put(field.getName(), (String) value);
                }
            } catch (IllegalAccessException e) {
                // public fields are always readable
            }
        }
        return params;
    }

    /**
     * Returns the error that a parsed reply stands for, or null when the reply is a success.
     */
    protected Error checkResult(Object ret) {
        // The base version treats every parsed reply as a success.
        return null;
    }

    public <T> UUID startRequest(final Class<T> clazz, final IYXHttpCallback<T> callback) {
        // A UUID is returned even when the URL cannot be built; in that case the failure arrives
        // later on the main thread.
        final UUID uuid = UUID.randomUUID();
        Request request = buildRequest();
        if (request == null) {
            deliverFail(null, uuid, callback);
            return uuid;
        }
        final Call call = sClient.newCall(request);
        // The call is recorded before it is enqueued, so a cancel made from onRequestCreated or
        // right after startRequest returns still finds it.
        mCall = call;
        mUUID = uuid;
        sCalls.put(uuid, call);
        if (callback != null) {
            callback.onRequestCreated(request);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverFail(call, uuid, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                final T ret;
                try {
                    String body = response.body() == null ? null : response.body().string();
                    // A non-2xx status, a missing body, or a body that Gson parses to null all
                    // leave ret null and are reported as a network failure; malformed JSON or a
                    // read error lands in the catch.
                    ret = response.isSuccessful() && body != null ? sGson.fromJson(body, clazz) : null;
                } catch (Exception e) {
                    deliverFail(call, uuid, callback);
                    return;
                } finally {
                    // Closes the response on every path, including after a parse exception.
                    response.close();
                }
                if (ret == null) {
                    deliverFail(call, uuid, callback);
                    return;
                }
                // checkResult runs on OkHttp's worker thread, before the result is posted.
                final Error error = checkResult(ret);
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // finish drops the call from sCalls unless it was cancelled; a cancelled
                        // call, or a null callback, delivers nothing.
                        if (!finish(call, uuid) || callback == null) {
                            return;
                        }
                        if (error != null) {
                            callback.onFail(YXRequestBase.this, error);
                        } else {
                            callback.onSuccess(YXRequestBase.this, ret);
                        }
                    }
                });
            }
        });
        return uuid;
    }

    private Request buildRequest() {
        String server = urlServer();
        String path = urlPath();
        if (server.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        } else if (!server.isEmpty() && !server.endsWith("/") && !path.startsWith("/")) {
            path = "/" + path;
        }
        HttpUrl url = HttpUrl.parse(server + path);
        // HttpUrl.parse returns null for a string that is not an http or https URL, and
        // startRequest then reports a network failure.
        if (url == null) {
            return null;
        }
        Map<String, String> params = httpParams();
        Request.Builder builder = new Request.Builder();
        if (httpType() == HttpType.GET) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(urlBuilder.build()).get();
        } else {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.add(param.getKey(), param.getValue());
            }
            builder.url(url).post(body.build());
        }
        return builder.build();
    }

    private void deliverFail(final Call call, final UUID uuid, final IYXHttpCallback<?> callback) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null call means the request was never built, so there is nothing to cancel or
                // forget and the failure goes straight to the callback.
                if ((call == null || finish(call, uuid)) && callback != null) {
                    callback.onFail(YXRequestBase.this, new Error(NET_ERROR_MESSAGE));
                }
            }
        });
    }

    /**
     * On the main thread: false when the call was cancelled, else forgets it.
     */
    private boolean finish(Call call, UUID uuid) {
        // Runs on the main thread, so a cancel made there before the posted result runs suppresses
        // that result.
        if (call.isCanceled()) {
            return false;
        }
        sCalls.remove(uuid);
        return true;
    }

    /**
     * Stops only this object's latest call; any result already posted for it is then dropped by
     * finish, because the call is now cancelled.
     */
    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
            sCalls.remove(mUUID);
            mCall = null;
        }
    }

    /**
     * Works from the UUID alone; an unknown or already finished UUID is no longer in the map, so
     * nothing happens.
     */
    public static void cancelRequestWithUUID(UUID uuid) {
        Call call = sCalls.remove(uuid);
        if (call != null) {
            call.cancel();
        }
    }
}
