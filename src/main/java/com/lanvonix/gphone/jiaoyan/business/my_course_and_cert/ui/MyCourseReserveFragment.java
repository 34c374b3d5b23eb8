/*
 * Fills the second course tab: initData creates the fetcher and adapter and points the fetcher's
 * callback at this fragment, and onDestroyView detaches the adapter from the list before the view
 * is destroyed.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.test.yanxiu.common_base.base.ui.recycler_base.JYBaseRecyclerFragment_2;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.adapter.MyCourseReserveAdapter;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.presenter.MyCourseReserveFetcher;

public class MyCourseReserveFragment extends JYBaseRecyclerFragment_2{


    @Override
    public void initData(@NonNull Bundle bundle) {
        mFetcher = new MyCourseReserveFetcher();
        ((MyCourseReserveFetcher)mFetcher).callback = this;
        mAdapter = new MyCourseReserveAdapter(getActivity());
    }

    @Override
    public void onDestroyView() {
        // mAdapter outlives the view, so it is taken off mRecyclerView before the base tears the
        // view down.
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }
}
