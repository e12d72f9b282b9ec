/*
 * Wires MyetcActivity's text field and confirm button to its fields, and sends confirm clicks to
 * the no-argument onClick, which submits the text. unbind nulls both fields so the activity keeps
 * no view references.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class MyetcActivity$$ViewBinder<T extends MyetcActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        // Only the confirm view gets a listener; the text field is bound as a field alone.
        view = finder.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onClick'");
        target.txtConfirm = finder.castView(view, R.id.txtConfirm, "field 'txtConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etContent = null;
        target.txtConfirm = null;
    }
}
