/*
 * Binds CheckSexActivity's two choice labels to its fields and sends taps on either to the same
 * onClick, which picks the sex from the view id. Each view is required, so binding throws if one
 * is missing; unbind clears both fields.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class CheckSexActivity$$ViewBinder<T extends CheckSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtMan, "field 'txtMan' and method 'onClick'");
    target.txtMan = finder.castView(view, R.id.txtMan, "field 'txtMan'");
    // The debouncing listener ignores a tap that quickly follows another, so a fast double tap
    // does not start the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtWoman, "field 'txtWoman' and method 'onClick'");
    target.txtWoman = finder.castView(view, R.id.txtWoman, "field 'txtWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtMan = null;
    target.txtWoman = null;
  }
}
