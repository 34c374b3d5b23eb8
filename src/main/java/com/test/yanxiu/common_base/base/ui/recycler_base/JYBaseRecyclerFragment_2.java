/*
 * This list page hands loading to mFetcher. doBusiness and pull-to-refresh ask for the first page,
 * the adapter's load-more asks for the next one, and the fetcher answers through the
 * IDataFetcherCallback methods here. Each success callback replaces the adapter data with the
 * fetcher's getData list and then sets the list's end state from hasMoreData. mFetcher and
 * mAdapter must be assigned before initView runs, because both are used there without null checks,
 * and mFetcher.clear runs when the view is destroyed.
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

/**
 * Paged list screen like JyBaseRecyclerFragment, but the fetching is done by a separate
 * IDataFetcher. Subclasses assign mFetcher (with its callback) and mAdapter before initView runs
 * here; the layout must hold swipe_refresh_layout and rv.
 */
public class JYBaseRecyclerFragment_2<P extends IYXBasePresenter> extends JYBaseFragment<P> implements IDataFetcherCallback {

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;
    protected IDataFetcher mFetcher;

    @Override
    protected P initPresenterImpl() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.common_recycler_view_fragment;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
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
        // Load-more is bound to mRecyclerView, so scrolling to the end of the list makes the
        // adapter call fetchNextPage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mFetcher.fetchNextPage();
            }
        }, mRecyclerView);
        // The header and the empty view can be shown at the same time, so a header stays visible
        // over an empty list.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void doBusiness() {
        // The first load shows the swipe spinner rather than the status layer's loading view.
        mSwipeRefreshLayout.setRefreshing(true);
        mFetcher.fetchFirstPage();
    }

    @Override
    public void onFirstPageSuccess() {
        // This clears an earlier error screen, for example after a retry, before showing the new
        // list.
        hideExceptionView();
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(mFetcher.getData());
        // An empty first page shows the adapter's empty view and sets no footer.
        if (mFetcher.getData().isEmpty()) {
            showNoDataView();
        } else {
            showLastPageState();
        }
    }

    @Override
    public void onFirstPageError(Error e) {
        // Every first-page error, whatever its cause, is shown as the network-error screen with
        // retry.
        mSwipeRefreshLayout.setRefreshing(false);
        showNetErrorView();
    }

    @Override
    public void onNextPageSuccess() {
        mSwipeRefreshLayout.setRefreshing(false);
        // loadMoreComplete ends the load-more state. setNewData then replaces the whole list with
        // getData rather than appending to it.
        mAdapter.loadMoreComplete();
        mAdapter.setNewData(mFetcher.getData());
        showLastPageState();
    }

    @Override
    public void onNextPageError(Error e) {
        // A next-page error keeps the rows already loaded, marks load-more as failed and shows the
        // error message as a toast.
        mAdapter.loadMoreFail();
        YXToastUtil.showToast(e.getMessage());
    }

    /**
     * Last page: end load-more and show the common footer. Otherwise drop any footer.
     */
    private void showLastPageState() {
        if (!mFetcher.hasMoreData()) {
            // loadMoreEnd(true) hides the adapter's own end view, so the inflated common footer is
            // the only end marker.
            mAdapter.loadMoreEnd(true);
            mAdapter.setFooterView(getLayoutInflater().inflate(R.layout.common_recycler_footer_layout, null));
        } else {
            // While more pages remain, this removes any footer left from an earlier last-page
            // state, for example after a refresh.
            mAdapter.removeAllFooterView();
        }
    }

    @Override
    public void showNoDataView() {
        // This replaces the status-layer version: the empty state is the adapter's empty view
        // inside the still-visible list, so pull-to-refresh keeps working.
        mAdapter.setEmptyView(R.layout.data_empty_layout);
    }

    @Override
    public void onRetryClick() {
        // The superclass hides the error layer, then the status-layer loading view is shown while
        // the first page is fetched again.
        super.onRetryClick();
        showLoadingView();
        mFetcher.fetchFirstPage();
    }

    @Override
    public void onDestroyView() {
        // The fetcher is cleared before the superclass destroys the view.
        mFetcher.clear();
        super.onDestroyView();
    }
}
