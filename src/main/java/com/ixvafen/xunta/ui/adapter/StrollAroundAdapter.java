/*
 * Turns a list of Index user records into RecyclerView rows from the adapter_strollaround layout.
 * bindData reads the record at a position from the inherited data list. It fills the name, area,
 * marriage hope, certification and self-description text, using fixed placeholders for empty
 * values. It then loads the head photo with Glide and rebuilds the FlowLayout of small attribute
 * tags. The ViewHolder's fields are filled by ButterKnife when createVH constructs it.
 */
package com.ixvafen.xunta.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.StrollAroundPresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;
import com.ixvafen.xunta.ui.widget.FlowLayout;

public class StrollAroundAdapter extends BaseAdapter<StrollAroundAdapter.ViewHolder, Index, StrollAroundPresenter> {
    /**
     * Holds only the record most recently bound; each bindData call overwrites it, so it does not
     * belong to any particular row.
     */
    Index item;

    public StrollAroundAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.adapter_strollaround;
    }

    @Override
    public ViewHolder createVH(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        item = data.get(position);
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the placeholder
        // 未设置地区 (area not set); setting text in both branches overwrites whatever a recycled row
        // showed.
        if (!TextUtils.isEmpty(item.getAreaname())) {
            holder.txtAddress.setText(item.getAreaname());
        } else {
            holder.txtAddress.setText("未设置地区");
        }
        // Unlike the other fields, an empty self-description hides the view instead of showing a
        // placeholder, so the non-empty branch must set VISIBLE again for rows hidden earlier.
        if (!TextUtils.isEmpty(item.getMeinfo())) {
            holder.txtContent.setVisibility(View.VISIBLE);
            holder.txtContent.setText(item.getMeinfo());
        } else {
            holder.txtContent.setVisibility(View.GONE);
        }
        // The value is wrapped in a sentence: a marrytime of X shows as 期望X结婚 (hope to marry X).
        if (!TextUtils.isEmpty(item.getMarrytime())) {
            holder.txtHope.setText("期望"+item.getMarrytime()+"结婚");
        } else {
            holder.txtHope.setText("未设置期望结婚时间");
        }
        if (!TextUtils.isEmpty(item.getNickname())) {
            holder.txtName.setText(item.getNickname());
        } else {
            holder.txtName.setText("未设置昵称");
        }
        if (!TextUtils.isEmpty(item.getUserauth())) {
            holder.txtIsCertify.setText(item.getUserauth());
        } else {
            holder.txtIsCertify.setText("未认证");
        }
        // The image URL is Const.BASE followed by the headpic path; the default portrait shows
        // while loading and on failure, and the photo is scaled with fitCenter.
        Glide.with(context)
                .load(Const.BASE+item.getHeadpic())
                .placeholder(R.drawable.my_default_400_man)
                .error(R.drawable.my_default_400_man)
                .fitCenter()
                .into(holder.imgBigPhoto);

        // The tag area is hidden when height, yearly income, constellation and age are all empty;
        // otherwise it is shown and filled again from scratch.
        if(TextUtils.isEmpty(item.getHeight()) && TextUtils.isEmpty(item.getYearmoney()) && TextUtils.isEmpty(item.getConstellation()) && TextUtils.isEmpty(item.getAge())){
            holder.llTag.setVisibility(View.GONE);
        } else {
            holder.llTag.setVisibility(View.VISIBLE);
            // The FlowLayout may come from a recycled row, so its old tags are removed first;
            // without this, tags from earlier items would pile up.
            holder.llTag.removeAllViews();
            if (!TextUtils.isEmpty(item.getHeight())) {
                // Every tag block builds the same style: wrap-content size, 10 px right and bottom
                // margins, flag_01 background, et_hint2 colour and 10 sp text.
                TextView txtTag = new TextView(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(params);
                lp.setMargins(0, 0, 10, 10);
                txtTag.setBackgroundResource(R.drawable.flag_01);
                // A height of 170 shows as 170cm.
                txtTag.setText(item.getHeight()+"cm");
                txtTag.setTextColor(context.getResources().getColor(R.color.et_hint2));
                txtTag.setTextSize(10);
                holder.llTag.addView(txtTag, lp);
            }
            if (!TextUtils.isEmpty(item.getYearmoney())) {
                TextView txtTag = new TextView(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(params);
                lp.setMargins(0, 0, 10, 10);
                txtTag.setBackgroundResource(R.drawable.flag_01);
                // Income gets the label 年收入 (yearly income) and a full-width colon before the
                // value.
                txtTag.setText("年收入："+item.getYearmoney());
                txtTag.setTextColor(context.getResources().getColor(R.color.et_hint2));
                txtTag.setTextSize(10);
                holder.llTag.addView(txtTag, lp);
            }
            if (!TextUtils.isEmpty(item.getConstellation())) {
                TextView txtTag = new TextView(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(params);
                lp.setMargins(0, 0, 10, 10);
                txtTag.setBackgroundResource(R.drawable.flag_01);
                txtTag.setText(item.getConstellation());
                txtTag.setTextColor(context.getResources().getColor(R.color.et_hint2));
                txtTag.setTextSize(10);
                holder.llTag.addView(txtTag, lp);
            }
            if (!TextUtils.isEmpty(item.getAge())) {
                TextView txtTag = new TextView(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(params);
                lp.setMargins(0, 0, 10, 10);
                txtTag.setBackgroundResource(R.drawable.flag_01);
                // An age of 25 shows as 25岁.
                txtTag.setText(item.getAge()+"岁");
                txtTag.setTextColor(context.getResources().getColor(R.color.et_hint2));
                txtTag.setTextSize(10);
                holder.llTag.addView(txtTag, lp);
            }
            // Tags are added in block order, so when present the sex tag always comes last, after
            // age.
            if (!TextUtils.isEmpty(item.getSex())) {
                TextView txtTag = new TextView(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(params);
                lp.setMargins(0, 0, 10, 10);
                txtTag.setBackgroundResource(R.drawable.flag_01);
                txtTag.setText(item.getSex());
                txtTag.setTextColor(context.getResources().getColor(R.color.et_hint2));
                txtTag.setTextSize(10);
                holder.llTag.addView(txtTag, lp);
            }
        }
    }

    /**
     * bindData uses every field without null checks, so the adapter_strollaround layout must
     * contain all seven ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.txtName)
        TextView txtName;
        @Nullable
        @Bind(R.id.imgBigPhoto)
        ImageView imgBigPhoto;
        @Nullable
        @Bind(R.id.txtHope)
        TextView txtHope;
        @Nullable
        @Bind(R.id.txtIsCertify)
        TextView txtIsCertify;
        @Nullable
        @Bind(R.id.txtAddress)
        TextView txtAddress;
        @Nullable
        @Bind(R.id.llTag)
        FlowLayout llTag;
        @Nullable
        @Bind(R.id.txtContent)
        TextView txtContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
