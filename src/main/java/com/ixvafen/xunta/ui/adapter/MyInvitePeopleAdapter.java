/*
 * Shows a list of User entries for invitations and video-chat requests in a RecyclerView, and lets
 * the user act on each one through two text buttons. bindData fills a row from its User and picks
 * labels and click handlers from two string fields: isreply ("1", "0" or anything else) and
 * backtype ("1" to "4"). The first button either starts a video call for members or accepts a
 * request; the second button deletes or rejects. Every action posts a form through OkHttpUtils.
 * When the returned code equals Const.OK, the action updates or removes the User in data and calls
 * notifyDataSetChanged so the rows rebind. Two position fields pass the tapped row from the
 * listeners to the request code.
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
import com.ixvafen.xunta.model.User;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.MyInvitePeoplePresenter;
import com.ixvafen.xunta.ui.activity.VipIntroduceActivity;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.CustomImageView;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import io.rong.callkit.RongCallKit;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are ViewHolders filled from User items; data and context, used throughout, come from
 * BaseAdapter because this class declares neither.
 */
public class MyInvitePeopleAdapter extends BaseAdapter<MyInvitePeopleAdapter.ViewHolder,User,MyInvitePeoplePresenter>{
    /**
     * Row positions recorded by the click listeners. The second button sets curPostition, and
     * delete() reads it again; the first button sets curPostition2. delete() relies on
     * curPostition being set just before it runs.
     */
    int curPostition,curPostition2;

    public MyInvitePeopleAdapter(Context context){
        super(context);
    }

    /**
     * This layout supplies the row views that ViewHolder binds by id.
     */
    @Override
    public int provideItemLayoutId(){
        return R.layout.adapter_mypeople;
    }

    /**
     * Only wraps the row view; the views are bound in the ViewHolder constructor.
     */
    @Override
    public ViewHolder createVH(ViewGroup parent,int viewType,View view){
        return new ViewHolder(view);
    }

    /**
     * Fills one recycled row. Holders are reused, so every item-dependent view gets set on each
     * path. position and item are captured for the listeners, which run later.
     */
    @Override
    public void bindData(final ViewHolder holder, final int position){
        final User item = data.get(position);
        // The avatar URL is Const.BASE followed by the item's headpic path.
        Glide.with(context).load(Const.BASE+item.getHeadpic()).into(holder.imgUser);
        // backtype drives the labels and actions below. It must not be null when a nickname is set
        // or isreply is "0", because equals is called on it.
        String type = item.getBacktype();
        // backtypes 1 to 4 all show the nickname the same way, and any other backtype leaves the
        // text unchanged. An empty nickname shows a fixed placeholder instead.
        if (!TextUtils.isEmpty(item.getNickname())){
            if (type.equals("1")) {
                holder.txtName.setText(""+item.getNickname());
            }else if (type.equals("2")) {
                holder.txtName.setText(""+item.getNickname());
            } else if (type.equals("3")) {
                holder.txtName.setText(""+item.getNickname());
            } else if (type.equals("4")) {
                holder.txtName.setText(""+item.getNickname());
            }
        }else {
            holder.txtName.setText("未设置");
        }
        // The area name, the txtAddress1 label and the address icon are shown or hidden together.
        if (!TextUtils.isEmpty(item.getAreaname())){
            holder.txtAddress.setVisibility(View.VISIBLE);
            holder.txtAddress1.setVisibility(View.VISIBLE);
            holder.imgAddress.setVisibility(View.VISIBLE);
            holder.txtAddress.setText(item.getAreaname());
        }else {
            holder.txtAddress.setVisibility(View.GONE);
            holder.txtAddress1.setVisibility(View.GONE);
            holder.imgAddress.setVisibility(View.GONE);
        }
        // A suffix is appended to the age, so "25" is shown as "25岁".
        if (!TextUtils.isEmpty(item.getAge())){
            holder.txtAge.setVisibility(View.VISIBLE);
            holder.txtAge.setText(item.getAge()+"岁");
        }else {
            holder.txtAge.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getRenzheng())){
            holder.txtCertify.setText(item.getRenzheng());
        }else {
            holder.txtCertify.setText("未认证");
        }
        // The income text and its icon appear together, with a label prefixed to the yearly
        // income.
        if (!TextUtils.isEmpty(item.getYearmoney())){
            holder.txtIncome.setVisibility(View.VISIBLE);
            holder.imgIncome.setVisibility(View.VISIBLE);
            holder.txtIncome.setText("年收入："+item.getYearmoney());
        }else {
            holder.txtIncome.setVisibility(View.GONE);
            holder.imgIncome.setVisibility(View.GONE);
        }
        // Cleared first so that a recycled holder does not keep the previous row's handler. This
        // matters in the states below that set none: pending with backtype 1, 3 or any other
        // value, and the rejected state.
        holder.txtOpen.setOnClickListener(null);
        // For isreply "1" the first button opens a video call. getIsreply must not return null
        // here.
        if (item.getIsreply().equals("1")) {
            holder.txtOpen.setText("开启");
            holder.txtOpen2.setText("删除");
            holder.txtOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is recorded and read at once, so this request uses the tapped
                    // row.
                    curPostition2 = position;
                    // A non-empty isVip preference counts as membership. Without it, the user is
                    // sent to VipIntroduceActivity instead of calling.
                    if (!TextUtils.isEmpty(new UserUtil(context).getSharedPreferences("isVip"))) {
                        Map<String, String> map = new HashMap();
                        map.put("rdm", App.rdm);
                        map.put("sign", App.sign);
                        map.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
                        // The server is asked about the row's ownerid, but a successful call is
                        // placed to its userid.
                        map.put("otherUserid", data.get(curPostition2).getOwnerid());
                        // A video call starts only when the returned code equals Const.OK;
                        // otherwise the server's message is shown. A body that is not JSON, or
                        // that lacks code or message, only prints a stack trace.
                        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=openVideoEx").params(map).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject js = new JSONObject(response);
                                    if (js.getInt("code") == Const.OK) {
                                        RongCallKit.startSingleCall(context, item.getUserid(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                    } else {
                                        Toast.makeText(context, js.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }else {
                        Toast.makeText(context,"开通会员即可视频聊天",Toast.LENGTH_SHORT).show();
                        Intent it = new Intent();
                        it.setClass(context, VipIntroduceActivity.class);
                        // NEW_TASK lets startActivity work when context is not an Activity, which
                        // Android requires for such contexts.
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    }
                }
            });
        } else if (item.getIsreply().equals("0")) {
            if (type.equals("1")) {
                holder.txtOpen.setText("待同意");
                holder.txtOpen2.setText("删除");
            } else if (type.equals("2")) {
                holder.txtOpen.setText("同意");
                holder.txtOpen2.setText("拒绝");
                // Accepts through replayVideo, sending the row's boxid and replay "1".
                holder.txtOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        curPostition2 = position;
                        Map<String, String> map = new HashMap();
                        map.put("rdm", App.rdm);
                        map.put("sign", App.sign);
                        map.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
                        map.put("boxid", data.get(curPostition2).getBoxid());
                        map.put("replay", "1");
                        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=replayVideo").params(map).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                ToolsUtil.print("----", "同意邀请失败:" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject js = new JSONObject(response);
                                    final int code = js.getInt("code");
                                    final String message = js.getString("message");
                                    if (code == Const.OK) {
                                        // Setting the item to replied and rebinding moves the row
                                        // into the isreply "1" state, so its first button now
                                        // opens a video call.
                                        item.setIsreply("1");
                                        notifyDataSetChanged();
                                        Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            } else if (type.equals("3")) {
                holder.txtOpen.setText("待同意");
                holder.txtOpen2.setText("删除");
            } else if (type.equals("4")) {
                holder.txtOpen.setText("同意");
                holder.txtOpen2.setText("拒绝");
                // Accepts through replayVideoEx, which identifies the applicant instead of a
                // boxid.
                holder.txtOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        curPostition2 = position;
                        Map<String, String> map = new HashMap();
                        map.put("rdm", App.rdm);
                        map.put("sign", App.sign);
                        map.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
                        // applyuserid is the row's userid, or its ownerid when userid is empty.
                        // The type 4 rejection and delete() use the same fallback.
                        if (!TextUtils.isEmpty(data.get(curPostition2).getUserid())) {
                            map.put("applyuserid", data.get(curPostition2).getUserid());
                        }else {
                            map.put("applyuserid", data.get(curPostition2).getOwnerid());
                        }
                        map.put("replay", "1");
                        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=replayVideoEx").params(map).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                ToolsUtil.print("----", "同意申请失败:" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject js = new JSONObject(response);
                                    int code = js.getInt("code");
                                    String message = js.getString("message");
                                    if (code == Const.OK) {
                                        item.setIsreply("1");
                                        notifyDataSetChanged();
                                        Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }else {
            holder.txtOpen.setText("已拒绝");
            holder.txtOpen2.setText("删除");
        }
        // The second button's action depends only on backtype, not on isreply. Types 1 and 3
        // delete, 2 and 4 reject, and any other type does nothing. For example, a type 2 row that
        // was accepted earlier still rejects through replayVideo.
        holder.txtOpen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must be set before delete() runs, since delete() reads the row from
                // curPostition.
                curPostition = position;
                if (data.get(curPostition).getBacktype().equals("1")) {
                    delete();//删除
                } else if (data.get(curPostition).getBacktype().equals("2")) {//拒绝别人视频邀请
                    Map<String, String> map = new HashMap();
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    map.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
                    map.put("boxid", data.get(curPostition).getBoxid());
                    // replay "2" is the rejecting counterpart of the "1" sent when accepting.
                    map.put("replay", "2");
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=replayVideo").params(map).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToolsUtil.print("----", "拒绝邀请失败:" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject js = new JSONObject(response);
                                final int code = js.getInt("code");
                                final String message = js.getString("message");
                                if (code == Const.OK) {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    item.setIsreply("2");
                                    // Removal uses the captured item instead of a position, so it
                                    // still removes the tapped User if rows shifted while the
                                    // request was running.
                                    data.remove(item);
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (data.get(curPostition).getBacktype().equals("3")) {//删除
                    delete();
                } else if (data.get(curPostition).getBacktype().equals("4")) {//拒绝别人邀请申请
                    Map<String, String> map = new HashMap();
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    map.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
                    if (!TextUtils.isEmpty(data.get(curPostition).getUserid())) {
                        map.put("applyuserid", data.get(curPostition).getUserid());
                    }else {
                        map.put("applyuserid", data.get(curPostition).getOwnerid());
                    }
                    // Same request as accepting a type 4 row, but with replay "2".
                    map.put("replay", "2");
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=replayVideoEx").params(map).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToolsUtil.print("----", "拒绝申请失败:" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject js = new JSONObject(response);
                                int code = js.getInt("code");
                                String message = js.getString("message");
                                if (code == Const.OK) {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    item.setIsreply("2");
                                    data.remove(item);
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Removes the row at curPostition by posting addinviteUser with flag "0"; callers must set
     * curPostition first. The item is captured before the request, so a later change to
     * curPostition cannot change which User is removed on success.
     */
    public void delete() {
        final User item = data.get(curPostition);
        Map<String, String> map = new HashMap();
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);
        map.put("userid", new UserUtil(context).getSharedPreferences("member_id"));
        // inviteuserid prefers the row's userid and falls back to ownerid when userid is empty.
        if (!TextUtils.isEmpty(data.get(curPostition).getUserid())) {
            map.put("inviteuserid", data.get(curPostition).getUserid());
        }else {
            map.put("inviteuserid", data.get(curPostition).getOwnerid());
        }
        map.put("flag", "0");
        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=addinviteUser").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToolsUtil.print("----","删除失败:"+e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject js= new JSONObject(response);
                    int code = js.getInt("code");
                    String message = js.getString("message");
                    if (code == Const.OK) {
                        // The row is removed and the list rebound only on a Const.OK code; any
                        // other code just shows the server's message.
                        data.remove(item);
                        notifyDataSetChanged();
                        Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        @Nullable
        @Bind(R.id.imgUser)
        CustomImageView imgUser;
        @Nullable
        @Bind(R.id.txtName)
        TextView txtName;
        @Nullable
        @Bind(R.id.txtAge)
        TextView txtAge;
        @Nullable
        @Bind(R.id.txtCertify)
        TextView txtCertify;
        @Nullable
        @Bind(R.id.txtAddress)
        TextView txtAddress;
        @Nullable
        @Bind(R.id.txtIncome)
        TextView txtIncome;
        @Nullable
        @Bind(R.id.txtOpen)
        TextView txtOpen;
        @Nullable
        @Bind(R.id.txtOpen2)
        TextView txtOpen2;
        @Nullable
        @Bind(R.id.txtAddress1)
        TextView txtAddress1;
        @Nullable
        @Bind(R.id.imgAddress)
        ImageView imgAddress;
        @Nullable
        @Bind(R.id.imgIncome)
        ImageView imgIncome;

        public ViewHolder(View itemView){
            super(itemView);
            // Fills the @Bind fields through MyInvitePeopleAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this,itemView);
        }
    }
}
