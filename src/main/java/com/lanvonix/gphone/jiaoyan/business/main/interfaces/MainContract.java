package com.lanvonix.gphone.jiaoyan.business.main.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class MainContract {

    public interface IView extends IYXBaseView<MainContract.IPresenter> {}

    public interface IPresenter extends IYXBasePresenter {

        void initMessage();

    }
}
