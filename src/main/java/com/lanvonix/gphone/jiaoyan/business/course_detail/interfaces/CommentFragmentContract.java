/*
 * Defines the comment-tab view and presenter pair; the presenter's courseJoinToEvalution joins the
 * course for the view's getCourseIdForPresenter, then calls the view's method of the same name.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class CommentFragmentContract {

    public interface IView extends IYXBaseView<IPresenter> {
        String getCourseIdForPresenter();
        void courseJoinToEvalution();
    }

    public interface IPresenter extends IYXBasePresenter {
        void courseJoinToEvalution();
    }
}
