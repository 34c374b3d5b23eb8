/*
 * Fills one certificate tab: initData creates the tab's fetcher and adapter and stores them in the
 * JYBaseRecyclerFragment_2 fields mFetcher and mAdapter, with the fetcher's callback pointing back
 * at this fragment.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.test.yanxiu.common_base.base.ui.recycler_base.JYBaseRecyclerFragment_2;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.adapter.MyCertFinishAdapter;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.presenter.MyCertFinishFetcher;

public class MyCertFinishFragment extends JYBaseRecyclerFragment_2{


    @Override
    public void initData(@NonNull Bundle bundle) {
        mFetcher = new MyCertFinishFetcher();
        ((MyCertFinishFetcher)mFetcher).callback = this;
        mAdapter = new MyCertFinishAdapter(getActivity());
    }


}
