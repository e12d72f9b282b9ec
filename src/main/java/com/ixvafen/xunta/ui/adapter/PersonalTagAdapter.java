/*
 * Shows a list of PersonalTag items as RecyclerView rows built from the adapter_personaltag
 * layout. createVH wraps the item view it receives in a ViewHolder, whose constructor has
 * ButterKnife fill the name and selection-mark fields. bindData then reads the item at a position
 * from the inherited data list and styles the row by its selection state.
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

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.PersonalTag;
import com.ixvafen.xunta.presenter.PersonalTagPresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;

public class PersonalTagAdapter extends BaseAdapter<PersonalTagAdapter.ViewHolder, PersonalTag, PersonalTagPresenter> {
    public PersonalTagAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.adapter_personaltag;
    }

    @Override
    public ViewHolder createVH(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        final PersonalTag item = data.get(position);
        holder.txtTagName.setText(item.getName());
        // Both branches set the mark's visibility and the text colour, so a recycled holder never
        // keeps the previous item's selected look.
        if (item.isSelect()) {
            holder.imgIsSelect.setVisibility(View.VISIBLE);
            holder.txtTagName.setTextColor(context.getResources().getColor(R.color.text_orange));
        } else {
            holder.imgIsSelect.setVisibility(View.GONE);
            holder.txtTagName.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.txtTagName)
        TextView txtTagName;
        @Nullable
        @Bind(R.id.imgIsSelect)
        ImageView imgIsSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            // bindData uses both fields without null checks, so the inflated layout must contain
            // txtTagName and imgIsSelect.
            ButterKnife.bind(this, itemView);
        }
    }
}
