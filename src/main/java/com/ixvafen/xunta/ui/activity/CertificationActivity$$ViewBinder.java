/*
 * Connects CertificationActivity's four views to its fields and sends taps on all of them to the
 * one onClick, which tells them apart by view id. bind looks up each id in the given source, casts
 * the view into its field and then sets a DebouncingOnClickListener, which ignores taps that come
 * in quick succession. unbind nulls the same four fields, so the binder no longer holds the
 * activity's views.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class CertificationActivity$$ViewBinder<T extends CertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source. Its message names both the
    // field and the method, so the error says what the missing view was needed for.
    view = finder.findRequiredView(source, R.id.imgCardFront, "field 'imgCardFront' and method 'onClick'");
    target.imgCardFront = finder.castView(view, R.id.imgCardFront, "field 'imgCardFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCardBack, "field 'imgCardBack' and method 'onClick'");
    target.imgCardBack = finder.castView(view, R.id.imgCardBack, "field 'imgCardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgFace, "field 'imgFace' and method 'onClick'");
    target.imgFace = finder.castView(view, R.id.imgFace, "field 'imgFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtSubmit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = finder.castView(view, R.id.txtSubmit, "field 'txtSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgCardFront = null;
    target.imgCardBack = null;
    target.imgFace = null;
    target.txtSubmit = null;
  }
}
