/*
 * Contract for the all-courses page: the presenter exposes banner header data from the latest
 * first page, and the view redraws its header on request.
 */
package com.lanvonix.gphone.jiaoyan.business.course.interfaces;

import com.lanvonix.gphone.jiaoyan.business.course.bean.BannerBean;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

import java.util.List;

public class CourseWholeContract {
    public interface IPresenter extends IYXBasePresenter{
        public List<BannerBean> getHeaderDatas();
    }

    public interface IView extends IYXBaseView<IPresenter>{
        void showHeader();
    }
}
