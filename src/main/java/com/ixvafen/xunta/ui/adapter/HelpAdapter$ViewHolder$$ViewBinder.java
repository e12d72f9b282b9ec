/*
 * Binds the title TextView of one HelpAdapter row holder when the holder is built.
 */
package com.ixvafen.xunta.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class HelpAdapter$ViewHolder$$ViewBinder<T extends HelpAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is optional, so a row layout without txtTitle leaves the field null, which
    // matches its @Nullable.
    view = finder.findOptionalView(source, R.id.txtTitle, null);
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
  }
}
