/*
 * Binds RecycleViewActivity's required recyclerView field and clears it on unbind; binding fails
 * when the layout has no view with that id.
 */
package com.ixvafen.xunta.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class RecycleViewActivity$$ViewBinder<T extends RecycleViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
