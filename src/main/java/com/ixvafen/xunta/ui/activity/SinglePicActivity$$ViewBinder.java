/*
 * Binds SinglePicActivity's one view: bind finds imgBig by id, failing if the layout lacks it, and
 * casts it into the field, and unbind nulls it. No click handler is attached.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class SinglePicActivity$$ViewBinder<T extends SinglePicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBig, "field 'imgBig'");
    target.imgBig = finder.castView(view, R.id.imgBig, "field 'imgBig'");
  }

  @Override
  public void unbind(T target) {
    target.imgBig = null;
  }
}
