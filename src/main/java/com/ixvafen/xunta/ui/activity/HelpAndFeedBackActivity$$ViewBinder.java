/*
 * Binds HelpAndFeedBackActivity's rlFeedBack field and sends its clicks to target.onClick(), on
 * top of the RecycleViewActivity base binder, whose bind and unbind run before this class's own
 * steps. The debouncing listener drops repeat taps that arrive before the first one is handled.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity$$ViewBinder;

public class HelpAndFeedBackActivity$$ViewBinder<T extends com.ixvafen.xunta.ui.activity.HelpAndFeedBackActivity> extends RecycleViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rlFeedBack, "field 'rlFeedBack' and method 'onClick'");
    target.rlFeedBack = finder.castView(view, R.id.rlFeedBack, "field 'rlFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rlFeedBack = null;
  }
}
