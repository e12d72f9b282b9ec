/*
 * Wires the interest screen's layout to MyInterestActivity. bind looks up each view by id and
 * stores it in the matching field on the target. The six add icons and the confirm text also get a
 * click listener that forwards to the target's single onClick switch. unbind undoes only the field
 * assignments, so the views must already exist in source when bind is called.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.widget.GridViewForListView;

public class MyInterestActivity$$ViewBinder<T extends com.ixvafen.xunta.ui.activity.MyInterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: ButterKnife throws if the id is absent from source, and the quoted
    // description is what its error message names. The one view variable is reused for each id in
    // turn.
    view = finder.findRequiredView(source, R.id.imgTagAdd, "field 'imgTagAdd' and method 'onClick'");
    // The view is cast to the field's type here, so a layout that uses a different widget type for
    // this id fails during bind rather than later.
    target.imgTagAdd = finder.castView(view, R.id.imgTagAdd, "field 'imgTagAdd'");
    // The debouncing listener drops rapid repeat taps. Each clickable view gets its own instance,
    // and all of them call the same onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Grid fields get no listener; only the add icons and txtConfirm carry clicks.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.imgTagAdd1, "field 'imgTagAdd1' and method 'onClick'");
    target.imgTagAdd1 = finder.castView(view, R.id.imgTagAdd1, "field 'imgTagAdd1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gridview1, "field 'gridview1'");
    target.gridview1 = finder.castView(view, R.id.gridview1, "field 'gridview1'");
    view = finder.findRequiredView(source, R.id.imgTagAdd2, "field 'imgTagAdd2' and method 'onClick'");
    target.imgTagAdd2 = finder.castView(view, R.id.imgTagAdd2, "field 'imgTagAdd2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gridview2, "field 'gridview2'");
    target.gridview2 = finder.castView(view, R.id.gridview2, "field 'gridview2'");
    view = finder.findRequiredView(source, R.id.imgTagAdd3, "field 'imgTagAdd3' and method 'onClick'");
    target.imgTagAdd3 = finder.castView(view, R.id.imgTagAdd3, "field 'imgTagAdd3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gridview3, "field 'gridview3'");
    target.gridview3 = finder.castView(view, R.id.gridview3, "field 'gridview3'");
    view = finder.findRequiredView(source, R.id.imgTagAdd4, "field 'imgTagAdd4' and method 'onClick'");
    target.imgTagAdd4 = finder.castView(view, R.id.imgTagAdd4, "field 'imgTagAdd4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gridview4, "field 'gridview4'");
    target.gridview4 = finder.castView(view, R.id.gridview4, "field 'gridview4'");
    view = finder.findRequiredView(source, R.id.imgTagAdd5, "field 'imgTagAdd5' and method 'onClick'");
    target.imgTagAdd5 = finder.castView(view, R.id.imgTagAdd5, "field 'imgTagAdd5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gridview5, "field 'gridview5'");
    target.gridview5 = finder.castView(view, R.id.gridview5, "field 'gridview5'");
    // txtConfirm is the last binding and also routes to onClick, where it starts the save.
    view = finder.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onClick'");
    target.txtConfirm = finder.castView(view, R.id.txtConfirm, "field 'txtConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, in the same order, so the activity stops holding these
    // views; the click listeners stay attached to the views themselves.
    target.imgTagAdd = null;
    target.gridview = null;
    target.imgTagAdd1 = null;
    target.gridview1 = null;
    target.imgTagAdd2 = null;
    target.gridview2 = null;
    target.imgTagAdd3 = null;
    target.gridview3 = null;
    target.imgTagAdd4 = null;
    target.gridview4 = null;
    target.imgTagAdd5 = null;
    target.gridview5 = null;
    target.txtConfirm = null;
  }
}
