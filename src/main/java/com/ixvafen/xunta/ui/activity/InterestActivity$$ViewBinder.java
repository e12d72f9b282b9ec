/*
 * ButterKnife binder for InterestActivity. bind finds each required view by id in source and casts
 * it into the matching target field. For imgTagAdd, txtConfirm and txtSkip it also installs a
 * DebouncingOnClickListener that forwards to target.onClick, so one method handles all three
 * clicks and tells them apart by view id. unbind nulls every field that bind set, releasing the
 * activity's references to its views.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.widget.GridViewForListView;

public class InterestActivity$$ViewBinder<T extends InterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.imgTagAdd, "field 'imgTagAdd' and method 'onClick'");
    target.imgTagAdd = finder.castView(view, R.id.imgTagAdd, "field 'imgTagAdd'");
    // Debouncing ignores clicks that arrive while a previous click is still pending, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gridview and the five EditTexts get no listener; InterestActivity reads them directly when
    // confirming.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.etFavoriteMovie, "field 'etFavoriteMovie'");
    target.etFavoriteMovie = finder.castView(view, R.id.etFavoriteMovie, "field 'etFavoriteMovie'");
    view = finder.findRequiredView(source, R.id.etFavoriteMusic, "field 'etFavoriteMusic'");
    target.etFavoriteMusic = finder.castView(view, R.id.etFavoriteMusic, "field 'etFavoriteMusic'");
    view = finder.findRequiredView(source, R.id.etFavoriteBook, "field 'etFavoriteBook'");
    target.etFavoriteBook = finder.castView(view, R.id.etFavoriteBook, "field 'etFavoriteBook'");
    view = finder.findRequiredView(source, R.id.etFavoriteFood, "field 'etFavoriteFood'");
    target.etFavoriteFood = finder.castView(view, R.id.etFavoriteFood, "field 'etFavoriteFood'");
    view = finder.findRequiredView(source, R.id.etFavoriteSport, "field 'etFavoriteSport'");
    target.etFavoriteSport = finder.castView(view, R.id.etFavoriteSport, "field 'etFavoriteSport'");
    view = finder.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onClick'");
    target.txtConfirm = finder.castView(view, R.id.txtConfirm, "field 'txtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtSkip, "field 'txtSkip' and method 'onClick'");
    target.txtSkip = finder.castView(view, R.id.txtSkip, "field 'txtSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same nine fields that bind assigned.
    target.imgTagAdd = null;
    target.gridview = null;
    target.etFavoriteMovie = null;
    target.etFavoriteMusic = null;
    target.etFavoriteBook = null;
    target.etFavoriteFood = null;
    target.etFavoriteSport = null;
    target.txtConfirm = null;
    target.txtSkip = null;
  }
}
