/*
 * Declares an empty view and presenter pair; both only inherit the base MVP contracts and add no
 * methods.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class IntrodutionFragmentContract {
    public interface IView extends IYXBaseView<IPresenter>{

    }

    public interface IPresenter extends IYXBasePresenter{

    }
}
