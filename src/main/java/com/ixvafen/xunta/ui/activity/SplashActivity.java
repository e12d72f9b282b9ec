/*
 * Splash screen that either signs a saved user in automatically or animates in the browse, login
 * and register buttons. On every onResume it checks for a stored member_id. If one is stored, it
 * logs in with the saved phone and password; loginSuccess requests a chat token, getTokenSuccess
 * stores it, connect opens the RongIM session, and that session's success queries the user status
 * to pick MainActivity or BasicInfoActivity. Most failures along this chain end in startBackAnim,
 * which reveals the button row instead. initThings also configures JPush notifications, registers
 * a local broadcast receiver and starts a service. The static isForeground flag is true only
 * between onResume and onPause.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.rey.material.widget.Button;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.Receiver.MyReceiver;
import com.ixvafen.xunta.Services.OnClearFromRecentService;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.SplashPresenter;
import com.ixvafen.xunta.ui.activity.base.BaseActivity;
import com.ixvafen.xunta.ui.view.SplashView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.SealExtensionModule;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {
    /**
     * Public and static, so other classes can read whether this screen is currently resumed
     * without holding a reference to it.
     */
    public static boolean isForeground = false;
    @Bind(R.id.img_splash)
    ImageView imgSplash;
    @Bind(R.id.activity_splash_imglogo)
    ImageView imgLogo;
    @Bind(R.id.activity_splash_llother)
    LinearLayout llOther;
    @Bind(R.id.activity_splash_txtstrollaround)
    Button txtScrollAround;
    @Bind(R.id.activity_splash_txtlogin)
    Button txtLogin;
    @Bind(R.id.activity_splash_txtregister)
    Button txtRegister;

    String uniqueId = "";
    /**
     * phone and pass are refilled from preferences on each onResume with a stored member_id, then
     * passed straight to presenter.login.
     */
    String phone = "";
    String pass = "";
    /**
     * Set in loginSuccess and read later by connect's callbacks to store member_id and to query
     * the user status, so it must be set before those callbacks run.
     */
    String id;

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private MyReceiver mMessageReceiver;
    /**
     * Action string the receiver registered in registerMessageReceiver listens for.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        // A non-empty "tag" extra means the screen was opened after this account signed in on
        // another device, and the toast tells the user so.
        if (!TextUtils.isEmpty(getIntentData().getString("tag"))) {
            toast("您的账号已在其他设备登录");
        }
        registerMessageReceiver();
        startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
        init();
        ToolsUtil.print("----", "用户id：" + new UserUtil(this).getSharedPreferences("member_id"));
        // When this activity is not the root of its task, for example when it is relaunched over a
        // running app, it finishes at once. This check runs after the receiver, the service and
        // JPush are set up, and onDestroy still unregisters the receiver.
        if (!isTaskRoot()) {
            finish();
            return;
        }
    }


    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void startBackAnim() {
        Animation backgroundAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_backgroundimg);
        imgSplash.startAnimation(backgroundAnimation);
        backgroundAnimation.start();
        backgroundAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llOther.setVisibility(View.VISIBLE);
                Animation slideAnimation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_ll_slide_in_from_bottom);
                llOther.startAnimation(slideAnimation);
                slideAnimation.start();
                slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                        // The logo moves from a vertical offset of -70 to -200 pixels over 2000
                        // ms, while llOther slides in.
                        TranslateAnimation translateAnim = new TranslateAnimation(0, 0, -70, -200);
                        translateAnim.setDuration(2000);
                        imgLogo.startAnimation(translateAnim);
                        translateAnim.start();
                        translateAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                int left = imgLogo.getLeft();
                                // An animation only moves the drawing, not the view's bounds. The
                                // logo is therefore moved by the final offset of 200: a top of 300
                                // becomes 100. Without this layout call, clearAnimation would snap
                                // the logo back to its old place.
                                int top = imgLogo.getTop() - 200;
                                int width = imgLogo.getWidth();
                                int height = imgLogo.getHeight();
                                imgLogo.clearAnimation();
                                imgLogo.layout(left, top, left + width, top + height);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void loginSuccess(String userid) {
        // Asks for the chat token first; the answer arrives in getTokenSuccess or getTokenError.
        presenter.getToken(App.rdm, App.sign, userid);
        id = userid;


        // Registers the JPush alias "alias_" plus the user id, so pushes can target this user; the
        // callback only logs the result code.
        JPushInterface.setAlias(getContext(), "alias_" + userid, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                ToolsUtil.print("----", "设置极光：" + i);
            }
        });

        // Posts the user id with type "1" to changeState. Both callbacks are empty, so the outcome
        // of this request never affects navigation.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("rdm", App.rdm);
        maps.put("sign", App.sign);
        maps.put("userid", userid);
        maps.put("type", "1");
        OkHttpUtils.post()
                .url(Const.BASE + "api.php?c=user&a=changeState")
                .params(maps)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {

            }
        });

    }

    @Override
    public void loginError(String message) {
        // After a failed auto-login the buttons are shown, so the user can sign in by hand.
        toast(message);
        startBackAnim();
    }

    @Override
    public void startActivity(Class c) {
        super.startActivity(c);
    }

    @OnClick({R.id.activity_splash_txtstrollaround, R.id.activity_splash_txtlogin, R.id.activity_splash_txtregister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_splash_txtstrollaround:
                startActivity(CheckSexActivity.class);
                break;
            case R.id.activity_splash_txtlogin:
                startActivityForResult(LoginActivity.class, 0);
                break;
            case R.id.activity_splash_txtregister:
                startActivityForResult(RegisterActivity.class, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        if (!TextUtils.isEmpty(new UserUtil(this).getSharedPreferences("member_id"))) {
            phone = new UserUtil(this).getSharedPreferences("phone");
            pass = new UserUtil(this).getSharedPreferences("pass");
            presenter.login(App.rdm, App.sign, phone, pass);
        } else {
            startBackAnim();
        }

    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in initThings through registerMessageReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * The receiver is registered with LocalBroadcastManager, so it only gets
     * MESSAGE_RECEIVED_ACTION broadcasts sent inside this app's process.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Sets the notification layout and icons for JPush. It then applies the PushIsOpen preference.
     * When the preference is empty it is stored as "1" and push is left as it is. When it is "1",
     * push is resumed. Any other value stops push.
     */
    private void init() {
        // 极光推送 配置
        CustomPushNotificationBuilder builder = new
                CustomPushNotificationBuilder(this,
                R.layout.customer_notitfication_layout,
                R.id.icon,
                R.id.title,
                R.id.text);
        // 指定最顶层状态栏小图标
        builder.statusBarDrawable = R.mipmap.ic_launcher28;
        // 指定下拉状态栏时显示的通知图标
        builder.layoutIconDrawable = R.mipmap.ic_launcher;
        if (TextUtils.isEmpty(new UserUtil(SplashActivity.this).getSharedPreferences("PushIsOpen"))) {
            new UserUtil(this).putSharedPreferences("PushIsOpen", "1");
        } else if (new UserUtil(SplashActivity.this).getSharedPreferences("PushIsOpen").equals("1")) {
            JPushInterface.resumePush(this);

        } else {
            JPushInterface.stopPush(this);
        }
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    private void connect(String token) {

        // The connection is only made when the current process is the app's main process. In any
        // other process the method returns with no callback, so neither navigation nor
        // startBackAnim happens.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                    Log.d("----", "--onTokenIncorrect");
                    startBackAnim();
                }


                @Override
                public void onSuccess(String userId) {
                    ToolsUtil.print("----", "设置token成功：" + userId);
                    // Replaces RongIM's DefaultExtensionModule with SealExtensionModule. The swap
                    // only happens while the default module is still registered, so a later
                    // successful connect finds none and does not register a second
                    // SealExtensionModule.
                    List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
                    IExtensionModule defaultModule = null;
                    for (IExtensionModule module : moduleList) {
                        if (module instanceof DefaultExtensionModule) {
                            defaultModule = module;
                            break;
                        }
                    }
                    if (defaultModule != null) {
                        RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                        RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule());
                    }
                    // member_id is only stored after the chat connection succeeds, so the next
                    // onResume auto-login depends on this step.
                    new UserUtil(getContext()).putSharedPreferences("member_id", id);

                    Map<String, String> maps = new HashMap<String, String>();
                    maps.put("rdm", App.rdm);
                    maps.put("sign", App.sign);
                    maps.put("userid", id);

                    OkHttpUtils.post()
                            .url(Const.BASE + "api.php?c=user&a=getUserStatus")
                            .params(maps)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            toast("获取审核信息失败");
                            startBackAnim();
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject job = new JSONObject(response);
                                // A code other than 200 shows a failure toast and the buttons.
                                // optString returns an empty string for a missing key, so the
                                // isPay comparison still works when the field is absent.
                                if (job.getInt("code") == 200) {
                                    JSONObject jsonObject = job.getJSONObject("data");
                                    String isauth = jsonObject.optString("isauth");
                                    String isPay = jsonObject.optString("isPay");
                                    ToolsUtil.print("----", "isauth:" + isauth);
                                    // A paid user goes to MainActivity and the splash finishes.
                                    // Otherwise id is compared with member_id, which was written
                                    // from id just before this request, so the "isMe" value of "1"
                                    // is chosen unless member_id changed in between.
                                    if (isPay.equals("1")) {
                                        startActivity(MainActivity.class);
                                        finish();
                                    } else if (id.equals(new UserUtil(SplashActivity.this).getSharedPreferences("member_id"))) {
                                        startActivity(BasicInfoActivity.class, new Bun().putString("isMe", "1").ok());
                                        new UserUtil(SplashActivity.this).putSharedPreferences("isMe", "1");
                                    } else {
                                        startActivity(BasicInfoActivity.class, new Bun().putString("isMe", "0").ok());
                                        new UserUtil(SplashActivity.this).putSharedPreferences("isMe", "0");
                                    }
                                } else {
                                    toast("获取审核信息失败");
                                    startBackAnim();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("----", "--onError" + errorCode);
                    startBackAnim();
                }

            });
        }
    }

    @Override
    public void getTokenSuccess(String token) {
        // The token is saved first, because isReconnect reads it back from preferences and not
        // from this parameter.
        new UserUtil(SplashActivity.this).putSharedPreferences("token", token);
        ToolsUtil.print("----", "用户token：" + new UserUtil(this).getSharedPreferences("token"));
        isReconnect();
    }

    @Override
    public void getTokenError(String message) {
        toast(message);
        startBackAnim();
    }


    private void isReconnect() {
        // With no stored token, connect receives an empty string.
        String token = "";

        if (!TextUtils.isEmpty(new UserUtil(SplashActivity.this).getSharedPreferences("token")))
            token = new UserUtil(SplashActivity.this).getSharedPreferences("token");

        connect(token);
    }
}
