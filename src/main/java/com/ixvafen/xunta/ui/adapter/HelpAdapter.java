/*
 * Shows help topics in a RecyclerView. BaseAdapter inflates adapter_help for each row, createVH
 * wraps that view in a ViewHolder, and bindData fills the holder from the data list the adapter
 * shares with BaseAdapter.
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
import com.ixvafen.xunta.model.Help;
import com.ixvafen.xunta.presenter.HelpAndFeedBackPresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;

/**
 * One row per help topic, showing its title. Row clicks go through BaseAdapter to the activity.
 */
public class HelpAdapter extends BaseAdapter<HelpAdapter.ViewHolder, Help, HelpAndFeedBackPresenter> {
    public HelpAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.adapter_help;
    }

    @Override
    public ViewHolder createVH(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        // position indexes BaseAdapter's data list, which setData and addData keep in step with
        // getItemCount.
        Help item = data.get(position);
        holder.txtTitle.setText(item.getTitle());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.txtTitle)
        TextView txtTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means each holder looks up its title once, not on every
            // rebind.
            ButterKnife.bind(this, itemView);
        }
    }
}
