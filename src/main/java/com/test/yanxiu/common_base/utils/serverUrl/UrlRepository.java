/*
 * Lazily created singleton that reads the server and live base URLs from string resources through
 * the application context on each call; only the instance itself is kept.
 */
package com.test.yanxiu.common_base.utils.serverUrl;

import com.test.yanxiu.common_base.JYApplication;
import com.test.yanxiu.common_base.R;

/**
 * 服务器地址，取自资源配置 server_url、live_url
 */
public class UrlRepository {

    private static UrlRepository instance;

    public static UrlRepository getInstance() {
        if (instance == null) {
            instance = new UrlRepository();
        }
        return instance;
    }

    private UrlRepository() {
    }

    public String getServer() {
        return JYApplication.getContext().getString(R.string.server_url);
    }

    public String getLiveUrl() {
        return JYApplication.getContext().getString(R.string.live_url);
    }
}
