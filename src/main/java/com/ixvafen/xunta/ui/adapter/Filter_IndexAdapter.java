/*
 * Fills each row of a RecyclerView list of Index profiles with a name, VIP badge, city, hoped-for
 * marriage time, verification text, self-description, tag line and a Glide-loaded photo, and wires
 * two actions per row. The chat action posts to chat_logs, and on code 200 it opens a RongIM
 * private chat. The favorite action posts addLinker or cancelLinker, depending on the row's
 * isliker string, and on success flips both the icon and the model. On the chat path and on the
 * addLinker path, code 1024 starts a vip_price request whose price fills a OneButtonDialog2 that
 * links to VipIntroduceActivity. BaseAdapter supplies data, context and the layout and holder
 * hooks, and every request carries App.rdm and App.sign.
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

public class Filter_IndexAdapter extends BaseAdapter<Filter_IndexAdapter.ViewHolder, Index, IndexPresenter> {
    /**
     * Set by both click handlers to the position captured when the row was bound, then used to
     * index data inside those handlers.
     */
    private int curPosition;
    /**
     * Holds the display name for the chat screen; it falls back to the same placeholder text shown
     * in txtName when the nickname is empty.
     */
    String username = "";

    public Filter_IndexAdapter(Context context) {
        super(context);
        // Keeps its own copy of the context because favorite colours are read through mContext,
        // while other code uses the inherited context.
        this.mContext = context;
    }

    private Context mContext;

    @Override
    public int provideItemLayoutId() {
        // Every row inflates this layout; createVH receives the inflated view and wraps it in a
        // ViewHolder.
        return R.layout.adapter_index;
    }

    @Override
    public ViewHolder createVH(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(view);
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Triggers the generated ViewBinder, which fills the fields below from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void bindData(final ViewHolder holder, final int position) {

        final Index index = data.get(position);
        // GONE rather than INVISIBLE, so the badge takes no space on non-VIP rows.
        if (index.isvip()) {
            holder.imgIsVip.setVisibility(View.VISIBLE);
        } else {
            holder.imgIsVip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(index.getAreaname())) {
            // The area is split on "-" and the first part ending in 市 is shown. For "广东省-深圳市",
            // str[0] fails the check and str[1] passes, so 深圳市 is shown; for "北京市-朝阳区", str[0] is
            // shown. The length check keeps a one-part area from reading str[1].
            String[] str = index.getAreaname().split("-");
            if (str[0].endsWith("市")) {
                holder.txtAddress.setText(str[0]);
            } else if (str.length > 1 && str[1].endsWith("市")) {
                holder.txtAddress.setText(str[1]);
            }
        } else {
            holder.txtAddress.setText("未设置地区");
        }
        // CollapsibleTextView receives the text through setDesc with BufferType.NORMAL; empty
        // self-descriptions hide the whole block.
        if (!TextUtils.isEmpty(index.getMeinfo())) {
            holder.txtContent.setVisibility(View.VISIBLE);
            holder.txtContent.setDesc(index.getMeinfo(), TextView.BufferType.NORMAL);
        } else {
            holder.txtContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(index.getMarrytime())) {
            holder.txtHope.setText("期望" + index.getMarrytime() + "结婚");
        } else {
            holder.txtHope.setText("未设置期望结婚时间");
        }
        if (!TextUtils.isEmpty(index.getNickname())) {
            holder.txtName.setText(index.getNickname());
        } else {
            holder.txtName.setText("未设置昵称");
        }
        if (!TextUtils.isEmpty(index.getUserauth())) {
            holder.txtIsCertify.setText(index.getUserauth());
        } else {
            holder.txtIsCertify.setText("未认证");
        }
        // headpic is treated as a path relative to Const.BASE. The placeholder shows while
        // loading, and the same drawable is used as the error image.
        String image = Const.BASE + index.getHeadpic();
        Glide.with(context).load(image).placeholder(R.drawable.my_default_400_man)
                .error(R.drawable.my_default_400_man).fitCenter().into(holder.imgBigPhoto);
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row.
        holder.llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPosition = position;
                // The name is read again from data at click time, not from the bind-time Index,
                // and empty nicknames get the same placeholder used in txtName.
                if (!TextUtils.isEmpty(data.get(curPosition).getNickname())) {
                    username = data.get(curPosition).getNickname();
                } else {
                    username = "未设置昵称";
                }

                // The row's userid is compared with the member_id stored in shared preferences,
                // and a toast blocks chatting with oneself without any request.
                if (data.get(curPosition).getUserid().equals(new UserUtil(context).getSharedPreferences("member_id"))) {
                    Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                } else {
                    // Copied to a final local so the asynchronous callback uses this click's name,
                    // even if a later click changes the username field.
                    final String name = username;
                    // userid is the signed-in member and other_id is the row's user; the server's
                    // reply decides whether the chat may open.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("rdm", App.rdm);
                    params.put("sign", App.sign);
                    params.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
                    params.put("other_id", data.get(curPosition).getUserid());
                    OkHttpUtils.post()
                            .url(Const.BASE + "api.php/user/chat_logs")
                            .params(params)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String s) {
                            JSONObject jsonObj = null;
                            try {
                                jsonObj = new JSONObject(s);
                                // getInt throws JSONException if code is missing or not a number,
                                // which is caught and printed below; any code other than 200 or
                                // 1024 does nothing.
                                int code = jsonObj.getInt("code");
                                if (code == 200) {
                                    // Opens the chat with the userid of the Index captured at bind
                                    // time and the name captured at click time.
                                    RongIM.getInstance().startPrivateChat(context, index.getUserid(), name);
                                } else if (code == 1024) {
                                    // A second request, sent only after code 1024, fetches the VIP
                                    // price that the dialog shows.
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("rdm", App.rdm);
                                    params.put("sign", App.sign);
                                    OkHttpUtils.post()
                                            .url(Const.BASE + "api.php/user/vip_price")
                                            .params(params)
                                            .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {

                                        }

                                        @Override
                                        public void onResponse(String s) {
                                            JSONObject json = null;
                                            try {
                                                json = new JSONObject(s);
                                                int code = json.getInt("code");
                                                if (code == 200) {
                                                    // data is read as a string and inserted as is into
                                                    // the dialog's price line, for example "每日最低仅" + "2"
                                                    // + "元，了解详情>>".
                                                    final String perPrice = json.getString("data");
                                                    // Both the confirm button and the price line dismiss
                                                    // the dialog before starting VipIntroduceActivity;
                                                    // the close image only dismisses it.
                                                    final OneButtonDialog2 dialog = new OneButtonDialog2(context);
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

        // isliker is a string, not a boolean, and only "false" and "true" change the icon. Any
        // other value leaves the holder's previous icon and colour in place.
        if (index.getIsliker().equals("false")) {
            holder.imgFavorite.setImageResource(R.drawable.xindongtubiao);
            holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.et_hint));
        } else if (index.getIsliker().equals("true")) {
            holder.imgFavorite.setImageResource(R.drawable.hongxindongtubiao);
            holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.text_orange));
        }
        // The branch is chosen from the model's isliker at click time, so the icon state shown and
        // the request sent both follow the same string.
        holder.llFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPosition = position;
                Map<String, String> params = new HashMap<String, String>();
                params.put("rdm", App.rdm);
                params.put("sign", App.sign);
                params.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
                // uid is the row's user that the signed-in member likes or unlikes; userid and uid
                // come from the same sources as in the chat request.
                params.put("uid", data.get(curPosition).getUserid());
                if (data.get(curPosition).getIsliker().equals("false")) {
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=addLinker").params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(String s) {
                            JSONObject jsonObj = null;
                            try {
                                jsonObj = new JSONObject(s);
                                int code = jsonObj.getInt("code");
                                // On success the holder is updated at once, and the model is also
                                // set to "true" so that notifyDataSetChanged rebinds every row
                                // from the new value. Without the model update the rebind would
                                // restore the old icon.
                                if (code == 200) {
                                    holder.imgFavorite.setImageResource(R.drawable.hongxindongtubiao);
                                    holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.text_orange));
                                    index.setIsliker("true");
                                    notifyDataSetChanged();
                                } else if (code == 1024) {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("rdm", App.rdm);
                                    params.put("sign", App.sign);
                                    OkHttpUtils.post()
                                            .url(Const.BASE + "api.php/user/vip_price")
                                            .params(params)
                                            .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {

                                        }

                                        @Override
                                        public void onResponse(String s) {
                                            JSONObject json = null;
                                            try {
                                                json = new JSONObject(s);
                                                int code = json.getInt("code");
                                                if (code == 200) {
                                                    final String perPrice = json.getString("data");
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
                } else {
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=cancelLinker").params(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(String s) {
                            JSONObject jsonObj = null;
                            try {
                                jsonObj = new JSONObject(s);
                                int code = jsonObj.getInt("code");
                                // Success here is checked against Const.OK rather than a literal,
                                // and no VIP dialog is offered on failure.
                                if (code == Const.OK) {
                                    holder.imgFavorite.setImageResource(R.drawable.xindongtubiao);
                                    holder.txtFavorite.setTextColor(mContext.getResources().getColor(R.color.et_hint));
                                    // Resetting the model to "false" makes the next click send
                                    // addLinker again and keeps the rebind consistent with the
                                    // grey icon.
                                    index.setIsliker("false");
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

        // The tag joins the non-empty values of height, yearly income, constellation and age, each
        // followed by a dot, and the last dot is cut off. For height "170" and age "28" only, it
        // builds "170cm.28岁." and shows "170cm.28岁".
        String tag = "";
        // When all four values are empty the tag is hidden, so the substring below only runs when
        // at least one part has been added and tag is non-empty.
        if (TextUtils.isEmpty(index.getHeight()) && TextUtils.isEmpty(index.getYearmoney())
                && TextUtils.isEmpty(index.getConstellation()) && TextUtils.isEmpty(index.getAge())) {
            holder.txtTag.setVisibility(View.GONE);
        } else {
            holder.txtTag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(index.getHeight())) {
                tag += index.getHeight() + "cm.";
            }
            if (!TextUtils.isEmpty(index.getYearmoney())) {
                tag += index.getYearmoney() + ".";
            }
            if (!TextUtils.isEmpty(index.getConstellation())) {
                tag += index.getConstellation() + ".";
            }
            if (!TextUtils.isEmpty(index.getAge())) {
                tag += index.getAge() + "岁.";
            }
            // drop the trailing separator
            holder.txtTag.setText(tag.substring(0, tag.length() - 1));
        }
    }
}
