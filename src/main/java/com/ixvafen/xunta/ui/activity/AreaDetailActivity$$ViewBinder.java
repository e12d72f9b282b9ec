/*
 * ButterKnife binder for AreaDetailActivity: bind first lets the parent binder attach the
 * inherited views, then finds the required txtNoData view and assigns it, and unbind reverses
 * this, clearing the field after the parent has unbound.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity$$ViewBinder;

public class AreaDetailActivity$$ViewBinder<T extends AreaDetailActivity> extends RecycleViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.txtNoData, "field 'txtNoData'");
    target.txtNoData = finder.castView(view, R.id.txtNoData, "field 'txtNoData'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.txtNoData = null;
  }
}
