/*
 * Contract for a topic page: the presenter takes a special ID and exposes the loaded TopicBean,
 * and the view shows a header and a title from it.
 */
package com.lanvonix.gphone.jiaoyan.business.course.interfaces;

import com.lanvonix.gphone.jiaoyan.business.course.bean.TopicBean;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class CourseTopicContract {
    public interface IPresenter extends IYXBasePresenter{
        void setSpecialID(String specialID);
        public TopicBean getTopicBean();
    }

    public interface IView extends IYXBaseView<IPresenter>{
        void showHeader();
        void showTitle(String title);
    }
}
