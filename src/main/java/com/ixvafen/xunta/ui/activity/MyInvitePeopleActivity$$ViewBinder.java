/*
 * Connects the two tab labels of MyInvitePeopleActivity. bind runs the parent binder first, then
 * looks up each label, stores it in the activity's field and routes its clicks to the activity's
 * onClick. unbind clears the parent's fields, then sets both labels back to null so the activity
 * no longer holds the views.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity$$ViewBinder;

public class MyInvitePeopleActivity$$ViewBinder<T extends MyInvitePeopleActivity> extends RecycleViewActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws, with this description in the message, if the layout has no
        // txtTag1, so a missing id fails when the screen is bound rather than at first use.
        view = finder.findRequiredView(source, R.id.txtTag1, "field 'txtTag1' and method 'onClick'");
        target.txtTag1 = finder.castView(view, R.id.txtTag1, "field 'txtTag1'");
        // DebouncingOnClickListener ignores a click that comes too quickly after another, so a
        // fast double tap on a tab reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.txtTag2, "field 'txtTag2' and method 'onClick'");
        target.txtTag2 = finder.castView(view, R.id.txtTag2, "field 'txtTag2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.txtTag1 = null;
        target.txtTag2 = null;
    }
}
