/*
 * Response for the category request: Data wraps a List of CourseCategoryBean, one per tab of the
 * course screen.
 */
package com.lanvonix.gphone.jiaoyan.business.course.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseCategoryBean;

import java.util.List;

public class GetCategoryResponse extends JYBaseResponse {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        /**
         * A field can share the name List with the type, because Java keeps field and type names
         * apart.
         */
        private List<CourseCategoryBean> List;

        public List<CourseCategoryBean> getList() {
            return List;
        }
    }
}
