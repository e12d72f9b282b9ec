/*
 * Binds VideoFragment's imgRoom after the base binder has run: it looks up the required view,
 * stores it in the target's field and sends its clicks to the target's onClick, while unbind
 * clears that field.
 */
package com.ixvafen.xunta.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class VideoFragment$$ViewBinder<T extends com.ixvafen.xunta.ui.fragment.VideoFragment>
    extends com.ixvafen.xunta.ui.activity.base.SwipeRecycleViewFragment2$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.imgRoom, "field 'imgRoom' and method 'onClick'");
    target.imgRoom = finder.castView(view, R.id.imgRoom, "field 'imgRoom'");
    // A debouncing listener drops rapid repeat clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.imgRoom = null;
  }
}
