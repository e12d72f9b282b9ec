package com.ixvafen.xunta.ui.activity.base;

import android.os.Bundle;
import android.view.View;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;

/**
 * SwipeRecycleViewActivity for a screen that draws its own header with its own back button
 * (StrollAroundActivity: empty title, imgBack): the shared toolbar, when the layout has one, is
 * hidden. Refresh, paging and bd are those of SwipeRecycleViewActivity.
 */
public abstract class SwipeRecycleViewActivity2<P extends RefreshAndLoadMorePresenter, A extends BaseAdapter<?, M, ?>, M>
        extends SwipeRecycleViewActivity<P, A, M> {

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }
}
