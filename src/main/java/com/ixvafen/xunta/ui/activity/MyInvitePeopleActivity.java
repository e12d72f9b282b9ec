/*
 * Shows a list of User entries loaded from the getBoxList endpoint, with two tab labels that
 * switch the flag sent to the server between "1" and "2". onResume and every tab click call
 * initData. initData posts the flag with rdm, sign and the stored member_id and, on a success
 * code, replaces the contents of list and passes it to bd. When the screen is opened with a "user"
 * extra, initThings shows a dialog chosen by its pushType; for pushType 4, agreeing or refusing
 * posts replayVideo and reloads on success. The title-bar action is labelled 邀请 and opens
 * InviteActivity.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.User;
import com.ixvafen.xunta.model.User2;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.MyInvitePeoplePresenter;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity;
import com.ixvafen.xunta.ui.adapter.MyInvitePeopleAdapter;
import com.ixvafen.xunta.ui.view.MyInvitePeopleView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.OneButtonDialog;
import com.ixvafen.xunta.ui.widget.TwoButtonDialog;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInvitePeopleActivity extends RecycleViewActivity<MyInvitePeoplePresenter, MyInvitePeopleAdapter, User> implements MyInvitePeopleView {

    @Bind(R.id.txtTag1)
    TextView txtTag1;
    @Bind(R.id.txtTag2)
    TextView txtTag2;
    private User2 user;
    /**
     * Value sent as "flag" to getBoxList. It is "1" for the first tab, which is the default, and
     * "2" for the second, and only onClick changes it.
     */
    private String tag="1";
    /**
     * The same instance is cleared, refilled and passed to bd on every load, rather than being
     * replaced.
     */
    private ArrayList<User> list=new ArrayList<>();
    @Override
    protected CharSequence provideTitle() {
        return "邀请信息";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_invite_people;
    }

    @Override
    public void initListeners() {
    }
    /**
     * Returns true here, while the same hook returns false in MyPeopleActivity.
     */
    @Override
    public boolean canAction() {
        return true;
    }
    @Override
    protected void action() {
        super.action();
        startActivity(InviteActivity.class);
    }
    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // The action text is set here, after super.initThings, because the base class prepares
        // tvAction there.
        tvAction.setText("邀请");
        // Without extras the screen only loads the list. With extras, the User2 under "user"
        // supplies pushType, nickname and boxid for the dialogs below.
        if(getIntent().getExtras()!=null){
            user = (User2)getIntent().getExtras().getSerializable("user");
            // pushType 4: incoming video invite, 5: invite accepted, 6: invite declined
            if(user.pushType.equals("4")){
                final TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                dialog.setText(user.nickname+"向您发送视频邀请");
                dialog.txt_queding.setText("同意");
                dialog.txt_quexiao.setText("拒绝");
                dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Agree reply: replay "1" means agree, and the refuse handler sends "2".
                        // boxid comes from the User2 extra and tells the server which entry the
                        // reply belongs to.
                        final Map<String,String > map = new HashMap<String,String>();
                        map.put("rdm", App.rdm);
                        map.put("sign", App.sign);
                        map.put("userid", new UserUtil(getContext()).getSharedPreferences("member_id"));
                        map.put("boxid", user.boxid);
                        map.put("replay", "1");
                        // Both outcomes show the server's message, but only a code equal to
                        // Const.OK reloads the list through initData. A network error is only
                        // logged, and the dialog is already dismissed, so the user gets no
                        // feedback.
                        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=replayVideo").params(map).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                ToolsUtil.print("----","同意邀请失败:"+e.getMessage());
                            }

                            @Override
                            public void onResponse(String s) {
                                // A body that is not JSON, or that lacks code or message, throws
                                // JSONException, which is only printed, so no toast appears.
                                try {
                                    JSONObject json=new JSONObject(s);
                                    int code=json.getInt("code");
                                    String message=json.getString("message");
                                    if(code==Const.OK){
                                        initData();
                                        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                // Same as the agree handler except that replay is "2", so any change to the
                // request fields must be made in both handlers.
                dialog.txt_quexiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Map<String,String > map = new HashMap<String,String>();
                        map.put("rdm", App.rdm);
                        map.put("sign", App.sign);
                        map.put("userid", new UserUtil(getContext()).getSharedPreferences("member_id"));
                        map.put("boxid", user.boxid);
                        map.put("replay", "2");
                        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=replayVideo").params(map).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                ToolsUtil.print("----","拒绝邀请失败:"+e.getMessage());
                            }

                            @Override
                            public void onResponse(String s) {
                                try {
                                    JSONObject json=new JSONObject(s);
                                    int code=json.getInt("code");
                                    String message=json.getString("message");
                                    if(code==Const.OK){
                                        initData();
                                        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }else if(user.pushType.equals("5")){
                // Notice-only dialogs for pushType 5 and 6: the single button only dismisses and
                // no request is sent. Any other pushType shows no dialog.
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setText(user.nickname+"已接受您的视频邀请");
                dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }else if(user.pushType.equals("6")){
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setText(user.nickname+"已拒绝您的视频邀请");
                dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list every time the screen comes back to the foreground,
        // for example on return from InviteActivity.
        initData();
    }

    /**
     * Posts the current tag as flag. On a success code it empties list, sets page to 1 and calls
     * bd with the empty list. It then has Gson parse data into User objects, appends them, sets
     * page to 1 again and calls bd a second time. A reply with any other code, or a failed
     * request, leaves list as it was.
     */
    public void initData(){
        final Map<String,String> map=new HashMap<>();
        map.put("rdm",App.rdm);
        map.put("sign",App.sign);
        map.put("userid",new UserUtil(this).getSharedPreferences("member_id"));
        map.put("flag",tag);
        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=getBoxList").params(map).build().execute(new StringCallback() {
            // The empty onError keeps the previous rows and shows no message when a load fails.
            @Override
            public void onError(Call call, Exception e) {
            }
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject json=new JSONObject(s);
                    if(json.getInt("code")==Const.OK){
                        // clear the shown list before filling it with the new data
                        list.clear();
                        page = 1;
                        bd(list, 0);
                        // If data is missing or is not an array, the catch below swallows the
                        // exception after list has already been emptied, so the list stays empty.
                        JSONArray data=json.getJSONArray("data");
                        ArrayList<User> userList=new ArrayList<User>();
                        Gson gson=new Gson();
                        // The TypeToken keeps the element type, so Gson builds User objects
                        // instead of generic maps.
                        userList=gson.fromJson(data.toString(),new TypeToken<ArrayList<User>>(){}.getType());
                        list.addAll(userList);
                        page = 1;
                        bd(list, 0);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    @Override
    public MyInvitePeoplePresenter createPresenter() {
        return new MyInvitePeoplePresenter();
    }

    @Override
    protected MyInvitePeopleAdapter provideAdapter() {
        return new MyInvitePeopleAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onItemClick(View view, int pos, User item) {
    }



    /**
     * Sets tag, colours the chosen label text_orange and the other one black, then reloads. For
     * example, tapping txtTag2 sets tag to "2", and the next getBoxList request sends flag "2".
     */
    @OnClick({R.id.txtTag1, R.id.txtTag2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtTag1:
                tag="1";
                txtTag1.setTextColor(getResources().getColor(R.color.text_orange));
                txtTag2.setTextColor(getResources().getColor(R.color.black));
                initData();
                break;
            case R.id.txtTag2:
                tag="2";
                txtTag1.setTextColor(getResources().getColor(R.color.black));
                txtTag2.setTextColor(getResources().getColor(R.color.text_orange));
                initData();
                break;
        }
    }
}
