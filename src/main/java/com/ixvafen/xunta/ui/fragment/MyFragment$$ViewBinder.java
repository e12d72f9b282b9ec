/*
 * Connects MyFragment to its inflated layout. bind looks up each required view by resource id
 * inside source and stores seven of them in the fragment's fields. It routes clicks on imgHead and
 * sixteen other views to the one target.onClick, which branches on the view id. The text passed
 * with each lookup names the field or method, and ButterKnife puts it in its error message when
 * that id is missing from the layout. unbind clears only the seven fields and leaves the listeners
 * on the views.
 */
package com.ixvafen.xunta.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

/**
 * T extends MyFragment, so one binder instance serves the fragment and any subclass. The fields it
 * assigns must stay non-private for these direct writes to compile.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view tree that the lookups search, and target is the fragment that receives
   * fields and clicks. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // imgHead is both a field and a click source, so one lookup serves both. Its message names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead' and method 'onClick'");
    // castView casts the found View to the field's declared type, here ImageView.
    target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
    // ButterKnife's debouncing listener ignores a click that comes while an earlier debounced
    // click is still pending, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six text fields follow the same lookup-then-cast pattern and have no click handler.
    view = finder.findRequiredView(source, R.id.txtNickname, "field 'txtNickname'");
    target.txtNickname = finder.castView(view, R.id.txtNickname, "field 'txtNickname'");
    view = finder.findRequiredView(source, R.id.txtUserId, "field 'txtUserId'");
    target.txtUserId = finder.castView(view, R.id.txtUserId, "field 'txtUserId'");
    view = finder.findRequiredView(source, R.id.txtVip, "field 'txtVip'");
    target.txtVip = finder.castView(view, R.id.txtVip, "field 'txtVip'");
    view = finder.findRequiredView(source, R.id.txtHouseState, "field 'txtHouseState'");
    target.txtHouseState = finder.castView(view, R.id.txtHouseState, "field 'txtHouseState'");
    view = finder.findRequiredView(source, R.id.txtCarState, "field 'txtCarState'");
    target.txtCarState = finder.castView(view, R.id.txtCarState, "field 'txtCarState'");
    view = finder.findRequiredView(source, R.id.txtEducationState, "field 'txtEducationState'");
    target.txtEducationState = finder.castView(view, R.id.txtEducationState, "field 'txtEducationState'");
    // From here on, views are only click sources. No field is stored for them, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.txtOpenVip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtBasicInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtSelfIntro, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtFamily, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtCareer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtEmotion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtSetOther, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtInterest, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCertifyHouse, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCertifyCar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCertifyEducation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtVideoDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtVisitor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtHeart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtWallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtSetting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the seven view fields set in bind. The fragment must not touch them again until the next
   * bind.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.txtNickname = null;
    target.txtUserId = null;
    target.txtVip = null;
    target.txtHouseState = null;
    target.txtCarState = null;
    target.txtEducationState = null;
  }
}
