/*
 * Connects SettingActivity's views to its fields and routes their clicks to the activity. bind
 * looks up ten required views by id from the source and casts each one into the matching target
 * field. It then attaches a DebouncingOnClickListener to each view, and every listener forwards
 * the click to the one target.onClick(View), which branches on the view id. unbind nulls the same
 * ten fields. bind has to run after the layout exists and before any field is read, and the fields
 * are null again after unbind.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

/**
 * T is bounded to SettingActivity so that the direct assignments below compile against its
 * package-private view fields.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each listener closes over the final target, not over
    // this variable.
    View view;
    view = finder.findRequiredView(source, R.id.imgToggle, "field 'imgToggle' and method 'onClick'");
    target.imgToggle = finder.castView(view, R.id.imgToggle, "field 'imgToggle'");
    // DebouncingOnClickListener ignores further clicks on debounced views until its posted
    // re-enable has run on the main thread, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick; the id of the view passed in decides the branch
        // taken there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlHelp, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = finder.castView(view, R.id.rlHelp, "field 'rlHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlBlackList, "field 'rlBlackList' and method 'onClick'");
    target.rlBlackList = finder.castView(view, R.id.rlBlackList, "field 'rlBlackList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlLogOff, "field 'rlLogOff' and method 'onClick'");
    target.rlLogOff = finder.castView(view, R.id.rlLogOff, "field 'rlLogOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlClearCache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = finder.castView(view, R.id.rlClearCache, "field 'rlClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlRule, "field 'rlRule' and method 'onClick'");
    target.rlRule = finder.castView(view, R.id.rlRule, "field 'rlRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlResetPassword, "field 'rlResetPassword' and method 'onClick'");
    target.rlResetPassword = finder.castView(view, R.id.rlResetPassword, "field 'rlResetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlShareToFriends, "field 'rlShareToFriends' and method 'onClick'");
    target.rlShareToFriends = finder.castView(view, R.id.rlShareToFriends, "field 'rlShareToFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAboutUs, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = finder.castView(view, R.id.rlAboutUs, "field 'rlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the RelativeLayout rows, this field is a TextView, and castView fails here if the
    // layout element under txtQuit is of another type.
    view = finder.findRequiredView(source, R.id.txtQuit, "field 'txtQuit' and method 'onClick'");
    target.txtQuit = finder.castView(view, R.id.txtQuit, "field 'txtQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgToggle = null;
    target.rlHelp = null;
    target.rlBlackList = null;
    target.rlLogOff = null;
    target.rlClearCache = null;
    target.rlRule = null;
    target.rlResetPassword = null;
    target.rlShareToFriends = null;
    target.rlAboutUs = null;
    target.txtQuit = null;
  }
}
