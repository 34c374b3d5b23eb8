/*
 * Pairs a view interface and a presenter interface that add no methods to their base MVP types.
 */
package com.lanvonix.gphone.jiaoyan.business.video.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class VideoInfoFragmentContract {
    public interface IView extends IYXBaseView<IPresenter> {
    }

    public interface IPresenter extends IYXBasePresenter {
    }
}
