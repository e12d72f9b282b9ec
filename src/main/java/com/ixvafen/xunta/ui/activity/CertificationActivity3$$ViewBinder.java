/*
 * Binds the three views of CertificationActivity3 by id into its fields and routes clicks on the
 * explanation text and the pay button to the activity's single onClick method; unbind sets the
 * same three fields back to null.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.xunta.R;

public class CertificationActivity3$$ViewBinder<T extends CertificationActivity3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtCertifyMoney, "field 'txtCertifyMoney'");
        target.txtCertifyMoney = finder.castView(view, R.id.txtCertifyMoney, "field 'txtCertifyMoney'");
        // The description names both the field and the click method, so the error ButterKnife
        // raises for a missing id covers both bindings.
        view = finder.findRequiredView(source, R.id.txtWhyCertifyMoney, "field 'txtWhyCertifyMoney' and method 'onClick'");
        target.txtWhyCertifyMoney = finder.castView(view, R.id.txtWhyCertifyMoney, "field 'txtWhyCertifyMoney'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txtPay, "field 'txtPay' and method 'onClick'");
        target.txtPay = finder.castView(view, R.id.txtPay, "field 'txtPay'");
        // The pay button gets the same debounced routing, and onClick tells the two views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.txtCertifyMoney = null;
        target.txtWhyCertifyMoney = null;
        target.txtPay = null;
    }
}
