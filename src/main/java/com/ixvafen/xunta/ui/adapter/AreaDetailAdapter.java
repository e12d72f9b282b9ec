/*
 * Shows person cards for an area in a RecyclerView. bindData fills each card's texts, substituting
 * a fixed label when a field is empty. It also rebuilds the tag strip, loads the head photo and
 * attaches chat and open-profile listeners. Those listeners look up data.get(p) at click time,
 * using the position the card was bound with.
 */
package com.ixvafen.xunta.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.AreaDetail;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.AreaDetailPresenter;
import com.ixvafen.xunta.ui.activity.IndexPersonDetailActivity;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;
import com.ixvafen.xunta.utils.UserUtil;

import io.rong.imkit.RongIM;

public class AreaDetailAdapter extends BaseAdapter<AreaDetailAdapter.VHolder,AreaDetail,AreaDetailPresenter> {

    public AreaDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.adapter_areadetail;
    }

    @Override
    public VHolder createVH(ViewGroup parent, int viewType, View view) {
        return new VHolder(view);
    }

    @Override
    public void bindData(VHolder holder, int position) {
        // This is a final copy of the position for the listeners. They read the list when clicked,
        // so if the list changes without a rebind, a click acts on whatever item now sits at p.
        final int p = position;
        AreaDetail item = data.get(position);
        holder.txtName.setText(item.getNickname());
        holder.txtAddress.setText(item.getAreaname());
        // Marry time is inserted without an empty check; for example "两年内" gives 期望两年内结婚.
        holder.txtHope.setText("期望"+item.getMarrytime()+"结婚");
        // TextUtils.isEmpty treats null and "" the same, so both cases get the fallback text. The
        // same pattern repeats for height, star sign, age and income; for example height "170"
        // gives "170cm", and "" gives 身高未知.
        if(!TextUtils.isEmpty(item.getMeinfo())){
            holder.txtIntroduce.setText(item.getMeinfo());
        }else{
            holder.txtIntroduce.setText("该用户没有填写个人介绍");
        }
        if(!TextUtils.isEmpty(item.getHeight())){
            holder.txtHeight.setText(item.getHeight()+"cm");
        }else{
            holder.txtHeight.setText("身高未知");
        }
        if(!TextUtils.isEmpty(item.getConstellation())){
            holder.txtStar.setText(item.getConstellation());
        }else{
            holder.txtStar.setText("未设置");
        }
        if(!TextUtils.isEmpty(item.getAge())){
            holder.txtAge.setText(item.getAge()+"岁");
        }else{
            holder.txtAge.setText("年龄未知");
        }
        if(!TextUtils.isEmpty(item.getYearmoney())){
            holder.txtIncomeOfYear.setText(item.getYearmoney());
        }else{
            holder.txtIncomeOfYear.setText("年收入未知");
        }
        // The strip is hidden only when both the school and the verification values are empty.
        // Otherwise it holds one tag for each non-empty value, so either one or two tags.
        if(TextUtils.isEmpty(item.getDaxue())&&TextUtils.isEmpty(item.getUserauth())){
            holder.llTag.setVisibility(View.GONE);
        }else{
            holder.llTag.setVisibility(View.VISIBLE);
            // Holders are recycled, so the strip is cleared first; without this a reused card
            // would keep adding tags from the items it showed before.
            holder.llTag.removeAllViews();
            if(!TextUtils.isEmpty(item.getDaxue())){
                // The view is inflated with no parent, so it gets no layout params from its XML
                // root. The params are set explicitly below: wrap content, with 5px top and bottom
                // margins.
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_tag_view, null);
                TextView txt = (TextView) view.findViewById(R.id.txtItemTag);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 5, 0, 5);
                txt.setText(item.getDaxue());
                view.setLayoutParams(lp);
                holder.llTag.addView(view);
            }
            if(!TextUtils.isEmpty(item.getUserauth())){
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_tag_view, null);
                TextView txt = (TextView) view.findViewById(R.id.txtItemTag);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 5, 0, 5);
                txt.setText(item.getUserauth());
                view.setLayoutParams(lp);
                holder.llTag.addView(view);
            }
        }
        // The head photo URL is Const.BASE plus the item's headpic path, scaled with fitCenter
        // into the background image.
        Glide.with(context).load(Const.BASE+item.getHeadpic())
                .fitCenter()
                .into(holder.imgBack);
        holder.txtChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the card's user id with the logged-in member id from shared
                // preferences, so a user cannot open a chat with themselves. Otherwise it opens a
                // RongIM private chat keyed by that user id, titled with the nickname.
                if (data.get(p).getUserid().equals(new UserUtil(context).getSharedPreferences("member_id"))) {
                    Toast.makeText(context, "请不要和自己聊天", Toast.LENGTH_SHORT).show();
                } else {
                    RongIM.getInstance().startPrivateChat(context, "" + data.get(p).getUserid(), data.get(p).getNickname());
                }
            }
        });
        // Both containers open the same profile screen with the same bundle under "data": id, name
        // and imgHead. imgHead is the raw headpic path, without the Const.BASE prefix used for
        // loading the photo.
        holder.llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                it.setClass(context, IndexPersonDetailActivity.class);
                bundle.putString("id", data.get(p).getUserid());
                bundle.putString("name", data.get(p).getNickname());
                bundle.putString("imgHead", data.get(p).getHeadpic());
                it.putExtra("data", bundle);
                context.startActivity(it);
            }
        });
        holder.rlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                it.setClass(context, IndexPersonDetailActivity.class);
                bundle.putString("id", data.get(p).getUserid());
                bundle.putString("name", data.get(p).getNickname());
                bundle.putString("imgHead", data.get(p).getHeadpic());
                it.putExtra("data", bundle);
                context.startActivity(it);
            }
        });
    }


    /**
     * Holds the card's views; ButterKnife binds them once, when the holder is constructed, and
     * bindData only reads them.
     */
    class VHolder extends RecyclerView.ViewHolder{
        @Nullable
        @Bind(R.id.imgBack)
        ImageView imgBack;
        @Nullable
        @Bind(R.id.imgClose)
        ImageView imgClose;
        @Nullable
        @Bind(R.id.llTag)
        LinearLayout llTag;
        @Nullable
        @Bind(R.id.rlback)
        RelativeLayout rlback;
        @Nullable
        @Bind(R.id.txtIntroduce)
        TextView txtIntroduce;
        @Nullable
        @Bind(R.id.txtHope)
        TextView txtHope;
        @Nullable
        @Bind(R.id.txtName)
        TextView txtName;
        @Nullable
        @Bind(R.id.txtAge)
        TextView txtAge;
        @Nullable
        @Bind(R.id.txtHeight)
        TextView txtHeight;
        @Nullable
        @Bind(R.id.txtStar)
        TextView txtStar;
        @Nullable
        @Bind(R.id.txtIncomeOfYear)
        TextView txtIncomeOfYear;
        @Nullable
        @Bind(R.id.txtAddress)
        TextView txtAddress;
        @Nullable
        @Bind(R.id.llback)
        LinearLayout llback;
        @Nullable
        @Bind(R.id.txtChat)
        TextView txtChat;
        VHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
