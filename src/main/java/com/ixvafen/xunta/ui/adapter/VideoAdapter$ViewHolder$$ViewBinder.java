/*
 * Binds the eight row views of a video list item into a VideoAdapter.ViewHolder and releases them
 * again. Each lookup is optional, so a layout that lacks one of these ids leaves that field null
 * instead of failing. unbind clears the same eight fields so the holder keeps no view references.
 */
package com.ixvafen.xunta.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class VideoAdapter$ViewHolder$$ViewBinder<T extends VideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findOptionalView returns null when the id is absent. castView then casts the found view to
    // the field's declared type and uses the quoted text only in its error message.
    view = finder.findOptionalView(source, R.id.imgBg, null);
    target.imgBg = finder.castView(view, R.id.imgBg, "field 'imgBg'");
    view = finder.findOptionalView(source, R.id.txtIsCertify, null);
    target.txtIsCertify = finder.castView(view, R.id.txtIsCertify, "field 'txtIsCertify'");
    view = finder.findOptionalView(source, R.id.txtBoxName, null);
    target.txtBoxName = finder.castView(view, R.id.txtBoxName, "field 'txtBoxName'");
    view = finder.findOptionalView(source, R.id.txtAddress, null);
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    view = finder.findOptionalView(source, R.id.txtName, null);
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findOptionalView(source, R.id.imgIsVip, null);
    target.imgIsVip = finder.castView(view, R.id.imgIsVip, "field 'imgIsVip'");
    view = finder.findOptionalView(source, R.id.txtIsOnLine, null);
    target.txtIsOnLine = finder.castView(view, R.id.txtIsOnLine, "field 'txtIsOnLine'");
    view = finder.findOptionalView(source, R.id.txtApplyVideo, null);
    target.txtApplyVideo = finder.castView(view, R.id.txtApplyVideo, "field 'txtApplyVideo'");
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind set, in the same order, so the holder no longer references the
    // row's views.
    target.imgBg = null;
    target.txtIsCertify = null;
    target.txtBoxName = null;
    target.txtAddress = null;
    target.txtName = null;
    target.imgIsVip = null;
    target.txtIsOnLine = null;
    target.txtApplyVideo = null;
  }
}
