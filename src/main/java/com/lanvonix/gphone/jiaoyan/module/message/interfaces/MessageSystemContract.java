/*
 * Pairs an empty view and presenter for the system-message screen, so it relies only on the base
 * MVP contracts.
 */
package com.lanvonix.gphone.jiaoyan.module.message.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class MessageSystemContract {
    public interface IView extends IYXBaseView<IPresenter> {
    }

    public interface IPresenter extends IYXBasePresenter {
    }
}
