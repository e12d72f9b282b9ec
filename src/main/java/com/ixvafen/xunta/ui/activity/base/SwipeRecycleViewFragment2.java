package com.ixvafen.xunta.ui.activity.base;

import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;

/**
 * The base of the 包厢 tab (VideoFragment, a two-column grid). Its callers use nothing that differs
 * from SwipeRecycleViewFragment: the grid comes from the tab's provideLayoutManager, and the end
 * of the list is found from the last visible row, which works for a grid as well.
 */
public abstract class SwipeRecycleViewFragment2<P extends RefreshAndLoadMorePresenter, A extends BaseAdapter<?, M, ?>, M>
        extends SwipeRecycleViewFragment<P, A, M> {
}
