/*
 * Attaches the filter screen's views to a FilterActivity. bind looks up twelve views in the source
 * by resource id and stores each in the matching field of the target. For eleven of those views it
 * routes clicks to the target's single onClick method. unbind clears the same twelve fields so the
 * activity no longer holds the views. bind must run before the fields are used, and unbind once
 * they are no longer needed.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

/**
 * Generic over T so that any subclass of FilterActivity can be bound with the same field
 * assignments.
 */
public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through the same three steps. findRequiredView fails with the quoted
   * description if the id is absent from the layout. castView then converts the view to the
   * field's type. Finally the click listener, where there is one, is attached to the found view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search box gets no click listener; the activity wires its keyboard action itself.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.txtHeight, "field 'txtHeight' and method 'onClick'");
    target.txtHeight = finder.castView(view, R.id.txtHeight, "field 'txtHeight'");
    // Each listener forwards the clicked view, so the activity's onClick tells the eleven sources
    // apart by view id. The debouncing base class collapses rapid repeated taps into a single
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtAge, "field 'txtAge' and method 'onClick'");
    target.txtAge = finder.castView(view, R.id.txtAge, "field 'txtAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtIncomeOfYear, "field 'txtIncomeOfYear' and method 'onClick'");
    target.txtIncomeOfYear = finder.castView(view, R.id.txtIncomeOfYear, "field 'txtIncomeOfYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress' and method 'onClick'");
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtHome, "field 'txtHome' and method 'onClick'");
    target.txtHome = finder.castView(view, R.id.txtHome, "field 'txtHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtEducation, "field 'txtEducation' and method 'onClick'");
    target.txtEducation = finder.castView(view, R.id.txtEducation, "field 'txtEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtStar, "field 'txtStar' and method 'onClick'");
    target.txtStar = finder.castView(view, R.id.txtStar, "field 'txtStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtZodiac, "field 'txtZodiac' and method 'onClick'");
    target.txtZodiac = finder.castView(view, R.id.txtZodiac, "field 'txtZodiac'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtHadMarried, "field 'txtHadMarried' and method 'onClick'");
    target.txtHadMarried = finder.castView(view, R.id.txtHadMarried, "field 'txtHadMarried'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reset and confirm buttons share the same onClick entry point as the selector labels.
    view = finder.findRequiredView(source, R.id.txtReset, "field 'txtReset' and method 'onClick'");
    target.txtReset = finder.castView(view, R.id.txtReset, "field 'txtReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onClick'");
    target.txtConfirm = finder.castView(view, R.id.txtConfirm, "field 'txtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, including etSearch, so no view reference is kept past this
   * call. The click listeners remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.txtHeight = null;
    target.txtAge = null;
    target.txtIncomeOfYear = null;
    target.txtAddress = null;
    target.txtHome = null;
    target.txtEducation = null;
    target.txtStar = null;
    target.txtZodiac = null;
    target.txtHadMarried = null;
    target.txtReset = null;
    target.txtConfirm = null;
  }
}
