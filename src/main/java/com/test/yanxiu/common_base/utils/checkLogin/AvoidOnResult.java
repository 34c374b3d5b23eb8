/*
 * Starts activities for a result without an onActivityResult override. The constructor finds or
 * adds a headless ResultFragment under one tag. startForResult passes the intent and callback to
 * that fragment, which files the callback under a new request code and runs it when that code's
 * result returns.
 */
package com.test.yanxiu.common_base.utils.checkLogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

/**
 * 不用在Activity里重写onActivityResult：由一个无界面的Fragment发起startActivityForResult，
 * 结果直接交给Callback
 */
public class AvoidOnResult {

    private static final String TAG = "AvoidOnResult";

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final ResultFragment mFragment;

    public AvoidOnResult(Activity activity) {
        // Only a FragmentActivity works here; any other Activity fails this cast.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // Committed immediately so that a later constructor on the same activity finds this
            // fragment by tag instead of adding a second one.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        mFragment = fragment;
    }

    public void startForResult(Intent intent, Callback callback) {
        mFragment.startForResult(intent, callback);
    }

    public static class ResultFragment extends Fragment {

        private final SparseArray<Callback> mCallbacks = new SparseArray<>();
        private int mNextRequestCode = 1;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained so mCallbacks survives a configuration change and a result arriving
            // afterwards still finds its callback.
            setRetainInstance(true);
        }

        void startForResult(Intent intent, Callback callback) {
            int requestCode = mNextRequestCode++;
            mCallbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = mCallbacks.get(requestCode);
            // Removed before the call so each callback runs at most once; a result with an unknown
            // code is dropped.
            mCallbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
