/*
 * One parsed page of system messages. Data and its List both stay null when the reply lacks those
 * keys, so check both before using the list.
 */
package com.lanvonix.gphone.jiaoyan.module.message.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.module.message.bean.SystemMessageBean;

/**
 * Data : {"List":[...]}, one page of system messages, newest first.
 */
public class GetSystemResponse extends JYBaseResponse {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private java.util.List<SystemMessageBean> List;

        public java.util.List<SystemMessageBean> getList() {
            return List;
        }
    }
}
