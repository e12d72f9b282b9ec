package com.ixvafen.xunta.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: inflates provideItemLayoutId() for each row, lets the subclass make
 * and fill its view holder, and reports a tap on a row to the OnItemClickListener with the row's
 * item. P names the presenter of the screen the adapter belongs to.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, M, P extends BasePresenterImp>
        extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<M> data = new ArrayList<>();

    private OnItemClickListener<M> onItemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public abstract int provideItemLayoutId();

    public abstract VH createVH(ViewGroup parent, int viewType, View view);

    public abstract void bindData(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(provideItemLayoutId(), parent, false);
        final VH holder = createVH(parent, viewType, view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION
                        && position < data.size()) {
                    onItemClickListener.onItemClick(v, position, data.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<M> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces the rows with a copy of list.
     */
    public void setData(List<M> list) {
        List<M> copy = list != null ? new ArrayList<>(list) : new ArrayList<M>();
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Appends list after the rows already shown.
     */
    public void addData(List<M> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
