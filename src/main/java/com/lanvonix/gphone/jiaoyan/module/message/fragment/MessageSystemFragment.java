/*
 * Shows the system-message list in a tab and loads it only after the tab has first become visible.
 * Tapping a row's course title or enter button opens course detail for the course in that row's
 * reservation payload. A successful first page resets the stored unread system-message count to 0
 * and saves the first row's id as the latest.
 */
package com.lanvonix.gphone.jiaoyan.module.message.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.test.yanxiu.common_base.base.ui.recycler_base.JyBaseRecyclerFragment;
import com.test.yanxiu.common_base.db.SpManager;
import com.test.yanxiu.common_base.utils.CourseManager;
import com.lanvonix.gphone.jiaoyan.module.message.R;
import com.lanvonix.gphone.jiaoyan.module.message.adapter.MessageSystemAdapter;
import com.lanvonix.gphone.jiaoyan.module.message.interfaces.MessageSystemContract;
import com.lanvonix.gphone.jiaoyan.module.message.presenter.MessageSystemPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXScreenUtil;

@Route(path = "/message/system")
public class MessageSystemFragment extends JyBaseRecyclerFragment<MessageSystemContract.IPresenter> implements MessageSystemContract.IView {
    private MessageSystemAdapter mAdapter;
    /**
     * Only ever set to true in this class, never reset.
     */
    boolean hasVisibled;//该Fragment（tab）是否可见

    @Override
    protected BaseQuickAdapter initAdapter() {
        mAdapter = new MessageSystemAdapter();
        View view = new View(getContext());
        // A blank 35dp header spaces the first row from the top.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, YXScreenUtil.dpToPxInt(getContext(),35)));
        mAdapter.addHeaderView(view);
        return mAdapter;
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both ids go to the same page. The path reads getReserve().getCourse(), so the
                // row must carry a reservation payload.
                if (view.getId() == R.id.tv_course_title || view.getId() == R.id.tv_enter_btn) {
                    //点击进入课程详情
                    CourseManager.invokeCourseDetail(getActivity(), mAdapter.getData().get(position).getReserve().getCourse().getID(), mAdapter.getData().get(position).getReserve().getCourse().getType());
                }
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected MessageSystemContract.IPresenter initPresenterImpl() {
        return new MessageSystemPresenter(this);
    }

    @Override
    public void doBusiness() {
        // The base class's start work waits until hasVisibled is set.
        if (hasVisibled)
            super.doBusiness();
    }

    @Override
    public void onFirstPageSuccess() {
        super.onFirstPageSuccess();
        SpManager.setUnreadSystemMessageNum(0);
        // An empty list leaves the stored latest system id unchanged.
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0){
            SpManager.setLatestSystemMessageId(mAdapter.getData().get(0).getID());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            hasVisibled = true;
            //Initial request of data
            if (isAdded()) {
                mFetcher.fetchFirstPage();
            }
        }
    }
}
