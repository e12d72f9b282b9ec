/*
 * Renders UXuan profile cards in a RecyclerView and handles two actions on each card: chat and
 * favorite. bindData reads data.get(position) and fills the holder's views, with Chinese
 * placeholder text for empty fields, then installs the chat and favorite click listeners. A chat
 * click checks that the profile is not the current member, posts to chat_logs, and on code 200
 * opens a RongIM private chat; on code 1024 it fetches vip_price and builds a VIP upgrade dialog.
 * A favorite click posts addLinker or cancelLinker depending on the item's isliker string. On
 * success it updates the holder and the item, then calls notifyDataSetChanged. Both listeners
 * write the shared curPosition field before they read data.
 */
package com.ixvafen.xunta.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.UXuan;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.UXuanPresenter;
import com.ixvafen.xunta.ui.activity.VipIntroduceActivity;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.CollapsibleTextView;
import com.ixvafen.xunta.ui.widget.OneButtonDialog2;
import com.ixvafen.xunta.utils.UserUtil;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UXuanAdapter extends BaseAdapter<UXuanAdapter.ViewHolder, UXuan, UXuanPresenter> {

    /**
     * Same Context that is passed to super; here it is used only for getResources().getColor
     * lookups, while Glide, the toasts, the dialogs and the intents use the `context` field.
     */
    private Context mContext;
    /**
     * One field shared by every row and both click handlers, so it holds the position of the last
     * click on any card.
     */
    private int curPosition;
    public UXuanAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.adapter_uxuan;
    }

    @Override
    public ViewHolder createVH(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(final ViewHolder holder, final int position) {
        final UXuan item = data.get(position);


        // The VIP badge is shown only when isvip() is true.
        if (item.isvip()){//会员
            holder.imgIsVip.setVisibility(View.VISIBLE);
        }else{
            holder.imgIsVip.setVisibility(View.GONE);
        }


        // The area name is split on "-", and the first of the first two parts that ends in 市 is
        // shown. For example, "广东省-深圳市-南山区" gives names[1]="深圳市". If neither part ends in 市,
        // txtAddress is left as it was.
        if (!TextUtils.isEmpty(item.getAreaname())){
            String[] names = item.getAreaname().split("-");

            if (names[0].endsWith("市")){
                holder.txtAddress.setText(names[0]);
            }else if (names.length > 1 && names[1].endsWith("市")){
                holder.txtAddress.setText(names[1]);
            }

        }else{
            holder.txtAddress.setText("未设置地区");
        }

        // Collapsible description: setDesc receives the text only when it is non-empty; otherwise
        // the view is hidden.
        if (!TextUtils.isEmpty(item.getMeinfo())) {

            holder.txtContent.setVisibility(View.VISIBLE);

            holder.txtContent.setDesc(item.getMeinfo(), TextView.BufferType.NORMAL);
        }else{
            holder.txtContent.setVisibility(View.GONE);
        }

        // The marry time is wrapped between 期望 and 结婚 to form a single sentence.
        if (!TextUtils.isEmpty(item.getMarrytime())){
            holder.txtHope.setText("期望" + item.getMarrytime() + "结婚");
        }else{
            holder.txtHope.setText("未设置期望结婚时间");
        }

        if (!TextUtils.isEmpty(item.getNickname())){
            holder.txtName.setText(item.getNickname());
        }else{
            holder.txtName.setText("未设置昵称");
        }

        if (!TextUtils.isEmpty(item.getUserauth())){
            holder.txtIsCertify.setText(item.getUserauth());
        }else{
            holder.txtIsCertify.setText("未认证");
        }

        // isliker is a string, not a boolean: "false" gives the grey outline icon and hint colour,
        // and "true" gives the red icon and orange colour. Any other value leaves the icon
        // unchanged, and a null value throws here.
        if (item.getIsliker().equals("false")){
            holder.imgFavorite.setImageResource(R.drawable.xindongtubiao);
            holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.et_hint));

        }else if (item.getIsliker().equals("true")){
            holder.imgFavorite.setImageResource(R.drawable.hongxindongtubiao);
            holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.text_orange));
        }

        // headpic is a path relative to Const.BASE. The launcher icon is shown while loading and
        // on failure, and the image view is hidden when there is no picture.
        if (!TextUtils.isEmpty(item.getHeadpic())){
            holder.imgBigPhoto.setVisibility(View.VISIBLE);
            Glide.with(context).load(Const.BASE + item.getHeadpic())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .fitCenter().into(holder.imgBigPhoto);
        }else{
            holder.imgBigPhoto.setVisibility(View.GONE);
        }

        // Chat action: blocks a chat with oneself, then asks the server whether today's chat quota
        // allows this chat.
        holder.llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before every data lookup in this handler; the field may be overwritten
                // by another row's later click.
                curPosition = position;
                final String username;

                // Title for the chat screen, using the same fallback text as txtName.
                if (!TextUtils.isEmpty(data.get(curPosition).getNickname())){
                    username = data.get(curPosition).getNickname();
                }else{
                    username = "未设置昵称";
                }

                /**判断要聊天的身份是否是自己**/
                if (data.get(curPosition).getUserid().equals(new UserUtil(context).getSharedPreferences("member_id"))){
                    // Reached when the row's userid equals the member_id saved in shared
                    // preferences.
                    Toast.makeText(context,"不能和自己聊天",Toast.LENGTH_SHORT).show();
                }else{

                    /**判断是否为会员，每天可聊天5次**/
                    Map<String,String> map = new HashMap<>();
                    // Every request in this adapter carries App.rdm and App.sign alongside its own
                    // parameters.
                    map.put("rdm",App.rdm);
                    map.put("sign",App.sign);
                    map.put("userid",new UserUtil(context).getSharedPreferences("member_id"));//聊天人id
                    map.put("other_id",data.get(curPosition).getUserid());//被聊天人id
                    // Code 200 opens the chat and code 1024 starts the VIP flow. Any other code, a
                    // network error or unparseable JSON does nothing beyond a stack trace.
                    OkHttpUtils.post().url(Const.BASE + "api.php/user/chat_logs").params(map).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200){
                                    // Uses the item captured at bind time for the user id, and the
                                    // name read through curPosition at click time.
                                    RongIM.getInstance().startPrivateChat(context, item.getUserid(), username);
                                }else if (code == 1024) {
                                    // Second request, made only for code 1024: vip_price returns
                                    // the per-day price as the string in "data".
                                    Map<String,String> map = new HashMap<>();
                                    map.put("rdm",App.rdm);
                                    map.put("sign",App.sign);
                                    OkHttpUtils.post().url(Const.BASE + "api.php/user/vip_price").params(map).build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {

                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                if (jsonObject.getInt("code") == 200){
                                                    // The price string is inserted unchanged into the
                                                    // dialog text.
                                                    String perPrice = jsonObject.getString("data");
                                                    // Both the confirm button and the content text
                                                    // dismiss the dialog and open VipIntroduceActivity,
                                                    // while imgClose only dismisses it.
                                                    final OneButtonDialog2 dialog = new OneButtonDialog2(context);
                                                    // Quota message shown only in the chat flow; the
                                                    // favorite flow's dialog leaves txt_content1 unset.
                                                    dialog.txt_content1.setText("普通会员每日只能和5人聊天，升级加V无限心动");
                                                    dialog.setText("每日最低仅" + perPrice + "元，了解详情>>");
                                                    dialog.txt_queding.setText("即刻开通");
                                                    dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            Intent it = new Intent();
                                                            it.setClass(context, VipIntroduceActivity.class);
                                                            context.startActivity(it);
                                                        }
                                                    });
                                                    dialog.txt_content.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            Intent it = new Intent();
                                                            it.setClass(context, VipIntroduceActivity.class);
                                                            context.startActivity(it);
                                                        }
                                                    });
                                                    dialog.imgClose.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // Favorite action: toggles the like state on the server and, on success, mirrors it in the
        // holder and the item.
        holder.llFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before building the request so that "uid" is the clicked row's user id.
                curPosition = position;
                Map<String,String> map = new HashMap<>();
                map.put("rdm",App.rdm);
                map.put("sign",App.sign);
                map.put("userid",new UserUtil(context).getSharedPreferences("member_id"));
                map.put("uid",data.get(curPosition).getUserid());

                // Only "false" triggers addLinker; every other value, "true" included, triggers
                // cancelLinker.
                if (data.get(curPosition).getIsliker().equals("false")){
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=addLinker").params(map).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200){
                                    // The holder is updated at once, and item.setIsliker keeps the
                                    // model consistent, so notifyDataSetChanged's rebind of all
                                    // rows shows the same state.
                                    holder.imgFavorite.setImageResource(R.drawable.hongxindongtubiao);
                                    holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.text_orange));
                                    item.setIsliker("true");
                                    notifyDataSetChanged();
                                }else if (code == 1024){
                                    Map<String,String> map = new HashMap<>();
                                    map.put("rdm",App.rdm);
                                    map.put("sign",App.sign);
                                    OkHttpUtils.post().url(Const.BASE + "api.php/user/vip_price").params(map).build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {

                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                if (jsonObject.getInt("code") == 200){
                                                    String perPrice = jsonObject.getString("data");
                                                    final OneButtonDialog2 dialog = new OneButtonDialog2(context);
                                                    dialog.setText("每日最低仅" + perPrice + "元，了解详情>>");
                                                    dialog.txt_queding.setText("即刻开通");
                                                    dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            Intent it = new Intent();
                                                            it.setClass(context, VipIntroduceActivity.class);
                                                            context.startActivity(it);
                                                        }
                                                    });
                                                    dialog.txt_content.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            Intent it = new Intent();
                                                            it.setClass(context, VipIntroduceActivity.class);
                                                            context.startActivity(it);
                                                        }
                                                    });
                                                    dialog.imgClose.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }else{
                    // Cancel succeeds when code equals Const.OK; on success the icon returns to
                    // grey, isliker becomes "false" and all rows are rebound.
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=cancelLinker").params(map).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == Const.OK){
                                    holder.imgFavorite.setImageResource(R.drawable.xindongtubiao);
                                    holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.et_hint));
                                    item.setIsliker("false");
                                    notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // The tag line is hidden only when height, yearly income, constellation and age are all
        // empty.
        if (TextUtils.isEmpty(item.getHeight()) && TextUtils.isEmpty(item.getYearmoney()) && TextUtils.isEmpty(item.getConstellation()) && TextUtils.isEmpty(item.getAge())){
            holder.txtTag.setVisibility(View.GONE);
        }else{
            holder.txtTag.setVisibility(View.VISIBLE);
            // Each present part is appended with a trailing "."; at least one part is present
            // here, so the final character is always a dot and substring removes it. For example,
            // height "170" and age "28" give "170cm.28岁." and then "170cm.28岁".
            String tag = "";

            if (!TextUtils.isEmpty(item.getHeight()))
                tag += item.getHeight() + "cm.";
            if (!TextUtils.isEmpty(item.getYearmoney()))
                tag += item.getYearmoney() + ".";
            if (!TextUtils.isEmpty(item.getConstellation()))
                tag += item.getConstellation() + ".";
            if (!TextUtils.isEmpty(item.getAge()))
                tag += item.getAge() + "岁.";

            holder.txtTag.setText(tag.substring(0, tag.length() - 1));
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.txtName)
        TextView txtName;
        @Nullable
        @Bind(R.id.imgIsVip)
        ImageView imgIsVip;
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
        @Bind(R.id.txtTag)
        TextView txtTag;
        @Nullable
        @Bind(R.id.txtContent)
        CollapsibleTextView txtContent;
        @Nullable
        @Bind(R.id.imgBigPhoto)
        ImageView imgBigPhoto;
        @Nullable
        @Bind(R.id.llChat)
        LinearLayout llChat;
        @Nullable
        @Bind(R.id.imgFavorite)
        ImageView imgFavorite;
        @Nullable
        @Bind(R.id.txtFavorite)
        TextView txtFavorite;
        @Nullable
        @Bind(R.id.llFavorite)
        LinearLayout llFavorite;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the view through
            // UXuanAdapter$ViewHolder$$ViewBinder.bind.
            ButterKnife.bind(this, view);
        }
    }
}
