/*
 * Wires the withdrawal screen's four widgets into the activity's fields and sends taps on the
 * confirm view to the activity's onClick. bind has to run before the activity reads any of these
 * fields, and unbind clears them again. Every lookup here is required, so a layout missing one of
 * these ids fails inside bind instead of leaving a field null.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class WithDrawalActivity$$ViewBinder<T extends WithDrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtRemainAmount, "field 'txtRemainAmount'");
    target.txtRemainAmount = finder.castView(view, R.id.txtRemainAmount, "field 'txtRemainAmount'");
    view = finder.findRequiredView(source, R.id.etAlipay, "field 'etAlipay'");
    target.etAlipay = finder.castView(view, R.id.etAlipay, "field 'etAlipay'");
    view = finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.etAmount, "field 'etAmount'");
    // This single lookup serves both the txtConfirm field and the click listener attached below.
    view = finder.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onClick'");
    target.txtConfirm = finder.castView(view, R.id.txtConfirm, "field 'txtConfirm'");
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, which keeps onClick from firing twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity does not keep references to views after it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.txtRemainAmount = null;
    target.etAlipay = null;
    target.etAmount = null;
    target.txtConfirm = null;
  }
}
