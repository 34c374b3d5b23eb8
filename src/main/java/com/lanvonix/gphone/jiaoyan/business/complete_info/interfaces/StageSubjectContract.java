/*
 * Declares the view and presenter pair for loading stage and subject data: the presenter fetches
 * it and hands the view either the TreeNode list or the Error.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info.interfaces;

import com.test.yanxiu.common_base.bean.TreeNode;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

import java.util.List;

public class StageSubjectContract {
    public interface IView extends IYXBaseView<IPresenter> {

        void onGetStageSubjectSuccess(List<TreeNode> data);

        void onGetStageSubjectFail(Error error);
    }

    public interface IPresenter extends IYXBasePresenter {

        void getStageSubject();
    }
}
