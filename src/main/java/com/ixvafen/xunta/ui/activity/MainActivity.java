/*
 * Runs the main screen: four bottom tabs that each swap a fragment into the content frame, plus a
 * Rong IM conversation list added to its own container. initThings wires the tabs, registers a
 * local push receiver, shows the first tab's fragment and installs Rong IM listeners. The tab
 * listeners and switchContent share curFragment, which must name the visible fragment so the next
 * switch hides the right one. getUserInfo answers Rong IM lookups by fetching a profile over HTTP
 * and filling Rong's cache when the reply arrives.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.User2;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.activity.base.BaseActivity;
import com.ixvafen.xunta.ui.fragment.IndexFragment;
import com.ixvafen.xunta.ui.fragment.MessageFragment;
import com.ixvafen.xunta.ui.fragment.MyFragment;
import com.ixvafen.xunta.ui.fragment.VideoFragment;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.OneButtonDialog;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.UserUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in initThings through RongIM.setUserInfoProvider, so Rong IM calls getUserInfo with a
 * user id when it asks this activity for a profile.
 */
public class MainActivity extends BaseActivity implements RongIM.UserInfoProvider {


    @Bind(R.id.fram_content)
    FrameLayout framContent;
    @Bind(R.id.menu_one)
    LinearLayout menuOne;
    @Bind(R.id.menu_two)
    LinearLayout menuTwo;
    @Bind(R.id.menu_three)
    LinearLayout menuThree;
    @Bind(R.id.menu_four)
    LinearLayout menuFour;
    @Bind(R.id.menu_one_img)
    ImageView menuOneImg;
    @Bind(R.id.menu_two_img)
    ImageView menuTwoImg;
    @Bind(R.id.menu_three_img)
    ImageView menuThreeImg;
    @Bind(R.id.menu_four_img)
    ImageView menuFourImg;
    @Bind(R.id.menu_one_text)
    TextView menuOneText;
    @Bind(R.id.menu_two_text)
    TextView menuTwoText;
    @Bind(R.id.menu_three_text)
    TextView menuThreeText;
    @Bind(R.id.menu_four_text)
    TextView menuFourText;
    /**
     * indexFragment is made in initThings and the other three on the first click of their tab;
     * once added, they are hidden and shown rather than recreated, so they keep their state.
     */
    private IndexFragment indexFragment;
    private VideoFragment videoFragment;
    private MessageFragment messageFragment;
    private MyFragment myFragment;
    /**
     * r colours the selected tab's label and g (white) colours the other three.
     */
    private int r = Color.parseColor("#f2573c");
    private int g = Color.parseColor("#ffffff");
    /**
     * The fragment currently visible in fram_content. switchContent hides it on the next switch,
     * so it must be updated whenever a different fragment is shown.
     */
    private Fragment curFragment;
    private String isshow="false";
    /**
     * name and headpic are written by every getUserInfo response, so each reply overwrites the
     * values left by the previous lookup.
     */
    private String name;
    private String headpic;
    JSONObject json;
    /**
     * Tab listeners are set first so that performClick has a handler. Then come the push receiver
     * (unregistered in onDestroy), the first tab's fragment, the conversation list and the Rong IM
     * listeners.
     */
    @Override
    protected void initThings(Bundle savedInstanceState) {


        setMenu();
        // indexFragment and curFragment are both still null here, so switchContent(null, null)
        // sees curFragment == to and does nothing. The click only paints tab one as selected.
        menuOne.performClick();
        registerBroadcastReceiver();
        if(indexFragment==null){
            indexFragment=new IndexFragment();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace under tag "tab_one" puts indexFragment in fram_content; setting curFragment
        // afterwards lets the first tab switch hide it.
        ft.replace( R.id.fram_content, indexFragment, "tab_one");
        ft.commit();
        curFragment = indexFragment;

        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                return false;
            }
        });


        // The conversation list's URI is built from this app's package name, with four
        // conversation types set to "false". The list goes into the conversationlist container,
        // which switchContent never touches.
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话不聚合显示
                .build();
        fragment.setUri(uri);
        FragmentTransaction conversation = getSupportFragmentManager().beginTransaction();
        conversation.add(R.id.conversationlist,fragment);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved.
        conversation.commitAllowingStateLoss();


        RongIM.setUserInfoProvider(this, true);

        // If Rong IM or its client is unavailable, initThings stops here and no connection-status
        // listener is installed.
        if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
            return;
        }

        RongIM.getInstance().getRongIMClient();

        RongIMClientWrapper.setConnectionStatusListener(
                new RongIMClient.ConnectionStatusListener() {

                    @Override
                    public void onChanged(ConnectionStatus connectionStatus) {

                        // Only KICKED_OFFLINE_BY_OTHER_CLIENT is handled: the stored member_id is
                        // cleared, SplashActivity is started with extra tag "1", and this activity
                        // finishes. Every other status is ignored.
                        switch (connectionStatus) {
                            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                                //用户账户在其他设备登录，本机会被踢掉线
                                UserUtil userUtil = new UserUtil(getContext());
                                userUtil.putSharedPreferences("member_id", "");
                                startActivity(SplashActivity.class,new Bun().putString("tag","1").ok());//跳转界面
                                finishActivity();
                                break;
                            default:
                                break;
                        }
                    }

                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void beforeSetCView(Bundle savedInstanceState) {
        super.beforeSetCView(savedInstanceState);
    }



    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenterImp createPresenter() {
        return null;

    }


    /**
     * Each listener paints its own tab label with r and the others with g, and sets its icon to
     * the highlighted drawable and the rest to plain ones. It then calls switchContent with
     * curFragment as the source.
     */
    private void setMenu() {
        menuOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuOneText.setTextColor(r);
                menuTwoText.setTextColor(g);
                menuThreeText.setTextColor(g);
                menuFourText.setTextColor(g);
                menuOneImg.setImageResource(R.drawable.tuijianhong);
                menuTwoImg.setImageResource(R.drawable.shipinbaise);
                menuThreeImg.setImageResource(R.drawable.xiaoxibaise);
                menuFourImg.setImageResource(R.drawable.wodebaisebaise);
                // Unlike the other tabs, this one creates no fragment; it relies on initThings
                // having created indexFragment.
                switchContent(curFragment, indexFragment);
            }
        });

        menuTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuOneText.setTextColor(g);
                menuTwoText.setTextColor(r);
                menuThreeText.setTextColor(g);
                menuFourText.setTextColor(g);
                menuOneImg.setImageResource(R.drawable.tuijianbaise);
                menuTwoImg.setImageResource(R.drawable.shipinhong);
                menuThreeImg.setImageResource(R.drawable.xiaoxibaise);
                menuFourImg.setImageResource(R.drawable.wodebaisebaise);
                // Created on the first click only; later clicks reuse the same instance, which
                // switchContent shows instead of adding again.
                if(videoFragment==null){
                    videoFragment=new VideoFragment();
                }
                switchContent(curFragment,videoFragment);
            }
        });

        menuThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuOneText.setTextColor(g);
                menuTwoText.setTextColor(g);
                menuThreeText.setTextColor(r);
                menuFourText.setTextColor(g);
                menuOneImg.setImageResource(R.drawable.tuijianbaise);
                menuTwoImg.setImageResource(R.drawable.shipinbaise);
                menuThreeImg.setImageResource(R.drawable.xiaoxibaisehong);
                menuFourImg.setImageResource(R.drawable.wodebaisebaise);
                if(messageFragment==null) {
                    messageFragment = new MessageFragment();
                }
                switchContent(curFragment,messageFragment);
            }
        });

        menuFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuOneText.setTextColor(g);
                menuTwoText.setTextColor(g);
                menuThreeText.setTextColor(g);
                menuFourText.setTextColor(r);
                menuOneImg.setImageResource(R.drawable.tuijianbaise);
                menuTwoImg.setImageResource(R.drawable.shipinbaise);
                menuThreeImg.setImageResource(R.drawable.xiaoxibaise);
                menuFourImg.setImageResource(R.drawable.wodebaisehong);
                if(myFragment==null) {
                    myFragment = new MyFragment();
                }
                switchContent(curFragment, myFragment);
            }
        });


    }

    /**
     * Does nothing when to is already current. Otherwise curFragment is updated first, then from
     * is hidden and to is either added on its first display or simply shown. Example: from tab
     * one, tab two adds videoFragment; returning hides it and shows indexFragment.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (curFragment != to) {
            curFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fram_content, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }


    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second press within 2000 ms exits. Example: a toast at 10000 sets exitTime to
            // 10000. A press at 11500 gives 1500, so the app exits. A press at 12500 gives 2500,
            // so the toast shows again and exitTime becomes 12500.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts an asynchronous POST for user s with App.rdm and App.sign and returns null at once.
     * The profile reaches Rong IM later, when the response handler calls refreshUserInfoCache.
     */
    @Override
    public UserInfo getUserInfo(String s) {
        Map<String, String> params = new HashMap<>();
        params.put("rdm", App.rdm);
        params.put("sign", App.sign);
        params.put("userid", s);
        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=getUserInfo")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            // Only a code equal to Const.OK is used. Any other code, or a missing
                            // data object (which throws JSONException), leads to no update.
                            final int code = json.getInt("code");
                            if(code==Const.OK){
                                JSONObject data = json.getJSONObject("data");
                                name = data.optString("username");
                                headpic = data.optString("headpic");
                                // The name falls back from username to nickname and then to a
                                // fixed label, so the name passed on is never empty.
                                if(TextUtils.isEmpty(name)){
                                    name = data.optString("nickname");
                                    if(TextUtils.isEmpty(name)){
                                        name="未设置";
                                    }
                                }

                                //设置美洽用户信息（仅当前用户）
                                if (s.equals(new UserUtil(getContext()).getSharedPreferences("member_id"))) {
                                    Map<String, String> infos = new HashMap<>();
                                    infos.put("name", name);
                                    infos.put("avatar", Const.BASE+headpic);

                                    MQManager.getInstance(getContext()).setClientInfo(infos, new OnClientInfoCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFailure(int code, String des) {

                                        }
                                    });
                                }
                                //刷新融云的用户信息缓存，用于显示用户头像和名称
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(data.getString("userid"), name, Uri.parse(Const.BASE+headpic)));
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        return null;
    }


    public void registerBroadcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("message");
        //注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    //define broadcast
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
        // Reads the push extras under JPushInterface.EXTRA_EXTRA, parses them both as a JSONObject
        // and, through Gson, as a User2, then branches on the string pushType.
        @Override
        public void onReceive(Context context, final Intent intent) {

            if(intent.getAction().equals("message")){
                Bundle bundle=intent.getExtras();
                if (bundle == null || bundle.getString(JPushInterface.EXTRA_EXTRA) == null) {
                    return;
                }
                final String bunStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
                User2 user = new User2();
                try {
                    json = new JSONObject(bunStr);
                    user = new Gson().fromJson(json.toString(), User2.class);
                    // getString throws JSONException when pushType is missing; the catch below
                    // prints it, so no branch runs.
                    String pushType = json.getString("pushType");

                    // "7" does nothing. "1"–"3" open MyPeopleActivity and "4"–"6" open
                    // MyInvitePeopleActivity, each passing the User2 as Serializable extra "user".
                    // Any other value except "405" is ignored.
                    if (pushType.equals("7")) {

                    } else if (pushType.equals("1") || pushType.equals("2") || pushType.equals("3")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(getContext(), MyPeopleActivity.class);
                        Bundle bundle1=new Bundle();
                        bundle1.putSerializable("user",user);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                    } else if (pushType.equals("4") || pushType.equals("5") || pushType.equals("6")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(getContext(), MyInvitePeopleActivity.class);
                        Bundle bundle1=new Bundle();
                        bundle1.putSerializable("user",user);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                    } else if(pushType.equals("405")){
                        UserUtil userUtil = new UserUtil(MainActivity.this);
                        userUtil.putSharedPreferences("member_id", "");
                        final OneButtonDialog dialog = new OneButtonDialog(MainActivity.this);
                        dialog.setText("您的账号已被删除，如有疑问请联系客服");
                        dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                JPushInterface.setAlias(MainActivity.this, "alias_", new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });
                                startActivity(SplashActivity.class);
                                finishActivity();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that initThings registered.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }
}
