/*
 * Wires LogOffActivity's six label and checkbox pairs from its layout into the activity's fields,
 * and routes clicks on every checkbox to the activity's single onClick handler. bind looks each
 * view up by id with findRequiredView, which fails with the given description if the id is absent,
 * then casts it to the field's type. unbind nulls the same twelve fields so the activity no longer
 * references the views.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class LogOffActivity$$ViewBinder<T extends LogOffActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each checkbox listener is attached right after the
    // local is assigned that checkbox, so reordering these statements would attach a listener to
    // the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.txt1, "field 'txt1'");
    target.txt1 = finder.castView(view, R.id.txt1, "field 'txt1'");
    view = finder.findRequiredView(source, R.id.chk1, "field 'chk1' and method 'onClick'");
    target.chk1 = finder.castView(view, R.id.chk1, "field 'chk1'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through the main thread, so rapid taps reach onClick once. doClick passes the clicked view
    // through, which lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt2, "field 'txt2'");
    target.txt2 = finder.castView(view, R.id.txt2, "field 'txt2'");
    view = finder.findRequiredView(source, R.id.chk2, "field 'chk2' and method 'onClick'");
    target.chk2 = finder.castView(view, R.id.chk2, "field 'chk2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt3, "field 'txt3'");
    target.txt3 = finder.castView(view, R.id.txt3, "field 'txt3'");
    view = finder.findRequiredView(source, R.id.chk3, "field 'chk3' and method 'onClick'");
    target.chk3 = finder.castView(view, R.id.chk3, "field 'chk3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt4, "field 'txt4'");
    target.txt4 = finder.castView(view, R.id.txt4, "field 'txt4'");
    view = finder.findRequiredView(source, R.id.chk4, "field 'chk4' and method 'onClick'");
    target.chk4 = finder.castView(view, R.id.chk4, "field 'chk4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt5, "field 'txt5'");
    target.txt5 = finder.castView(view, R.id.txt5, "field 'txt5'");
    view = finder.findRequiredView(source, R.id.chk5, "field 'chk5' and method 'onClick'");
    target.chk5 = finder.castView(view, R.id.chk5, "field 'chk5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt6, "field 'txt6'");
    target.txt6 = finder.castView(view, R.id.txt6, "field 'txt6'");
    view = finder.findRequiredView(source, R.id.chk6, "field 'chk6' and method 'onClick'");
    target.chk6 = finder.castView(view, R.id.chk6, "field 'chk6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must clear every field that bind sets; a field assigned in bind but left out here would keep
   * referencing its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.txt1 = null;
    target.chk1 = null;
    target.txt2 = null;
    target.chk2 = null;
    target.txt3 = null;
    target.chk3 = null;
    target.txt4 = null;
    target.chk4 = null;
    target.txt5 = null;
    target.chk5 = null;
    target.txt6 = null;
    target.chk6 = null;
  }
}
