/*
 * Renders one profile card per Index entry of the inherited data list and turns the card's chat
 * and favourite buttons into form posts to endpoints under Const.BASE. bindData fills the card's
 * texts, images and visibilities from the item, then installs click listeners that capture the
 * holder, the item and the position. A chat tap posts to chat_logs and opens a RongIM private
 * chat, or on code 1024 fetches vip_price and fills the VIP upgrade dialog. A favourite tap posts
 * addLinker or cancelLinker, then updates the heart, the item's isliker flag and the whole list.
 * The requests carry App.rdm, App.sign and the member_id read through UserUtil.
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
import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.IndexPresenter;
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

/**
 * Binds rows of Index items into ViewHolder instances; the inherited data list and context are
 * what bindData and the click handlers read.
 */
public class IndexAdapter extends BaseAdapter<IndexAdapter.ViewHolder, Index, IndexPresenter> {
    /**
     * The same Context passed to the constructor, kept under its own name and used only to look up
     * colours. The inherited context serves Glide, toasts, dialogs and activity starts.
     */
    private Context mContext;
    public IndexAdapter(Context context) {
        super(context);
        this.mContext = context;
    }
    /**
     * Every row uses adapter_index, whose ids the ViewHolder fields are bound to.
     */
    @Override
    public int provideItemLayoutId() {
        return R.layout.adapter_index;
    }
    /**
     * parent and viewType are ignored, so the adapter has a single row type; the holder binds its
     * own fields in its constructor.
     */
    @Override
    public ViewHolder createVH(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(view);
    }
    /**
     * Holds the row of the last tapped chat or favourite button, read while the tap is handled.
     * The network callbacks use the tapped row's own item, which a later tap elsewhere leaves alone.
     */
    private int curPosition;
    /**
     * Runs whenever a row is shown or rebound, and replaces both listeners on every call. Because
     * holders are reused, the if/else pairs below set text or visibility on both branches, so
     * values from an earlier item do not linger.
     */
    @Override
    public void bindData(final ViewHolder holder, final int position) {
        final Index item = data.get(position);
        if (item.isvip() == true) {//判断是否是vip，true是vip false不是vip
            holder.imgIsVip.setVisibility(View.VISIBLE);
        } else {
            holder.imgIsVip.setVisibility(View.GONE);
        }
        // Picks a city out of the hyphen-separated area: the first part if it ends in 市, else the
        // second part if it does, else the first part. For "广东省-深圳市-南山区" the first part fails the
        // test, so "深圳市" is shown. "北京市-朝阳区" shows "北京市". A string with no hyphen is shown whole,
        // and parts after the second are never examined.
        if (!TextUtils.isEmpty(item.getAreaname())) {
            String str = item.getAreaname();
            String[] names = str.split("-");
            if (names.length > 1) {
                if (names[0].endsWith("市")) {
                    holder.txtAddress.setText(names[0]);
                } else if (names[1].endsWith("市")) {
                    holder.txtAddress.setText(names[1]);
                } else {
                    holder.txtAddress.setText(names[0]);
                }
            } else {
                holder.txtAddress.setText(names[0]);
            }
        } else {
            // A null or empty area falls back to a fixed not-set text.
            holder.txtAddress.setText("未设置地区");
        }
        // A non-empty self-description goes into the collapsible view with a plain buffer;
        // otherwise the view is GONE so it takes no space.
        if (!TextUtils.isEmpty(item.getMeinfo())){
            holder.txtContent.setVisibility(View.VISIBLE);
            holder.txtContent.setDesc(item.getMeinfo(), TextView.BufferType.NORMAL);
        }else {
            holder.txtContent.setVisibility(View.GONE);
        }
        // The marry time is wrapped in a sentence, so "明年" becomes "期望明年结婚"; an empty value shows
        // a not-set message instead.
        if (!TextUtils.isEmpty(item.getMarrytime())){
            holder.txtHope.setText("期望" + item.getMarrytime() + "结婚");
        }else {
            holder.txtHope.setText("未设置期望结婚时间");
        }
        // The nickname and the certification text each fall back to a fixed placeholder when null
        // or empty.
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
        // The heart icon and label colour follow the isliker string, compared as the exact text
        // "false" or "true"; any other value changes neither.
        if (item.getIsliker().equals("false")) {
            holder.imgFavorite.setImageResource(R.drawable.xindongtubiao);
            holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.et_hint));
        } else if (item.getIsliker().equals("true")) {
            holder.imgFavorite.setImageResource(R.drawable.hongxindongtubiao);
            holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.text_orange));
        }
        // The head picture path is relative and is appended to Const.BASE. The default image shows
        // while loading and when the load fails, and fitCenter scales the picture to fit inside
        // the view. With no path the image view is GONE.
        if (!TextUtils.isEmpty(item.getHeadpic())){
            holder.imgBigPhoto.setVisibility(View.VISIBLE);
            Glide.with(context).load(Const.BASE + item.getHeadpic()).placeholder(R.drawable.my_default_400_man).error(R.drawable.my_default_400_man).fitCenter().into(holder.imgBigPhoto);
        }else {
            holder.imgBigPhoto.setVisibility(View.GONE);
        }
        // Chat tap: refuses a chat with oneself; otherwise asks the server through chat_logs
        // whether the current member may chat with this row's user.
        holder.llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Display name for the chat screen, using the same placeholder as the name text
                // when the nickname is empty. It is copied into the final name below so the
                // callback can read it.
                String username = null;
                curPosition = position;
                if (!TextUtils.isEmpty(data.get(curPosition).getNickname())) {
                    username = data.get(curPosition).getNickname();
                } else {
                    username = "未设置昵称";
                }
                // The row's user id is compared with the member_id stored in shared preferences;
                // on a match only a toast appears and no request is sent.
                if (data.get(curPosition).getUserid().equals(new UserUtil(context).getSharedPreferences("member_id"))) {
                    Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                } else {
                    final String name = username;
                    // Form fields: rdm and sign come from App, userid is the current member, and
                    // other_id is the row's user.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    map.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
                    map.put("other_id", data.get(curPosition).getUserid());
                    OkHttpUtils.post()
                            .url(Const.BASE + "api.php/user/chat_logs")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                         // Network failures are ignored, so the tap then shows
                                         // nothing.
                                         @Override
                                         public void onError(Call call, Exception e) {
                                         }

                                         @Override
                                         public void onResponse(String response) {
                                             try {
                                                 JSONObject json = new JSONObject(response);
                                                 // getInt throws JSONException when code is missing
                                                 // or not a number; the catch below only prints it.
                                                 int code = json.getInt("code");
                                                 if (code == 200) {
                                                     // Opens the private chat with the item captured at
                                                     // bind time and the name worked out on tap. Codes
                                                     // other than 200 and 1024 do nothing.
                                                     RongIM.getInstance().startPrivateChat(context, item.getUserid(), name);
                                                 } else if (code == 1024) {
                                                     //我是普通会员，无法聊天
                                                     Map<String, String> map = new HashMap<String, String>();
                                                     // This second request needs only rdm and sign; the
                                                     // "data" field of its reply is the per-day price
                                                     // placed in the dialog text.
                                                     map.put("rdm", App.rdm);
                                                     map.put("sign", App.sign);
                                                     OkHttpUtils.post()
                                                             .url(Const.BASE + "api.php/user/vip_price")
                                                             .params(map)
                                                             .build()
                                                             .execute(new StringCallback() {
                                                                 @Override
                                                                 public void onError(Call call, Exception e) {
                                                                 }
                                                                 @Override
                                                                 public void onResponse(String response) {
                                                                     try {
                                                                         JSONObject json = new JSONObject(response);
                                                                         int code = json.getInt("code");
                                                                         if (code == 200) {
                                                                             // data is read as a string, so a price of "1.5"
                                                                             // gives "每日最低仅1.5元，了解详情>>".
                                                                             String perPrice = json.getString("data");
                                                                             final OneButtonDialog2 dialog = new OneButtonDialog2(context);
                                                                             dialog.txt_content1.setText("普通会员每日只能和5人聊天，升级加V无限心动");
                                                                             dialog.setText("每日最低仅" + perPrice + "元，了解详情>>");
                                                                             dialog.txt_queding.setText("即刻开通");
                                                                             // The confirm button and the price line both dismiss
                                                                             // the dialog and open VipIntroduceActivity; the
                                                                             // close image only dismisses it.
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
                                                                         // A malformed vip_price reply is only printed, and
                                                                         // the dialog is never built.
                                                                         e.printStackTrace();
                                                                     }
                                                                 }
                                                             });
                                                 }
                                             } catch (JSONException e) {
                                                 // An unparseable chat_logs reply is only printed,
                                                 // and no chat opens.
                                                 e.printStackTrace();
                                             }
                                         }
                                     }
                            );
                }
            }
        });
        // Favourite tap: the item's current isliker flag picks the endpoint, addLinker for exactly
        // "false" and cancelLinker for any other value. Both requests send the same form of rdm,
        // sign, the member's userid and the row's uid.
        holder.llFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                curPosition = position;
                Map<String, String> map = new HashMap<String, String>();
                map.put("rdm", App.rdm);
                map.put("sign", App.sign);
                map.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
                map.put("uid", data.get(curPosition).getUserid());
                if (data.get(curPosition).getIsliker().equals("false")) {
                    //添加喜欢
                    OkHttpUtils.post()
                            .url(Const.BASE + "api.php?c=user&a=addLinker")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                }
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject json = new JSONObject(response);
                                        int code = json.getInt("code");
                                        // On success the heart and colour change on this holder at
                                        // once. The item flag becomes "true" so the next tap
                                        // cancels, and notifyDataSetChanged rebinds the visible
                                        // rows from the data.
                                        if (code == 200) {
                                            holder.imgFavorite.setImageResource(R.drawable.hongxindongtubiao);
                                            holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.text_orange));
                                            item.setIsliker("true");
                                            notifyDataSetChanged();
                                        } else if (code == 1024) {
                                            //我是普通会员，无法继续添加喜欢
                                            Map<String, String> map = new HashMap<String, String>();
                                            // Same VIP price lookup as the chat path, but the
                                            // dialog built from it sets only the price line and
                                            // button text, not the first content line.
                                            map.put("rdm", App.rdm);
                                            map.put("sign", App.sign);
                                            OkHttpUtils.post()
                                                    .url(Const.BASE + "api.php/user/vip_price")
                                                    .params(map)
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e) {
                                                        }
                                                        @Override
                                                        public void onResponse(String response) {
                                                            try {
                                                                JSONObject json = new JSONObject(response);
                                                                int code = json.getInt("code");
                                                                if (code == 200) {
                                                                    String perPrice = json.getString("data");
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
                                        // Reply parse errors are printed and leave the heart
                                        // unchanged.
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    //取消喜欢
                    OkHttpUtils.post()
                            .url(Const.BASE + "api.php?c=user&a=cancelLinker")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                         // Cancel failures are ignored, so the heart stays in its
                                         // liked state.
                                         @Override
                                         public void onError(Call call, Exception e) {
                                         }

                                         @Override
                                         public void onResponse(String response) {
                                             try {
                                                 JSONObject json = new JSONObject(response);
                                                 int code = json.getInt("code");
                                                 // Success here is tested against Const.OK, while the
                                                 // other replies in this adapter are tested against
                                                 // the literal 200.
                                                 if (code == Const.OK) {
                                                     holder.imgFavorite.setImageResource(R.drawable.xindongtubiao);
                                                     holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.et_hint));
                                                     // The flag goes back to "false" so the next tap adds
                                                     // again, and the rebind redraws the row from it.
                                                     item.setIsliker("false");
                                                     notifyDataSetChanged();
                                                 }
                                             } catch (JSONException e) {
                                                 e.printStackTrace();
                                             }
                                         }
                                     }
                            );
                }
            }
        });
        // Builds one tag line from height, yearly income, constellation and age, skipping empty
        // ones. Each piece ends with a dot and the last dot is cut off. With height "170" and age
        // "28" and the other two empty, the string grows to "170cm.28岁." and becomes "170cm.28岁".
        if (!TextUtils.isEmpty(item.getHeight()) || !TextUtils.isEmpty(item.getYearmoney()) || !TextUtils.isEmpty(item.getConstellation()) || !TextUtils.isEmpty(item.getAge())){
            holder.txtTag.setVisibility(View.VISIBLE);
            String tag = "";
            if (!TextUtils.isEmpty(item.getHeight())){tag = tag + item.getHeight()+ "cm.";}
            if (!TextUtils.isEmpty(item.getYearmoney())){tag = tag + item.getYearmoney()+ ".";}
            if (!TextUtils.isEmpty(item.getConstellation())){tag = tag + item.getConstellation()+ ".";}
            if (!TextUtils.isEmpty(item.getAge())){tag = tag + item.getAge()+ "岁.";}
            // The guard above ensures at least one piece was added, so tag ends in a dot here and
            // length minus one is never negative.
            tag = tag.substring(0,tag.length() - 1);
            holder.txtTag.setText(tag);
        }else {
            // With all four values empty, the tag view is GONE.
            holder.txtTag.setVisibility(View.GONE);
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
        @Bind(R.id.txtTag)
        TextView txtTag;
        @Nullable
        @Bind(R.id.txtIsCertify)
        TextView txtIsCertify;
        @Nullable
        @Bind(R.id.txtAddress)
        TextView txtAddress;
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
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through IndexAdapter$ViewHolder$$ViewBinder.bind, before bindData
            // can read them.
            ButterKnife.bind(this, itemView);
        }
    }
}
