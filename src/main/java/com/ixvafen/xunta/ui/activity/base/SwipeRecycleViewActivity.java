package com.ixvafen.xunta.ui.activity.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;
import com.ixvafen.xunta.ui.view.base.SwipeRefreshView;

/**
 * RecycleViewActivity inside a SwipeRefreshLayout (id swipeRefreshLayout). Pulling down sets
 * page to 1 and calls requestData(1), so the screen's own request reloads the first page and bd
 * replaces the rows. The screen calls refresh(false) when its result or error arrives.
 */
public abstract class SwipeRecycleViewActivity<P extends RefreshAndLoadMorePresenter, A extends BaseAdapter<?, M, ?>, M>
        extends RecycleViewActivity<P, A, M> implements SwipeRefreshView {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) {
                    // A next page is on its way; its rows would land on the reloaded list.
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                page = 1;
                requestData(page);
            }
        });
    }

    @Override
    public void loadMore() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            return;
        }
        super.loadMore();
    }

    /**
     * Shows or hides the refresh spinner. false also ends a next-page request, whether it brought
     * rows or an error, so the next scroll to the end can ask again.
     */
    @Override
    public void refresh(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
        if (!refreshing) {
            loading = false;
        }
    }
}
