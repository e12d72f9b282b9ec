/*
 * Binds the splash layout's views into the fields of a SplashActivity and connects its three
 * buttons to the activity's single onClick method. bind looks up each id with findRequiredView and
 * casts it to the field's type with castView. For the three buttons it also installs a click
 * listener that forwards the clicked view to target.onClick. unbind sets the same six fields back
 * to null, so the activity no longer holds the views once unbinding is done.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rey.material.widget.Button;
import com.ixvafen.xunta.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source hierarchy. The quoted
    // description names the field and method in that error, so a layout missing any of these six
    // ids fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.img_splash, "field 'imgSplash'");
    target.imgSplash = finder.castView(view, R.id.img_splash, "field 'imgSplash'");
    view = finder.findRequiredView(source, R.id.activity_splash_imglogo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.activity_splash_imglogo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.activity_splash_llother, "field 'llOther'");
    target.llOther = finder.castView(view, R.id.activity_splash_llother, "field 'llOther'");
    view = finder.findRequiredView(source, R.id.activity_splash_txtstrollaround, "field 'txtScrollAround' and method 'onClick'");
    target.txtScrollAround = finder.castView(view, R.id.activity_splash_txtstrollaround, "field 'txtScrollAround'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All three buttons call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_splash_txtlogin, "field 'txtLogin' and method 'onClick'");
    target.txtLogin = finder.castView(view, R.id.activity_splash_txtlogin, "field 'txtLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_splash_txtregister, "field 'txtRegister' and method 'onClick'");
    target.txtRegister = finder.castView(view, R.id.activity_splash_txtregister, "field 'txtRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which keep their reference
   * to the target.
   */
  @Override public void unbind(T target) {
    target.imgSplash = null;
    target.imgLogo = null;
    target.llOther = null;
    target.txtScrollAround = null;
    target.txtLogin = null;
    target.txtRegister = null;
  }
}
