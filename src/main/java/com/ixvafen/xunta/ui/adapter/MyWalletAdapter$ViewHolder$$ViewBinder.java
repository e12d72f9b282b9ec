/*
 * Connects MyWalletAdapter.ViewHolder's four TextView fields to the views with the same ids in a
 * wallet row. bind looks each id up as optional, so a missing view leaves its field null instead
 * of throwing. unbind clears the same four fields.
 */
package com.ixvafen.xunta.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class MyWalletAdapter$ViewHolder$$ViewBinder<T extends MyWalletAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findOptionalView(source, R.id.txtName, null);
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
        view = finder.findOptionalView(source, R.id.txtDate, null);
        target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
        view = finder.findOptionalView(source, R.id.txtRank, null);
        target.txtRank = finder.castView(view, R.id.txtRank, "field 'txtRank'");
        view = finder.findOptionalView(source, R.id.txtMoney, null);
        target.txtMoney = finder.castView(view, R.id.txtMoney, "field 'txtMoney'");
    }

    /**
     * Nulls the same four fields that bind sets, so a field added to bind must also be cleared
     * here.
     */
    @Override
    public void unbind(T target) {
        target.txtName = null;
        target.txtDate = null;
        target.txtRank = null;
        target.txtMoney = null;
    }
}
