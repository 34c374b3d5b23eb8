/*
 * One parsed page of interaction messages. Data and its List both stay null when the reply lacks
 * those keys, so check both before using the list.
 */
package com.lanvonix.gphone.jiaoyan.module.message.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.module.message.bean.InteractMessageBean;

/**
 * Data : {"List":[...]}, one page of interaction messages, newest first.
 */
public class GetInteractResponse extends JYBaseResponse {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private java.util.List<InteractMessageBean> List;

        public java.util.List<InteractMessageBean> getList() {
            return List;
        }
    }
}
