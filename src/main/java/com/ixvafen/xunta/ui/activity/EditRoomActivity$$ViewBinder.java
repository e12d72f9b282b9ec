/*
 * Connects the three views of the room-editing screen to fields of the target activity and sends
 * clicks on the edit label to its onClick handler. bind has to run after the layout is inflated,
 * because each view is looked up by id and a missing one makes findRequiredView fail. unbind
 * clears the same three fields so the activity no longer holds the views.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class EditRoomActivity$$ViewBinder<T extends com.ixvafen.xunta.ui.activity.EditRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etRoomName, "field 'etRoomName'");
    target.etRoomName = finder.castView(view, R.id.etRoomName, "field 'etRoomName'");
    view = finder.findRequiredView(source, R.id.txtEdit, "field 'txtEdit' and method 'onClick'");
    target.txtEdit = finder.castView(view, R.id.txtEdit, "field 'txtEdit'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a double tap opens the time dialog once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtMeetingTime, "field 'txtMeetingTime'");
    target.txtMeetingTime = finder.castView(view, R.id.txtMeetingTime, "field 'txtMeetingTime'");
  }

  @Override public void unbind(T target) {
    target.etRoomName = null;
    target.txtEdit = null;
    target.txtMeetingTime = null;
  }
}
