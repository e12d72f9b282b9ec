/*
 * Finds the seven child views of a StrollAroundAdapter row (name, photo, marriage hope,
 * certification, address, tag flow layout and content) and stores them in the ViewHolder's fields.
 * Each lookup is optional, so an absent id leaves its field null instead of throwing, while
 * castView still converts the found view to the field's type.
 */
package com.ixvafen.xunta.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class StrollAroundAdapter$ViewHolder$$ViewBinder<T extends StrollAroundAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.txtName, null);
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findOptionalView(source, R.id.imgBigPhoto, null);
    target.imgBigPhoto = finder.castView(view, R.id.imgBigPhoto, "field 'imgBigPhoto'");
    view = finder.findOptionalView(source, R.id.txtHope, null);
    target.txtHope = finder.castView(view, R.id.txtHope, "field 'txtHope'");
    view = finder.findOptionalView(source, R.id.txtIsCertify, null);
    target.txtIsCertify = finder.castView(view, R.id.txtIsCertify, "field 'txtIsCertify'");
    view = finder.findOptionalView(source, R.id.txtAddress, null);
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    view = finder.findOptionalView(source, R.id.llTag, null);
    target.llTag = finder.castView(view, R.id.llTag, "field 'llTag'");
    view = finder.findOptionalView(source, R.id.txtContent, null);
    target.txtContent = finder.castView(view, R.id.txtContent, "field 'txtContent'");
  }

  /**
   * Clearing all seven fields drops the holder's references to the row's views; every field must
   * be reset here to match the binding above.
   */
  @Override
  public void unbind(T target) {
    target.txtName = null;
    target.imgBigPhoto = null;
    target.txtHope = null;
    target.txtIsCertify = null;
    target.txtAddress = null;
    target.llTag = null;
    target.txtContent = null;
  }
}
