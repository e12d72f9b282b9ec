/*
 * Looks up the tag-name text view and selection image in an item view and assigns them to a
 * PersonalTagAdapter.ViewHolder; unbind sets both back to null. Each lookup is optional, so an
 * absent id leaves its field null instead of throwing.
 */
package com.ixvafen.xunta.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class PersonalTagAdapter$ViewHolder$$ViewBinder<T extends PersonalTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.txtTagName, null);
    target.txtTagName = finder.castView(view, R.id.txtTagName, "field 'txtTagName'");
    view = finder.findOptionalView(source, R.id.imgIsSelect, null);
    target.imgIsSelect = finder.castView(view, R.id.imgIsSelect, "field 'imgIsSelect'");
  }

  @Override
  public void unbind(T target) {
    target.txtTagName = null;
    target.imgIsSelect = null;
  }
}
