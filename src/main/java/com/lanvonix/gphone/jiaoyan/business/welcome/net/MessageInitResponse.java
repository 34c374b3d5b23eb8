/*
 * Parsed reply of the message init request. getData returns null when the reply has no Data
 * object, and the int counts read 0 unless the reply sets them.
 */
package com.lanvonix.gphone.jiaoyan.business.welcome.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

/**
 * Data : {"InteractCount":0,"SystemCount":0}，比TailID新的消息条数
 */
public class MessageInitResponse extends JYBaseResponse {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private int InteractCount;
        private int SystemCount;

        public int getInteractCount() {
            return InteractCount;
        }

        public int getSystemCount() {
            return SystemCount;
        }
    }
}
