/*
 * Connects HelpActivity's webHelp field to the R.id.webHelp view when the activity is bound,
 * failing if the layout lacks that view, and clears the field again on unbind.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixvafen.xunta.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webHelp, "field 'webHelp'");
    target.webHelp = finder.castView(view, R.id.webHelp, "field 'webHelp'");
  }

  @Override
  public void unbind(T target) {
    target.webHelp = null;
  }
}
