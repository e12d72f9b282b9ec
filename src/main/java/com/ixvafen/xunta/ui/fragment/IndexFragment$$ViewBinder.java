/*
 * Extends the base fragment binder to bind four header views of IndexFragment and send their
 * clicks to its onClick. The base binding runs first in bind, and the base unbind also runs first
 * in unbind. Each of the four views is required, so a layout missing any of them makes binding
 * fail.
 */
package com.ixvafen.xunta.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.activity.base.SwipeRecycleViewFragment$$ViewBinder;

public class IndexFragment$$ViewBinder<T extends IndexFragment> extends SwipeRecycleViewFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent. The description names both the field and the
    // method that need the view.
    view = finder.findRequiredView(source, R.id.imgActivity, "field 'imgActivity' and method 'onClick'");
    target.imgActivity = finder.castView(view, R.id.imgActivity, "field 'imgActivity'");
    // DebouncingOnClickListener drops rapid repeat clicks before it hands the view to
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }});
    view = finder.findRequiredView(source, R.id.txtArea, "field 'txtArea' and method 'onClick'");
    target.txtArea = finder.castView(view, R.id.txtArea, "field 'txtArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }});
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }});
    view = finder.findRequiredView(source, R.id.imgUXuan, "field 'imgUXuan' and method 'onClick'");
    target.imgUXuan = finder.castView(view, R.id.imgUXuan, "field 'imgUXuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }});
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listeners stay on the views.
    target.imgActivity = null;
    target.txtArea = null;
    target.imgSearch = null;
    target.imgUXuan = null;
  }
}
