/*
 * Shows a paged list in a RecyclerView with pull-to-refresh and load-more, driven by a presenter
 * that keeps the items. initData casts the presenter to JyBaseRecyclerFragmentPresenter and
 * registers this fragment as its callback. Refresh, retry and doBusiness then ask it for the first
 * page, and scrolling to the end asks for the next. Results return through the
 * IDataFetcherCallback methods, which push the presenter's whole list into the adapter and set the
 * empty view, refresh spinner, load-more state and end footer. doBusiness needs both initData and
 * initView to have run, since it uses mFetcher and mSwipeRefreshLayout.
 */
package com.test.yanxiu.common_base.base.ui.recycler_base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.test.yanxiu.common_base.R;
import com.test.yanxiu.common_base.base.ui.JYBaseFragment;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

public abstract class JyBaseRecyclerFragment<P extends IYXBasePresenter> extends
        JYBaseFragment<P> implements IDataFetcherCallback {

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;

    protected JyBaseRecyclerFragmentPresenter mFetcher;

    @Override
    public void initData(@NonNull Bundle bundle) {
        // Throws ClassCastException unless the presenter is a JyBaseRecyclerFragmentPresenter;
        // every later fetch goes through this reference.
        mFetcher = (JyBaseRecyclerFragmentPresenter) mPresenter;
        mFetcher.callback = this;
    }

    @Override
    public int bindLayout() {
        return R.layout.common_recycler_view_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mSwipeRefreshLayout = contentView.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.color_007aff));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mFetcher.fetchFirstPage();
            }
        });
        mRecyclerView = contentView.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = initAdapter();
        // The adapter calls this when the list scrolls to its end; the answer comes back via
        // onNextPageSuccess or onNextPageError.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mFetcher.fetchNextPage();
            }
        },mRecyclerView);
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void doBusiness() {
        // Shows the spinner for the first load; both first-page callbacks turn it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        mFetcher.fetchFirstPage();
    }

    @Override
    public void onFirstPageSuccess() {
        hideExceptionView();
        mSwipeRefreshLayout.setRefreshing(false);
        // Replaces the adapter contents with the presenter's full accumulated list, so this runs
        // before the empty and last-page checks.
        mAdapter.setNewData(mFetcher.getData());
        if (mFetcher.isEmpty()) {
            showNoDataView();
        }else {
            // With no further pages, loadMoreEnd(true) stops load-more; otherwise footers left
            // from an earlier last page are removed.
            if (!mFetcher.hasMoreData()) {
                mAdapter.loadMoreEnd(true);
            }else {
                mAdapter.removeAllFooterView();
            }
            // Footer handling is rechecked after layout, because a short list that fits on screen
            // should not show the end footer.
            hideFooterViewIfNotFullPage(mRecyclerView);
        }
    }

    @Override
    public void onFirstPageError(Error e) {
        mSwipeRefreshLayout.setRefreshing(false);
        showNetErrorView();
    }

    @Override
    public void onNextPageSuccess() {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
        // The whole list is set again rather than appended, because the presenter keeps every page
        // in one list.
        mAdapter.setNewData(mFetcher.getData());
        checkIsLastPage();
    }

    @Override
    public void onNextPageError(Error e) {
        // Marks load-more as failed so it can be retried; the loaded items stay and the error text
        // is toasted.
        mAdapter.loadMoreFail();
        YXToastUtil.showToast(e.getMessage());
    }

    /**
     * On the last page, ends load-more and adds the end-of-list footer; otherwise clears footers
     * so none shows mid-list.
     */
    private void checkIsLastPage(){
        if (!mFetcher.hasMoreData()) {
            mAdapter.loadMoreEnd(true);
            View footer = getLayoutInflater().inflate(R.layout.common_recycler_footer_layout,null);
            mAdapter.setFooterView(footer);
        }else {
            mAdapter.removeAllFooterView();
        }
    }

    @Override
    public void showNoDataView() {
        mAdapter.setEmptyView(R.layout.data_empty_layout);
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // hideExceptionView in onFirstPageSuccess clears this loading view once the reload
        // succeeds.
        showLoadingView();
        mFetcher.fetchFirstPage();
    }

    public void hideFooterViewIfNotFullPage(final RecyclerView recyclerView){
        if (recyclerView != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null && manager instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                // Posted so the check runs after the new data has been laid out. Example: 5 items
                // all visible gives last position 4, and 4 + 1 equals a count of 5, so footers are
                // removed; 30 items with 10 visible gives 9 + 1 ≠ 30, so checkIsLastPage decides.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        //如果不满一屏，则不显示上拉加载view
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 != recyclerView.getAdapter().getItemCount()) {
                            checkIsLastPage();
                        } else {
                            mAdapter.removeAllFooterView();
                        }
                    }
                });

            }
        }
    }
    /**
     * Called once from initView, before the load-more listener is attached, so it must return a
     * non-null adapter.
     */
    protected abstract BaseQuickAdapter initAdapter();
}
