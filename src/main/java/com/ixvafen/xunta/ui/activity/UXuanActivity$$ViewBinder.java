/*
 * Binds UXuanActivity's views for ButterKnife. It first lets the parent binder bind the shared
 * list views, then looks up the required txtApplication view and stores it on the activity.
 * Debounced clicks on that view go to the activity's no-argument onClick. unbind clears
 * txtApplication after the parent's unbind has run.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.activity.base.SwipeRecycleViewActivity$$ViewBinder;

public class UXuanActivity$$ViewBinder<T extends UXuanActivity> extends SwipeRecycleViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks txtApplication, and the description string names
    // the field and method in that error message.
    view = finder.findRequiredView(source, R.id.txtApplication, "field 'txtApplication' and method 'onClick'");
    target.txtApplication = finder.castView(view, R.id.txtApplication, "field 'txtApplication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.txtApplication = null;
  }
}
