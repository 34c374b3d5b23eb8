/*
 * Response for one page of courses: Data carries CourseList and SpecialList, and
 * GetDetailForCategoryResponse reuses this shape unchanged for category pages.
 */
package com.lanvonix.gphone.jiaoyan.business.course.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.course.bean.BannerBean;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;

import java.util.List;

/**
 * One page of courses, with the banners that the first page shows above them.
 */
public class GetDetailForWholeResponse extends JYBaseResponse {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private List<CourseBean> CourseList;
        /**
         * Banner entries, one BannerBean each; CourseTopicFragment reads its special id from the
         * same type.
         */
        private List<BannerBean> SpecialList;

        public List<CourseBean> getCourseList() {
            return CourseList;
        }

        public List<BannerBean> getSpecialList() {
            return SpecialList;
        }
    }
}
