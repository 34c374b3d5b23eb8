/*
 * Contract for loading the course category list: the presenter's getCategory drives the view
 * through its loading state, then either onSuccess with the categories or an error path.
 */
package com.lanvonix.gphone.jiaoyan.business.course.interfaces;

import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseCategoryBean;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

import java.util.List;

public class CourseContract {

    public interface IPresenter extends IYXBasePresenter{
        void getCategory();
    }

    public interface IView extends IYXBaseView<IPresenter>{
        @Override
        void showLoadingView();

        @Override
        void hideLoadingView();

        /**
         * CoursePresenter calls this only with a non-null, non-empty list.
         */
        void onSuccess(List<CourseCategoryBean> categoryBeanList);

        void onFail(String errorMsg);
    }

}
