/*
 * Binds MyWalletActivity's recharge and withdraw layouts to its fields and routes clicks on both
 * to onClick. The views of the parent RecycleViewActivity binder are bound first. unbind lets the
 * parent clear its own views, then nulls these two fields.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity$$ViewBinder;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> extends RecycleViewActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws with this description if the id is not in the content layout, so
        // both layouts must exist there.
        view = finder.findRequiredView(source, R.id.llRecharge, "field 'imgRecharge' and method 'onClick'");
        target.imgRecharge = finder.castView(view, R.id.llRecharge, "field 'imgRecharge'");
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llWithDraw, "field 'imgWithDrawal' and method 'onClick'");
        target.imgWithDrawal = finder.castView(view, R.id.llWithDraw, "field 'imgWithDrawal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.imgRecharge = null;
        target.imgWithDrawal = null;
    }
}
