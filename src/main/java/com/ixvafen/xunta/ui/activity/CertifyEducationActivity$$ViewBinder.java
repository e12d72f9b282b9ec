/*
 * Binds the three view fields of CertifyEducationActivity to views in the layout source and clears
 * them again. bind looks up each id as a required view and casts it to the field's type. unbind
 * nulls the same fields, so the activity must not touch them afterwards.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class CertifyEducationActivity$$ViewBinder<T extends CertifyEducationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field, so a failed lookup or cast can
   * report which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtSelect1, "field 'txtSelect1'");
    target.txtSelect1 = finder.castView(view, R.id.txtSelect1, "field 'txtSelect1'");
    view = finder.findRequiredView(source, R.id.imgAddCarPhoto, "field 'imgAddCarPhoto'");
    target.imgAddCarPhoto = finder.castView(view, R.id.imgAddCarPhoto, "field 'imgAddCarPhoto'");
    view = finder.findRequiredView(source, R.id.etDescripeSchool, "field 'etDescripeSchool'");
    target.etDescripeSchool = finder.castView(view, R.id.etDescripeSchool, "field 'etDescripeSchool'");
  }

  /**
   * Resets every field that bind set, leaving no references to the old views.
   */
  @Override public void unbind(T target) {
    target.txtSelect1 = null;
    target.imgAddCarPhoto = null;
    target.etDescripeSchool = null;
  }
}
