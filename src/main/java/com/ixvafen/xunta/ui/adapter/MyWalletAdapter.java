/*
 * Shows wallet records, one MyWallet per row, in a RecyclerView through the shared BaseAdapter.
 * Each row's four text views take the record's deal time, nickname, money and rank as they arrive.
 * The money is the only value changed before it is shown: it gets a plus sign in front. The
 * holder's fields are filled by ButterKnife when the holder is constructed.
 */
package com.ixvafen.xunta.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.MyWallet;
import com.ixvafen.xunta.presenter.MyWalletPresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;

public class MyWalletAdapter extends BaseAdapter<MyWalletAdapter.ViewHolder,MyWallet,MyWalletPresenter> {

    public MyWalletAdapter(Context context) {
        super(context);
    }


    @Override
    public int provideItemLayoutId() {
        return R.layout.adapter_mywallet;
    }

    @Override
    public ViewHolder createVH(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        MyWallet item = data.get(position);
        holder.txtDate.setText(item.getDealtime());
        // Money always gets a leading plus, so a moneys value of "50" shows as "+50". Name and
        // rank are displayed unchanged.
        holder.txtName.setText(item.getNickname()); holder.txtMoney.setText("+"+item.getMoneys()); holder.txtRank.setText(item.getRank());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.txtName)
        TextView txtName;
        @Nullable
        @Bind(R.id.txtDate)
        TextView txtDate;
        @Nullable
        @Bind(R.id.txtRank)
        TextView txtRank;
        @Nullable
        @Bind(R.id.txtMoney)
        TextView txtMoney;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
