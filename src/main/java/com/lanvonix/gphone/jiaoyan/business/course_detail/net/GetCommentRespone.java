/*
 * Holds one comment page reply: Data wraps that page's comment list and the overall Total.
 * CommentDataFetcher compares Total with its loaded count to decide whether more pages exist.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;

import java.util.List;

public class GetCommentRespone extends JYBaseResponse {

    /**
     * Data : {"List":[],"Total":1}
     */

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * List : []
         * Total : 1
         */

        private int Total;

        /**
         * Holds this page's items only; the fetcher clears its list before adding them on the
         * first page and appends them on later pages.
         */
        private List<CourseDetailBean.CommentBean> List;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<CourseDetailBean.CommentBean> getList() {
            return List;
        }

        public void setList(List<CourseDetailBean.CommentBean> List) {
            this.List = List;
        }
    }
}
