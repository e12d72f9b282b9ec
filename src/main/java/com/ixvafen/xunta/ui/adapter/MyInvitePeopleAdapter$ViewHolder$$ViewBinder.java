/*
 * Connects each view field of a MyInvitePeopleAdapter.ViewHolder to the matching child of a row,
 * and later clears those fields. bind looks up one id per field with findOptionalView, which does
 * not require the id to be in the layout, and then castView casts the result to the field's
 * declared type. The quoted field name is what ButterKnife reports if a lookup or cast fails.
 * unbind sets the same eleven fields back to null, so the holder stops keeping the row's views.
 */
package com.ixvafen.xunta.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.widget.CustomImageView;

/**
 * ButterKnife.bind uses this binder for any ViewHolder subtype T, writing straight into T's
 * package-visible fields.
 */
public class MyInvitePeopleAdapter$ViewHolder$$ViewBinder<T extends MyInvitePeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView with a null description matches the @Nullable fields, so a row layout
    // without this id is allowed.
    view = finder.findOptionalView(source, R.id.imgUser, null);
    target.imgUser = finder.<CustomImageView>castView(view, R.id.imgUser, "field 'imgUser'");
    view = finder.findOptionalView(source, R.id.txtName, null);
    target.txtName = finder.<TextView>castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findOptionalView(source, R.id.txtAge, null);
    target.txtAge = finder.<TextView>castView(view, R.id.txtAge, "field 'txtAge'");
    view = finder.findOptionalView(source, R.id.txtCertify, null);
    target.txtCertify = finder.<TextView>castView(view, R.id.txtCertify, "field 'txtCertify'");
    view = finder.findOptionalView(source, R.id.txtAddress, null);
    target.txtAddress = finder.<TextView>castView(view, R.id.txtAddress, "field 'txtAddress'");
    view = finder.findOptionalView(source, R.id.txtIncome, null);
    target.txtIncome = finder.<TextView>castView(view, R.id.txtIncome, "field 'txtIncome'");
    view = finder.findOptionalView(source, R.id.txtOpen, null);
    target.txtOpen = finder.<TextView>castView(view, R.id.txtOpen, "field 'txtOpen'");
    view = finder.findOptionalView(source, R.id.txtOpen2, null);
    target.txtOpen2 = finder.<TextView>castView(view, R.id.txtOpen2, "field 'txtOpen2'");
    view = finder.findOptionalView(source, R.id.txtAddress1, null);
    target.txtAddress1 = finder.<TextView>castView(view, R.id.txtAddress1, "field 'txtAddress1'");
    view = finder.findOptionalView(source, R.id.imgAddress, null);
    target.imgAddress = finder.<ImageView>castView(view, R.id.imgAddress, "field 'imgAddress'");
    view = finder.findOptionalView(source, R.id.imgIncome, null);
    target.imgIncome = finder.<ImageView>castView(view, R.id.imgIncome, "field 'imgIncome'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared; the holder itself stays usable for a later bind.
    target.imgUser = null;
    target.txtName = null;
    target.txtAge = null;
    target.txtCertify = null;
    target.txtAddress = null;
    target.txtIncome = null;
    target.txtOpen = null;
    target.txtOpen2 = null;
    target.txtAddress1 = null;
    target.imgAddress = null;
    target.imgIncome = null;
  }
}
