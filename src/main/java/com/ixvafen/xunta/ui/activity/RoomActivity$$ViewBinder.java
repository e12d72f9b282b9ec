/*
 * Binds RoomActivity's eight TextView fields to the views with matching resource ids in the given
 * source. It also gives txtInvite and txtMyPeople a click listener that forwards to the activity's
 * onClick. unbind clears the same eight fields, so bind has to run before any of them is read.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class RoomActivity$$ViewBinder<T extends com.ixvafen.xunta.ui.activity.RoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and puts the description string
    // in its error message; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.txtRoomName, "field 'txtRoomName'");
    target.txtRoomName = finder.castView(view, R.id.txtRoomName, "field 'txtRoomName'");
    view = finder.findRequiredView(source, R.id.txtMeetingTime, "field 'txtMeetingTime'");
    target.txtMeetingTime = finder.castView(view, R.id.txtMeetingTime, "field 'txtMeetingTime'");
    view = finder.findRequiredView(source, R.id.txt1, "field 'txt1'");
    target.txt1 = finder.castView(view, R.id.txt1, "field 'txt1'");
    view = finder.findRequiredView(source, R.id.txt2, "field 'txt2'");
    target.txt2 = finder.castView(view, R.id.txt2, "field 'txt2'");
    view = finder.findRequiredView(source, R.id.txt3, "field 'txt3'");
    target.txt3 = finder.castView(view, R.id.txt3, "field 'txt3'");
    view = finder.findRequiredView(source, R.id.txt4, "field 'txt4'");
    target.txt4 = finder.castView(view, R.id.txt4, "field 'txt4'");
    // The description names both the field and the method because this view gets the field
    // assignment and a click listener.
    view = finder.findRequiredView(source, R.id.txtInvite, "field 'txtInvite' and method 'onClick'");
    target.txtInvite = finder.castView(view, R.id.txtInvite, "field 'txtInvite'");
    // `view` still holds txtInvite here, so this listener attaches to it; the debouncing base
    // class drops clicks that arrive in quick succession before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Reassigning `view` makes the next listener attach to txtMyPeople, not txtInvite.
    view = finder.findRequiredView(source, R.id.txtMyPeople, "field 'txtMyPeople' and method 'onClick'");
    target.txtMyPeople = finder.castView(view, R.id.txtMyPeople, "field 'txtMyPeople'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.txtRoomName = null;
    target.txtMeetingTime = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txtInvite = null;
    target.txtMyPeople = null;
  }
}
