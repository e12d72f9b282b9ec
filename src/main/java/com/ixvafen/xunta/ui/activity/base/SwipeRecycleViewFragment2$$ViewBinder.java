package com.ixvafen.xunta.ui.activity.base;

/**
 * SwipeRecycleViewFragment2 binds no views of its own: its RecyclerView and SwipeRefreshLayout are
 * bound by the SwipeRecycleViewFragment binder this one extends.
 */
public class SwipeRecycleViewFragment2$$ViewBinder<T extends SwipeRecycleViewFragment2> extends SwipeRecycleViewFragment$$ViewBinder<T> {
}
