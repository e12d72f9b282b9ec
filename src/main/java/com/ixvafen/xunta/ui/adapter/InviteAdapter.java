/*
 * Lists UXuan users as selectable rows. bindData fills the avatar, name, age, certification, area
 * and income, and keeps each row's checkbox in step with the item's select flag. Tapping a
 * checkbox flips that flag and rebinds the list, so the selection lives in the data items rather
 * than in the reused views.
 */
package com.ixvafen.xunta.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.UXuan;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.InvitePresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;
import com.ixvafen.xunta.ui.widget.CustomImageView;

public class InviteAdapter extends BaseAdapter<InviteAdapter.ViewHolder, UXuan, InvitePresenter> {
    public InviteAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        // Every row uses adapter_invite, the layout whose ids the holder binds.
        return R.layout.adapter_invite;
    }

    @Override
    public ViewHolder createVH(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        final UXuan item = data.get(position);
        // The avatar path is appended to Const.BASE and loaded with no placeholder or error image.
        Glide.with(context).load(Const.BASE + item.getHeadpic()).into(holder.imgUser);
        if (!TextUtils.isEmpty(item.getNickname())) {
            holder.txtName.setText(item.getNickname());
        } else {
            holder.txtName.setText("未设置");
        }
        // Area and income are shown as given, with no fallback text.
        holder.txtAddress.setText(item.getAreaname());
        // "岁" is appended to the age, so "28" becomes "28岁".
        holder.txtAge.setText(item.getAge() + "岁");
        if (!TextUtils.isEmpty(item.getUserauth())) {
            holder.txtCertify.setText(item.getUserauth());
        } else {
            holder.txtCertify.setText("未认证");
        }
        holder.txtIncome.setText(item.getYearmoney());
        // Flips the item's flag and rebinds; the redraw then sets the checkbox from the flag
        // below, so the model and the checkbox agree.
        holder.chk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
            }
        });
        // The checked state is set from the model on every bind, because holders are reused and a
        // checkbox would otherwise keep the state of the row it showed before.
        if (item.isSelect()) {
            holder.chk.setChecked(true);
            item.setSelect(true);
        } else {
            holder.chk.setChecked(false);
            item.setSelect(false);
        }
    }

    /**
     * Row views from adapter_invite, filled by InviteAdapter$ViewHolder$$ViewBinder when the
     * constructor calls ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.imgUser)
        CustomImageView imgUser;
        @Nullable
        @Bind(R.id.txtName)
        TextView txtName;
        @Nullable
        @Bind(R.id.txtAge)
        TextView txtAge;
        @Nullable
        @Bind(R.id.txtCertify)
        TextView txtCertify;
        @Nullable
        @Bind(R.id.txtAddress)
        TextView txtAddress;
        @Nullable
        @Bind(R.id.txtIncome)
        TextView txtIncome;
        @Nullable
        @Bind(R.id.chk)
        CheckBox chk;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
