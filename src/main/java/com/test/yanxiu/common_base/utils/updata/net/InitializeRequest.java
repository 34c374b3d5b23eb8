/*
 * Request for /app/initialize against the server URL from UrlRepository, with the install channel
 * carried in the public channel field.
 */
package com.test.yanxiu.common_base.utils.updata.net;

import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

/**
 * 升级检查：按安装渠道（meta-data InstallChannel）取已发布的版本
 */
public class InitializeRequest extends YXRequestBase {

    public String channel;

    @Override
    protected String urlServer() {
        return UrlRepository.getInstance().getServer();
    }

    @Override
    protected String urlPath() {
        return "/app/initialize";
    }
}
