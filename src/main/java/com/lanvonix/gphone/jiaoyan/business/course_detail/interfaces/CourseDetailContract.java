/*
 * Defines the course-detail view and presenter pair. Each presenter action sends one request for
 * the course id the view supplies, then reports back through the matching view method, such as
 * setData after requestData, courseRemindSuccess after courseRemind, or getCertSuccess after
 * getCert.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class CourseDetailContract {

    public interface IView extends IYXBaseView<IPresenter> {
        void setData(CourseDetailBean data);
        String getCourseIdForPresenter();
        void requestErrorWithServer(String errMsg);
        void courseRemindSuccess();
        void courseJoin(int position);
        void courseJoinToEvalution();
        void getCertSuccess(String resourceUrl);
    }

    public interface IPresenter extends IYXBasePresenter {
        void requestData();
        void courseRemind();
        void courseJoin(int position);
        void courseJoinToEvalution();
        void getCert();
    }
}
