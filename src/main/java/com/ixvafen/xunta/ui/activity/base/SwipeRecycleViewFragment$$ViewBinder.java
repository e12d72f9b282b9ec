/*
 * Binds the RecyclerView and SwipeRefreshLayout of a SwipeRecycleViewFragment from its inflated
 * view. ButterKnife.bind in onCreateView runs bind, and ButterKnife.unbind in onDestroyView clears
 * both fields.
 */
package com.ixvafen.xunta.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class SwipeRecycleViewFragment$$ViewBinder<T extends SwipeRecycleViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout without either id makes bind fail rather than leave a
    // null field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
