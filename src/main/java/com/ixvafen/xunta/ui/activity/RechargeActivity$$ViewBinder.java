/*
 * Binds the recharge form: the amount field, the two payment check boxes and the confirm button.
 * Taps on the boxes and the button all go to RechargeActivity.onClick. The amount field has no
 * listener and is read on confirm. Missing ids fail at bind time, and unbind nulls all four
 * fields.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.etAmount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.chkAlipay, "field 'chkAlipay' and method 'onClick'");
    target.chkAlipay = finder.castView(view, R.id.chkAlipay, "field 'chkAlipay'");
    // A CheckBox toggles itself before this listener runs. onClick then sets both boxes
    // explicitly, so tapping the box that is already ticked leaves it ticked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chkWeChat, "field 'chkWeChat' and method 'onClick'");
    target.chkWeChat = finder.castView(view, R.id.chkWeChat, "field 'chkWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onClick'");
    target.txtConfirm = finder.castView(view, R.id.txtConfirm, "field 'txtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etAmount = null;
    target.chkAlipay = null;
    target.chkWeChat = null;
    target.txtConfirm = null;
  }
}
