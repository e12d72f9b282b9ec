/*
 * Binds MessageFragment's flConversation container when onCreateView binds the fragment, and
 * clears it when onDestroyView unbinds.
 */
package com.ixvafen.xunta.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without flConversation makes bind fail at once.
    view = finder.findRequiredView(source, R.id.flConversation, "field 'flConversation'");
    target.flConversation = finder.castView(view, R.id.flConversation, "field 'flConversation'");
  }

  @Override public void unbind(T target) {
    target.flConversation = null;
  }
}
