/*
 * Response for the question list. Data wraps a DataBean that holds an int Total and a list of
 * QuestionBean entries. Data and List stay null and Total stays 0 until they are set.
 */
package com.lanvonix.gphone.jiaoyan.business.video.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.video.QuestionBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class GetQuestionRespone extends JYBaseResponse {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean extends YXBaseBean{

        /**
         * Total is kept apart from List, and nothing here checks it against the list's size.
         */
        private int Total;
        private java.util.List<QuestionBean> List;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public java.util.List<QuestionBean> getList() {
            return List;
        }

        public void setList(java.util.List<QuestionBean> List) {
            this.List = List;
        }
    }
}
