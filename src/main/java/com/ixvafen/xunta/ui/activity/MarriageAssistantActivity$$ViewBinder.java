/*
 * Binds MarriageAssistantActivity's two entry labels and sends taps on both to its onClick, which
 * branches on the view id. findRequiredView throws if either id is missing from the source, and
 * unbind drops both references.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class MarriageAssistantActivity$$ViewBinder<T extends MarriageAssistantActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtPersonal, "field 'txtPersonal' and method 'onClick'");
    target.txtPersonal = finder.castView(view, R.id.txtPersonal, "field 'txtPersonal'");
    // The debouncing listener ignores a tap that quickly follows another, so a double tap does not
    // open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtVip, "field 'txtVip' and method 'onClick'");
    target.txtVip = finder.castView(view, R.id.txtVip, "field 'txtVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtPersonal = null;
    target.txtVip = null;
  }
}
