package com.ixvafen.xunta.ui.activity.base;

/**
 * SwipeRecycleViewActivity2 binds no views of its own: its RecyclerView and SwipeRefreshLayout are
 * bound by the SwipeRecycleViewActivity binder this one extends.
 */
public class SwipeRecycleViewActivity2$$ViewBinder<T extends SwipeRecycleViewActivity2> extends SwipeRecycleViewActivity$$ViewBinder<T> {
}
