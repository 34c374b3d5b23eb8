/*
 * Pairs a category page's presenter, which takes a category ID and holds banner header data, with
 * a view that is told to redraw its header once that data is ready.
 */
package com.lanvonix.gphone.jiaoyan.business.course.interfaces;

import com.lanvonix.gphone.jiaoyan.business.course.bean.BannerBean;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

import java.util.List;

public class CourseCategoryContract {
    public interface IPresenter extends IYXBasePresenter{
        void setCategoryID(String CategoryID);
        public List<BannerBean> getHeaderDatas();
    }

    public interface IView extends IYXBaseView<IPresenter>{
        void showHeader();
    }
}
