/*
 * Binds RegisterActivity's phone field, password field and register button to its fields, and
 * sends taps on the button to its onClick; unbind clears the three fields so the screen no longer
 * holds its views.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so the
    // layout and the bound fields must stay in step.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.txtRegister, "field 'txtRegister' and method 'onClick'");
    target.txtRegister = finder.castView(view, R.id.txtRegister, "field 'txtRegister'");
    // The debouncing listener drops a repeat tap that arrives before the first one is handled, so
    // one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.txtRegister = null;
  }
}
