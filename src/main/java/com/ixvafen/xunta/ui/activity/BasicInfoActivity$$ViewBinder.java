/*
 * Attaches the views of BasicInfoActivity for ButterKnife at bind time and detaches them at
 * unbind. bind looks up each view by its resource id and stores it in the matching package-visible
 * field of the target. For the eight clickable views it also installs a listener that forwards to
 * the target's single onClick method. unbind clears the same thirteen fields.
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

/**
 * Applies to BasicInfoActivity and any subclass of it, because all fields and onClick are reached
 * through the type parameter.
 */
public class BasicInfoActivity$$ViewBinder<T extends BasicInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local view is reused for each lookup. A listener is always attached to the view
    // returned by the lookup just before it.
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so a renamed or removed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.etNickname, "field 'etNickname'");
    // castView converts the found view to the declared field type and names the field in the error
    // if that cast fails.
    target.etNickname = finder.castView(view, R.id.etNickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.txtSex, "field 'txtSex'");
    target.txtSex = finder.castView(view, R.id.txtSex, "field 'txtSex'");
    // The description names both the field and the method, because this view is needed for the
    // click binding as well as the field.
    view = finder.findRequiredView(source, R.id.llSex, "field 'llSex' and method 'onClick'");
    target.llSex = finder.castView(view, R.id.llSex, "field 'llSex'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a fast double
    // tap does not run onClick twice. Every clickable view here calls the same target.onClick,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtMarryTime, "field 'txtMarryTime'");
    target.txtMarryTime = finder.castView(view, R.id.txtMarryTime, "field 'txtMarryTime'");
    view = finder.findRequiredView(source, R.id.llMarryTime, "field 'llMarryTime' and method 'onClick'");
    target.llMarryTime = finder.castView(view, R.id.llMarryTime, "field 'llMarryTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtIncome, "field 'txtIncome'");
    target.txtIncome = finder.castView(view, R.id.txtIncome, "field 'txtIncome'");
    view = finder.findRequiredView(source, R.id.llIncome, "field 'llIncome' and method 'onClick'");
    target.llIncome = finder.castView(view, R.id.llIncome, "field 'llIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.llAddress, "field 'llAddress' and method 'onClick'");
    target.llAddress = finder.castView(view, R.id.llAddress, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txtCommit, imgIcon, txtBirth and txtHeight are themselves the click targets. For sex, marry
    // time, income and address, the enclosing LinearLayout is the click target instead.
    view = finder.findRequiredView(source, R.id.txtCommit, "field 'txtCommit' and method 'onClick'");
    target.txtCommit = finder.castView(view, R.id.txtCommit, "field 'txtCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon' and method 'onClick'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtBirth, "field 'txtBirth' and method 'onClick'");
    target.txtBirth = finder.castView(view, R.id.txtBirth, "field 'txtBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtHeight, "field 'txtHeight' and method 'onClick'");
    target.txtHeight = finder.castView(view, R.id.txtHeight, "field 'txtHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, so the activity no longer holds the bound views. The click
   * listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etNickname = null;
    target.txtSex = null;
    target.llSex = null;
    target.txtMarryTime = null;
    target.llMarryTime = null;
    target.txtIncome = null;
    target.llIncome = null;
    target.txtAddress = null;
    target.llAddress = null;
    target.txtCommit = null;
    target.imgIcon = null;
    target.txtBirth = null;
    target.txtHeight = null;
  }
}
