/*
 * Declares a tab view that supplies the course id and receives refreshed CourseDetailBean data or
 * a join result at a list position, plus a presenter exposing both actions.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class CourseDetailTabContract {

    public interface IView extends IYXBaseView<IPresenter> {
        String getCourseIdForPresenter();
        void refreshDataSuccess(CourseDetailBean data);
        void courseJoin(int position);
    }

    public interface IPresenter extends IYXBasePresenter {
        void courseJoin(int position);
        void requestData();
    }
}
