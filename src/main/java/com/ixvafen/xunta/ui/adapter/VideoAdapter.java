/*
 * Fills each row of a user list from a Video item and handles the row's apply-for-video button.
 * bindData loads the head picture with Glide, sets the name, area, box name and certification
 * text, and shows the online and VIP badges only for matching values. Tapping apply reads the
 * isVip flag that IndexFragment stores in shared preferences. Members send a POST to the
 * applyVideo endpoint and get a toast with the result; other users get a dialog that leads to the
 * VIP page.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.Video;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.VideoPresenter;
import com.ixvafen.xunta.ui.activity.VipIntroduceActivity;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.TwoButtonDialog;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdapter extends BaseAdapter<VideoAdapter.ViewHolder, Video, VideoPresenter> {
    /**
     * Position of the row whose apply button was tapped last. It is set at click time and read
     * straight away to pick the boxid sent to the server.
     */
    private int curPostion;

    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.adapter_video;
    }

    @Override
    public ViewHolder createVH(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(ViewHolder holder, final int position) {
        Video item = data.get(position);
        // The picture URL is Const.BASE joined with the item's headpic path. The default portrait
        // shows while the image loads and also when loading fails.
        Glide.with(context)
                .load(Const.BASE + item.getHeadpic())
                .placeholder(R.drawable.my_default_400_man)
                .error(R.drawable.my_default_400_man).fitCenter()
                .into(holder.imgBg);

        holder.txtName.setText(item.getNickname());
        holder.txtAddress.setText(item.getAreaname());

        // An empty or null box name falls back to the nickname.
        if (!TextUtils.isEmpty(item.getBoxname())) {
            holder.txtBoxName.setText(item.getBoxname());
        } else {
            holder.txtBoxName.setText(item.getNickname());
        }

        if (!TextUtils.isEmpty(item.getRenzheng())) {
            holder.txtIsCertify.setText(item.getRenzheng());

        } else {
            // An item with no certification string shows a fixed label that means not certified.
            holder.txtIsCertify.setText("未认证");
        }

        // Only the exact string "1" shows the online badge; null, empty or any other value hides
        // it. Setting GONE every time stops a recycled row from keeping the previous item's badge.
        if (!TextUtils.isEmpty(item.getIsonline())) {
            if (item.getIsonline().equals("1")) {
                holder.txtIsOnLine.setVisibility(View.VISIBLE);
            } else {
                holder.txtIsOnLine.setVisibility(View.GONE);
            }
        } else {
            holder.txtIsOnLine.setVisibility(View.GONE);
        }

        if (item.isvip()) {
            holder.imgIsVip.setVisibility(View.VISIBLE);
        } else {
            holder.imgIsVip.setVisibility(View.GONE);
        }

        holder.txtApplyVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final value captured when this row was bound, so the request
                // targets the item that sat at that index then.
                curPostion = position;
                // isVip is "1" only after IndexFragment's membership check got code 200; any other
                // stored value takes the dialog branch.
                if (new UserUtil(context).getSharedPreferences("isVip").equals("1")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    map.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
                    map.put("boxid", data.get(curPostion).getBoxid());
                    // Sends App's rdm and sign with the member id and the target box id as POST
                    // form parameters.
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=applyVideo")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    ToolsUtil.print("----", "申请一对一失败：" + e.getMessage());
                                }

                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject json = new JSONObject(response);
                                        int code = json.getInt("code");
                                        // message is read before the code is checked. A reply
                                        // without it throws here and ends in the catch with no
                                        // toast, even when the code means success.
                                        String message = json.getString("message");
                                        // Example: a code equal to Const.OK shows the success
                                        // toast, 201 means an application already exists, and any
                                        // other code shows the server's own message.
                                        if (code == Const.OK) {
                                            Toast.makeText(context, "申请成功，请耐心等待", Toast.LENGTH_SHORT).show();
                                        } else if (code == 201) {
                                            Toast.makeText(context, "已经申请，请耐心等待", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                } else {
                    // Non-members get a two-button dialog with a prompt to buy a membership. Its
                    // confirm button dismisses the dialog and opens VipIntroduceActivity.
                    final TwoButtonDialog dialog = new TwoButtonDialog(context);
                    dialog.txt_content.setText("开通会员即可进行视频聊天");
                    dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent it = new Intent();
                            it.setClass(context, VipIntroduceActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from an adapter
                            // context that may not be an Activity.
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(it);
                        }
                    });
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.imgBg)
        ImageView imgBg;

        @Nullable
        @Bind(R.id.txtIsCertify)
        TextView txtIsCertify;

        @Nullable
        @Bind(R.id.txtBoxName)
        TextView txtBoxName;

        @Nullable
        @Bind(R.id.txtAddress)
        TextView txtAddress;

        @Nullable
        @Bind(R.id.txtName)
        TextView txtName;

        @Nullable
        @Bind(R.id.imgIsVip)
        ImageView imgIsVip;

        @Nullable
        @Bind(R.id.txtIsOnLine)
        TextView txtIsOnLine;

        @Nullable
        @Bind(R.id.txtApplyVideo)
        TextView txtApplyVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated VideoAdapter$ViewHolder$$ViewBinder to fill the fields from this
            // row's view.
            ButterKnife.bind(this, itemView);
        }
    }
}
