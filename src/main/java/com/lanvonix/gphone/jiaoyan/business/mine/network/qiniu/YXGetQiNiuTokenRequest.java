package com.lanvonix.gphone.jiaoyan.business.mine.network.qiniu;

import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;

/**
 * 获取七牛上传凭证。参数由调用方自带（token为登录用户的Token），不经JYBaseRequest
 */
public class YXGetQiNiuTokenRequest extends YXRequestBase {

    public String token;
    public String from;
    public String dtype;

    @Override
    protected String urlServer() {
        return UrlRepository.getInstance().getServer();
    }

    @Override
    protected String urlPath() {
        return "/upload/qiniuToken";
    }
}
