/*
 * Connects PersonalActivity's plan list, its two payment-channel check boxes, its price label and
 * its confirm button to fields. Both check boxes and the confirm button send clicks to the same
 * onClick(View), which tells them apart by id. The list and the price label are bound without
 * listeners. unbind nulls all five fields.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The layout id listview1 maps to the field listview. The description string names that
        // field in the error thrown when the view is missing.
        view = finder.findRequiredView(source, R.id.listview1, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview1, "field 'listview'");
        view = finder.findRequiredView(source, R.id.chkAlipay, "field 'chkAlipay' and method 'onClick'");
        target.chkAlipay = finder.castView(view, R.id.chkAlipay, "field 'chkAlipay'");
        // Debounced, so a quick double tap on a check box calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.chkWeChat, "field 'chkWeChat' and method 'onClick'");
        target.chkWeChat = finder.castView(view, R.id.chkWeChat, "field 'chkWeChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txtPrice, "field 'txtPrice'");
        target.txtPrice = finder.castView(view, R.id.txtPrice, "field 'txtPrice'");
        view = finder.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onClick'");
        target.txtConfirm = finder.castView(view, R.id.txtConfirm, "field 'txtConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.chkAlipay = null;
        target.chkWeChat = null;
        target.txtPrice = null;
        target.txtConfirm = null;
    }
}
