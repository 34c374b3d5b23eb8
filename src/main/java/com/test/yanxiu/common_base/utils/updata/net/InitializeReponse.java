/*
 * Public-field shape of the upgrade-check reply: a list of releases, each with a version, a
 * download URL, the dialog's title and text, and an upgrade type.
 */
package com.test.yanxiu.common_base.utils.updata.net;

import java.util.List;

/**
 * {"data":[{"version":"1.0.1","fileURL":"http://.../jiaoyan.apk","title":"...","content":"...",
 * "upgradetype":0}]}，最新版本在前
 */
public class InitializeReponse {

    public List<Data> data;

    public static class Data {
        public String version;
        public String fileURL;
        public String title;
        public String content;
        /**
         * 1 强制升级（不升级只能退出），其他为可选升级
         */
        public int upgradetype;
    }
}
