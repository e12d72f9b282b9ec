/*
 * Connects ReportActivity's widget fields to views found by id in the given source. Clicks on the
 * reason label and on the image picker are sent to the activity's onClick, through listeners that
 * ignore rapid repeat taps. bind must run before the activity reads those fields, and unbind
 * clears them afterwards.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each description string only names the field, and the
    // handler where there is one, if the lookup or cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.txtSelect1, "field 'txtSelect1' and method 'onClick'");
    target.txtSelect1 = finder.castView(view, R.id.txtSelect1, "field 'txtSelect1'");
    // Both clickable views share a single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etDescripeSchool, "field 'etDescripeSchool'");
    target.etDescripeSchool = finder.castView(view, R.id.etDescripeSchool, "field 'etDescripeSchool'");
    view = finder.findRequiredView(source, R.id.txtCurTextLength, "field 'txtCurTextLength'");
    target.txtCurTextLength = finder.castView(view, R.id.txtCurTextLength, "field 'txtCurTextLength'");
    view = finder.findRequiredView(source, R.id.llAddImg, "field 'llAddImg'");
    target.llAddImg = finder.castView(view, R.id.llAddImg, "field 'llAddImg'");
    view = finder.findRequiredView(source, R.id.imgSelector, "field 'imgSelector' and method 'onClick'");
    target.imgSelector = finder.castView(view, R.id.imgSelector, "field 'imgSelector'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
   // Only the five bound fields are cleared here; the click listeners stay on the views.
   target.txtSelect1 =null;
    target.etDescripeSchool = null;
    target.txtCurTextLength = null;
    target.llAddImg = null;
    target.imgSelector = null;

  }
}
