/*
 * Registers a phone number and password, then signs the new account in the same way a login does.
 * A tap on register checks both fields and passes them to the presenter. successRegister stores
 * the credentials and App.rdm/App.sign and sets the push alias, then fetches a chat token. connect
 * opens the RongIM connection and, once it succeeds, swaps the extension module and opens
 * BasicInfoActivity. phone, pass and id are set early in this chain and read by later steps, so
 * the steps must run in this order.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.RegisterPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.RegisterView;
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
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：手机号 + 密码。注册成功后与登录相同地保存账号、取 token、连接融云，然后进入基本资料
 */
public class RegisterActivity extends ToolBarActivity<RegisterPresenter> implements RegisterView {

    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.txtRegister)
    TextView txtRegister;

    /**
     * Set by onClick and read by successRegister when the account is saved; they hold the values
     * from the last tap.
     */
    private String phone;
    private String pass;
    /**
     * New user id from successRegister; getToken sends it as userid and the connect success step
     * stores it as member_id.
     */
    private String id;

    @Override
    protected CharSequence provideTitle() {
        return "注册";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @OnClick(R.id.txtRegister)
    public void onClick(View v) {
        // The phone is trimmed but the password is taken as typed, so leading or trailing spaces
        // count as part of the password.
        phone = etPhone.getText().toString().trim();
        pass = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空");
        } else if (TextUtils.isEmpty(pass)) {
            toast("密码不能为空");
        } else {
            // The presenter answers through successRegister, phoneIsNotValid or error.
            presenter.phoneIsValid(App.rdm, App.sign, phone, pass);
        }
    }

    /**
     * 注册成功，返回新用户id：按登录的方式保存账号并连接融云
     */
    @Override
    public void successRegister(String userId) {
        id = userId;
        UserUtil util = new UserUtil(this);
        util.putSharedPreferences("phone", phone);
        util.putSharedPreferences("pass", pass);
        util.putSharedPreferences("rdm", App.rdm);
        util.putSharedPreferences("sign", App.sign);
        // The alias is "alias_" plus the user id, e.g. id 42 gives "alias_42"; the callback
        // ignores the result.
        JPushInterface.setAlias(getContext(), "alias_" + userId, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        // The token is fetched only after the account is saved, so the saved phone and password
        // stay in place even if the token or connect step fails.
        getToken();
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void phoneIsNotValid() {
        toast("注册失败");
    }

    private void getToken() {
        Map<String, String> params = new HashMap<>();
        params.put("rdm", App.rdm);
        params.put("sign", App.sign);
        params.put("userid", id);
        // A network failure is only logged, so the user stays on this screen with no message.
        OkHttpUtils.post().url(Const.BASE + "api.php?c=Common&a=getToken").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToolsUtil.print("----", "获取token失败：" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Only a code equal to Const.OK carries the token in "data"; any other code
                    // shows the server's message, and malformed JSON is only printed.
                    if (json.getInt("code") == Const.OK) {
                        String token = json.getString("data");
                        // The token is saved before connecting, so it stays stored even if the
                        // connection fails.
                        new UserUtil(getContext()).putSharedPreferences("token", token);
                        connect(token);
                    } else {
                        toast(json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 连接融云服务器，仅在主进程中进行；成功后进入基本资料
     */
    private void connect(String token) {
        // Connects only when the current process name equals the package name, i.e. in the main
        // process; in any other process nothing happens and the screen stays open.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // A rejected token, like any connect error below, is only logged, and
                    // BasicInfoActivity is not opened.
                    Log.d("----", "--onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userid) {
                    // Replaces the first registered DefaultExtensionModule with a
                    // SealExtensionModule; if none is registered, the modules are left as they
                    // are.
                    IExtensionModule defaultModule = null;
                    for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                        if (module instanceof DefaultExtensionModule) {
                            defaultModule = module;
                            break;
                        }
                    }
                    if (defaultModule != null) {
                        RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                        RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule());
                    }
                    // member_id and isMe are written only after the connection succeeds; finish()
                    // then removes the register screen, so going back does not return to it.
                    new UserUtil(getContext()).putSharedPreferences("member_id", id);
                    new UserUtil(getContext()).putSharedPreferences("isMe", "1");
                    startActivity(BasicInfoActivity.class, new Bun().putString("isMe", "1").ok());
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("----", "--onError" + errorCode);
                }
            });
        }
    }
}
