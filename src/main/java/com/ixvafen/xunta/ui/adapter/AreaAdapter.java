/*
 * Shows area entries in a RecyclerView, one row per item. The base adapter owns data and context
 * and inflates provideItemLayoutId for each row. createVH wraps that row view in a ViewHolder, and
 * bindData fills it for a position. Each row shows a name, a remark and a background image.
 */
package com.ixvafen.xunta.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.Area;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.AreaPresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;

public class AreaAdapter extends BaseAdapter<AreaAdapter.ViewHolder,Area,AreaPresenter> {
    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.adapter_area;
    }

    @Override
    public ViewHolder createVH(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        Area item = data.get(position);
        holder.txtName.setText(item.getClassname());
        holder.txtContent.setText(item.getRemark());
        Glide.with(context).load(Const.BASE+item.getClasspic())
                .placeholder(R.drawable.video_wodefangjian_bg)
                .error(R.drawable.video_wodefangjian_bg)
                .into(holder.imgBack);

    }



    /**
     * Binds its views once, in the constructor, so a recycled holder reuses the same lookups every
     * time it is rebound.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @Nullable
        @Bind(R.id.imgBack)
        ImageView imgBack;
        @Nullable
        @Bind(R.id.txtName)
        TextView txtName;
        @Nullable
        @Bind(R.id.txtContent)
        TextView txtContent;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
