/*
 * Base fragment that shows a presenter-fed list in a RecyclerView with a progress/error panel,
 * pull-to-refresh and scroll-triggered paging. The presenter drives it through ListDisplay:
 * showLoading, then showItems and hideLoading, or showListError on failure. Whether a swipe
 * refresh is in progress decides how new items are applied: a refresh replaces the list, anything
 * else appends. Paging is a one-shot flag that a scroll to the end clears and showItems sets
 * again.
 */
package com.fendetix.list.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendetix.resources.AppResources;
import com.fendetix.mvp.view.MvpFragment;
import com.fendetix.mvp.view.Presenter;

import java.util.Collection;

public abstract class BaseListFragment<V extends ListDisplay<T>, P extends Presenter<V>,
        A extends ProgressAdapter, T> extends MvpFragment<V, P>
        implements SwipeRefreshLayout.OnRefreshListener, ListDisplay<T> {

    private A adapter;
    /**
     * Whether swipe-to-refresh is allowed once loading ends; hideLoading consults it.
     */
    private boolean refreshEnabled;

    private LoadMoreListener loadMoreListener;
    /**
     * Cleared when the end-of-list callback fires and set again by showItems, so one page request
     * is sent per delivered batch.
     */
    private boolean loadMoreArmed;

    RecyclerView recyclerView;

    View progressContainer;
    ProgressBar progressBar;
    TextView progressLabel;

    SwipeRefreshLayout swipeRefresh;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because setUpList and setUpSwipeRefresh use them.
        bindViews(view);
        setUpList();
        setUpSwipeRefresh();
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(AppResources.ViewIds.list);

        progressContainer = view.findViewById(AppResources.ViewIds.progress_container);
        progressBar = view.findViewById(AppResources.ViewIds.progress);
        progressLabel = view.findViewById(AppResources.ViewIds.progress_label);

        swipeRefresh = view.findViewById(AppResources.ViewIds.swipe_to_refresh);
    }

    private void setUpSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(this);

        // Swipe refresh starts disabled; subclasses turn it on through setRefreshEnabled.
        setRefreshEnabled(false);
    }

    private void setUpList() {
        adapter = createAdapter();

        final LinearLayoutManager lm = createLayoutManager();
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy >= 0 skips upward scrolls; zero still passes, so scroll events with no
                // movement can trigger too.
                if (loadMoreArmed && dy >= 0) {
                    final int visibleItemCount = lm.getChildCount();
                    final int totalItemCount = lm.getItemCount();
                    final int firstVisibleItem = lm.findFirstVisibleItemPosition();

                    // With 10 rows visible from position 40 of 50, 40 + 10 >= 50 fires the
                    // callback.
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                        // End has been reached

                        if(null != loadMoreListener) {
                            // Disarmed before calling out, so further scroll events don't repeat
                            // the request before new items arrive.
                            loadMoreArmed = false;
                            loadMoreListener.onLoadMore();
                            Log.d(tag, "Scroll to load more triggered..");
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected abstract String getLoadingText();

    protected abstract A createAdapter();

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutIds.fragment_base_list;
    }

    @Override
    public void showLoading() {
        // The panel is skipped while a swipe refresh spins over existing rows; it still shows on
        // an empty list, and then the swipe spinner is stopped so only one indicator is visible.
        if (!swipeRefresh.isRefreshing() || adapter.isEmpty()) {
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            progressLabel.setVisibility(View.VISIBLE);
            progressLabel.setText(getLoadingText());

            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(false);
        }
    }

    public boolean isRefreshing() {
        return swipeRefresh.isRefreshing();
    }

    @Override
    public void showItems(Collection<T> items) {
        // During a refresh the list is cleared and refilled; otherwise items are appended, which
        // ProgressAdapter places before any spinner row.
        if (isRefreshing()) {
            adapter.clear();
            adapter.upsertAll(items);
        } else {
            adapter.addAll(items);
        }
        // Re-arms paging after each batch whenever a listener is set.
        loadMoreArmed = loadMoreListener != null;
    }

    @Override
    public void hideLoading() {
        progressContainer.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        // Swipe is re-enabled only if allowed, because showLoading disables it.
        if (refreshEnabled) {
            swipeRefresh.setEnabled(true);
        }
    }

    @Override
    public void clearItems() {
        adapter.clear();
    }

    @Override
    public void showListError(int labelId) {
        showErrorState(labelId);
    }

    public void showErrorState(int messageId) {
        hideLoading();

        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressLabel.setVisibility(View.VISIBLE);
        progressLabel.setText(messageId);

        swipeRefresh.setRefreshing(false);
        // Unlike hideLoading, this enables swipe even when refreshEnabled is false.
        swipeRefresh.setEnabled(true);
    }

    /**
     * Arms the load-more callback; it fires once at the end of the list and is armed again when
     * items are shown.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        loadMoreArmed = loadMoreListener != null;
    }

    /**
     * Needs the views bound in onViewCreated.
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        swipeRefresh.setEnabled(refreshEnabled);
    }

    protected A getAdapter() {
        return adapter;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
