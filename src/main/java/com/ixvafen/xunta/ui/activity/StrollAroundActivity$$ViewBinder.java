/*
 * Binds StrollAroundActivity's back and register views. super.bind runs first, so the parent
 * class's fields are bound before these two. Both views get a debounced listener that forwards the
 * click to target.onClick. unbind likewise clears the parent's fields through super, then sets
 * imgBack and btnRegister to null.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.activity.base.SwipeRecycleViewActivity2$$ViewBinder;

public class StrollAroundActivity$$ViewBinder<T extends StrollAroundActivity> extends SwipeRecycleViewActivity2$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.imgBack = null;
    target.btnRegister = null;
  }
}
