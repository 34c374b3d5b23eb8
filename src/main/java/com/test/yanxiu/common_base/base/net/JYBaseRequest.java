/*
 * This is the base request for this app's API. The server address comes from UrlRepository, and
 * each request's parameters get a Token entry whenever UserInfoManager has a token. checkResult
 * turns a JYBaseResponse whose isSuccess is false into an Error that carries the server's Message.
 */
package com.test.yanxiu.common_base.base.net;

import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import java.util.Map;

/**
 * 教研接口请求基类：服务器地址取自UrlRepository，已登录时带上用户的Token，
 * 返回的Code非0时以服务器的Message回调onFail
 */
public abstract class JYBaseRequest extends YXRequestBase {

    @Override
    protected String urlServer() {
        return UrlRepository.getInstance().getServer();
    }

    @Override
    protected Map<String, String> httpParams() {
        Map<String, String> params = super.httpParams();
        String token = UserInfoManager.getInstance().getToken();
        // When there is no token the parameter is left out, not sent as null.
        if (token != null) {
            params.put("Token", token);
        }
        return params;
    }

    @Override
    protected Error checkResult(Object ret) {
        // Results of other types, and successful responses, give null from checkResult.
        if (ret instanceof JYBaseResponse && !((JYBaseResponse) ret).isSuccess()) {
            return new Error(((JYBaseResponse) ret).getMessage());
        }
        return null;
    }
}
