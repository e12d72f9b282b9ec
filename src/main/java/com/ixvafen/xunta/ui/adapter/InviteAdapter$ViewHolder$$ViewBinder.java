/*
 * Connects each @Bind field of InviteAdapter.ViewHolder to the view with the same id in a row and
 * clears them again. ButterKnife.bind in the holder's constructor reaches bind here, and unbind
 * undoes it.
 */
package com.ixvafen.xunta.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.widget.CustomImageView;

public class InviteAdapter$ViewHolder$$ViewBinder<T extends InviteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.imgUser, null);
    target.imgUser = finder.castView(view, R.id.imgUser, "field 'imgUser'");
    view = finder.findOptionalView(source, R.id.txtName, null);
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findOptionalView(source, R.id.txtAge, null);
    target.txtAge = finder.castView(view, R.id.txtAge, "field 'txtAge'");
    view = finder.findOptionalView(source, R.id.txtCertify, null);
    target.txtCertify = finder.castView(view, R.id.txtCertify, "field 'txtCertify'");
    view = finder.findOptionalView(source, R.id.txtAddress, null);
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    view = finder.findOptionalView(source, R.id.txtIncome, null);
    target.txtIncome = finder.castView(view, R.id.txtIncome, "field 'txtIncome'");
    view = finder.findOptionalView(source, R.id.chk, null);
    target.chk = finder.castView(view, R.id.chk, "field 'chk'");
  }

  /**
   * Nulls the same seven fields that bind set, so the holder drops its view references; a field
   * added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.imgUser = null;
    target.txtName = null;
    target.txtAge = null;
    target.txtCertify = null;
    target.txtAddress = null;
    target.txtIncome = null;
    target.chk = null;
  }
}
