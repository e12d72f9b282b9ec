/*
 * Binds the SwipeRefreshLayout of a SwipeRecycleViewActivity on top of the views its parent binder
 * sets, and clears it again on unbind.
 */
package com.ixvafen.xunta.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class SwipeRecycleViewActivity$$ViewBinder<T extends SwipeRecycleViewActivity> extends RecycleViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent binder first so that every field declared higher up is bound as well.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.swipeRefreshLayout = null;
  }
}
