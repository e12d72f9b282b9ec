/*
 * Connects SetOtherActivity's fields to the views of its layout and sends taps to its single
 * onClick handler. bind looks up each required view by id in the source, casts it into the
 * matching field of the target, and gives every view except the text input a
 * DebouncingOnClickListener that forwards to target.onClick. unbind sets the same sixteen fields
 * back to null so the activity stops referring to the views. bind has to run once the layout is in
 * place, and unbind reverses exactly what bind assigned.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class SetOtherActivity$$ViewBinder<T extends SetOtherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
   * here, with the description string naming the field, instead of leaving a field null for later
   * code to trip over.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listeners below call through target rather than
    // this variable, so reassigning it does not change what an earlier listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.etBiaoZhun, "field 'etBiaoZhun'");
    // castView turns the found View into the field's declared type, EditText here; a widget of
    // another type under this id raises an error that names this field.
    target.etBiaoZhun = finder.castView(view, R.id.etBiaoZhun, "field 'etBiaoZhun'");
    // The description mentions both the field and onClick because this view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.txtAge2, "field 'txtAge2' and method 'onClick'");
    target.txtAge2 = finder.castView(view, R.id.txtAge2, "field 'txtAge2'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap on a row opens one
    // picker instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen clickable views share this one target method, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtHeight2, "field 'txtHeight2' and method 'onClick'");
    target.txtHeight2 = finder.castView(view, R.id.txtHeight2, "field 'txtHeight2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtWeight2, "field 'txtWeight2' and method 'onClick'");
    target.txtWeight2 = finder.castView(view, R.id.txtWeight2, "field 'txtWeight2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtIncomeOfYear2, "field 'txtIncomeOfYear2' and method 'onClick'");
    target.txtIncomeOfYear2 = finder.castView(view, R.id.txtIncomeOfYear2, "field 'txtIncomeOfYear2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtAddress2, "field 'txtAddress2' and method 'onClick'");
    target.txtAddress2 = finder.castView(view, R.id.txtAddress2, "field 'txtAddress2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtHome2, "field 'txtHome2' and method 'onClick'");
    target.txtHome2 = finder.castView(view, R.id.txtHome2, "field 'txtHome2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtMaritalStatus2, "field 'txtMaritalStatus2' and method 'onClick'");
    target.txtMaritalStatus2 = finder.castView(view, R.id.txtMaritalStatus2, "field 'txtMaritalStatus2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtFaith2, "field 'txtFaith2' and method 'onClick'");
    target.txtFaith2 = finder.castView(view, R.id.txtFaith2, "field 'txtFaith2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtIsDrink2, "field 'txtIsDrink2' and method 'onClick'");
    target.txtIsDrink2 = finder.castView(view, R.id.txtIsDrink2, "field 'txtIsDrink2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtIsSmoke2, "field 'txtIsSmoke2' and method 'onClick'");
    target.txtIsSmoke2 = finder.castView(view, R.id.txtIsSmoke2, "field 'txtIsSmoke2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtHadChild2, "field 'txtHadChild2' and method 'onClick'");
    target.txtHadChild2 = finder.castView(view, R.id.txtHadChild2, "field 'txtHadChild2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtStar2, "field 'txtStar2' and method 'onClick'");
    target.txtStar2 = finder.castView(view, R.id.txtStar2, "field 'txtStar2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtMeanimal2, "field 'txtMeanimal2' and method 'onClick'");
    target.txtMeanimal2 = finder.castView(view, R.id.txtMeanimal2, "field 'txtMeanimal2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Skip and confirm are bound exactly like the picker rows; what makes them different lives
    // only in the activity's onClick switch.
    view = finder.findRequiredView(source, R.id.txtSkip, "field 'txtSkip' and method 'onClick'");
    target.txtSkip = finder.castView(view, R.id.txtSkip, "field 'txtSkip'");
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
   * Clears every field that bind assigned, in any order, without touching the listeners already
   * attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.etBiaoZhun = null;
    target.txtAge2 = null;
    target.txtHeight2 = null;
    target.txtWeight2 = null;
    target.txtIncomeOfYear2 = null;
    target.txtAddress2 = null;
    target.txtHome2 = null;
    target.txtMaritalStatus2 = null;
    target.txtFaith2 = null;
    target.txtIsDrink2 = null;
    target.txtIsSmoke2 = null;
    target.txtHadChild2 = null;
    target.txtStar2 = null;
    target.txtMeanimal2 = null;
    target.txtSkip = null;
    target.txtConfirm = null;
  }
}
