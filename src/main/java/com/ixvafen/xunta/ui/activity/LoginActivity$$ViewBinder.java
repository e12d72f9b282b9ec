/*
 * Connects the login screen's views to a LoginActivity instance. bind looks up each required view
 * by resource id inside source, casts it to the field's type and stores it on the target. For five
 * of the views it also installs a click listener that forwards to target.onClick. unbind clears
 * the same eight fields to null, so bind must run before the activity reads them, and unbind runs
 * once it no longer needs them.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rey.material.widget.Button;
import com.ixvafen.xunta.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides where views are searched, and source is the object it searches.
   * findRequiredView fails when the id is absent, and the description string names the field, and
   * the method where one applies, in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each listener captures target rather than view, so reassigning view
    // does not change listeners already installed.
    View view;
    view = finder.findRequiredView(source, R.id.activity_login_imgclear, "field 'activityLoginImgclear' and method 'onClick'");
    target.activityLoginImgclear = finder.castView(view, R.id.activity_login_imgclear, "field 'activityLoginImgclear'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so a fast double tap reaches onClick once. All five clickable views share the
    // single target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_etphone, "field 'activityLoginEtphone'");
    target.activityLoginEtphone = finder.castView(view, R.id.activity_login_etphone, "field 'activityLoginEtphone'");
    view = finder.findRequiredView(source, R.id.activity_login_imgsecret, "field 'activityLoginImgsecret' and method 'onClick'");
    target.activityLoginImgsecret = finder.castView(view, R.id.activity_login_imgsecret, "field 'activityLoginImgsecret'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_etpassword, "field 'activityLoginEtpassword'");
    target.activityLoginEtpassword = finder.castView(view, R.id.activity_login_etpassword, "field 'activityLoginEtpassword'");
    view = finder.findRequiredView(source, R.id.activity_login_btnlogin, "field 'activityLoginBtnlogin' and method 'onClick'");
    target.activityLoginBtnlogin = finder.castView(view, R.id.activity_login_btnlogin, "field 'activityLoginBtnlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_txtforget, "field 'activityLoginTxtforget' and method 'onClick'");
    target.activityLoginTxtforget = finder.castView(view, R.id.activity_login_txtforget, "field 'activityLoginTxtforget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_txtregister, "field 'activityLoginTxtregister' and method 'onClick'");
    target.activityLoginTxtregister = finder.castView(view, R.id.activity_login_txtregister, "field 'activityLoginTxtregister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound as a field only, with no click listener.
    view = finder.findRequiredView(source, R.id.activity_login, "field 'activityLogin'");
    target.activityLogin = finder.castView(view, R.id.activity_login, "field 'activityLogin'");
  }

  /**
   * Drops the activity's references to its views. Listeners installed in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.activityLoginImgclear = null;
    target.activityLoginEtphone = null;
    target.activityLoginImgsecret = null;
    target.activityLoginEtpassword = null;
    target.activityLoginBtnlogin = null;
    target.activityLoginTxtforget = null;
    target.activityLoginTxtregister = null;
    target.activityLogin = null;
  }
}
