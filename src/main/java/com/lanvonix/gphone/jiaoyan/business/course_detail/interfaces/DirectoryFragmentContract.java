/*
 * Declares a directory view that supplies the course id and is told of a join at a given position,
 * plus a presenter exposing courseJoin(position).
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class DirectoryFragmentContract {
    public interface IView extends IYXBaseView<IPresenter>{
        void courseJoin(int position);
        String getCourseIdForPresenter();
    }

    public interface IPresenter extends IYXBasePresenter{
        void courseJoin(int position);
    }
}
