/*
 * Fills AreaAdapter.ViewHolder's image and two text fields from a row view. Each lookup is
 * optional, matching the @Nullable fields, so a missing id leaves its field null instead of
 * throwing. unbind clears all three fields.
 */
package com.ixvafen.xunta.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class AreaAdapter$ViewHolder$$ViewBinder<T extends AreaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.imgBack, null);
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findOptionalView(source, R.id.txtName, null);
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findOptionalView(source, R.id.txtContent, null);
    target.txtContent = finder.castView(view, R.id.txtContent, "field 'txtContent'");
  }

  /**
   * Clears the three fields so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.txtName = null;
    target.txtContent = null;
  }
}
