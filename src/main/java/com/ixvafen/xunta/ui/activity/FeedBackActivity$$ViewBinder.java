/*
 * Connects the five views of the feedback screen to fields of the target activity and sends clicks
 * on the image picker icon to its no-argument onClick. Views are found by id on the given source,
 * so bind has to follow layout inflation, and a missing id fails at once. unbind nulls the same
 * five fields so the activity no longer references its views.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class FeedBackActivity$$ViewBinder<T extends com.ixvafen.xunta.ui.activity.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etQuestion, "field 'etQuestion'");
    target.etQuestion = finder.castView(view, R.id.etQuestion, "field 'etQuestion'");
    view = finder.findRequiredView(source, R.id.txtCurTextLength, "field 'txtCurTextLength'");
    target.txtCurTextLength = finder.castView(view, R.id.txtCurTextLength, "field 'txtCurTextLength'");
    view = finder.findRequiredView(source, R.id.llAddImg, "field 'llAddImg'");
    target.llAddImg = finder.castView(view, R.id.llAddImg, "field 'llAddImg'");
    view = finder.findRequiredView(source, R.id.imgSelector, "field 'imgSelector' and method 'onClick'");
    target.imgSelector = finder.castView(view, R.id.imgSelector, "field 'imgSelector'");
    // The listener is placed on the picker icon found just above. The debouncing wrapper discards
    // a second tap that lands before the first has been handled, so the selector opens once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.etContact, "field 'etContact'");
    target.etContact = finder.castView(view, R.id.etContact, "field 'etContact'");
  }

  /**
   * This only drops the field references. The click listener stays on the view until the view
   * itself is released.
   */
  @Override public void unbind(T target) {
    target.etQuestion = null;
    target.txtCurTextLength = null;
    target.llAddImg = null;
    target.imgSelector = null;
    target.etContact = null;
  }
}
