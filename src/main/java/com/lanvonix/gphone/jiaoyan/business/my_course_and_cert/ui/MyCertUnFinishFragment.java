/*
 * Fills the other certificate tab: initData creates its fetcher and adapter and wires the
 * fetcher's callback to this fragment, and onDestroyView detaches the adapter before the view is
 * torn down.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.test.yanxiu.common_base.base.ui.recycler_base.JYBaseRecyclerFragment_2;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.adapter.MyCertUnFinishAdapter;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.presenter.MyCertUnFinishFetcher;

public class MyCertUnFinishFragment extends JYBaseRecyclerFragment_2{


    @Override
    public void initData(@NonNull Bundle bundle) {
        mFetcher = new MyCertUnFinishFetcher();
        ((MyCertUnFinishFetcher)mFetcher).callback = this;
        mAdapter = new MyCertUnFinishAdapter(getActivity());
    }

    @Override
    public void onDestroyView() {
        // The adapter lives on in mAdapter after the view goes, so the RecyclerView lets go of it
        // first, before the base destroys the view.
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }
}
