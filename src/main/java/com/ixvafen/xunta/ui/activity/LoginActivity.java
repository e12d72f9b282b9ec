/*
 * Runs the phone-and-password login screen and the chain of calls that follows a successful login.
 * A tap on the login button validates both fields and passes them to LoginPresenter, which reports
 * back through the LoginView callbacks. loginSuccess saves the credentials, registers a push alias
 * and asks for a chat token. getTokenSuccess saves the token and goes through isReconnect to
 * connect, which opens the RongIM connection. Once connected, it swaps the default extension
 * module, saves the member id and requests the user's status, whose isPay field chooses
 * MainActivity or BasicInfoActivity. The phone and pass fields are set on the login tap, and id is
 * set in loginSuccess; later callbacks read all three.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.rey.material.widget.Button;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.LoginPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.LoginView;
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

/**
 * Implements LoginView so the presenter built by createPresenter can report login, token and
 * status results back through the callbacks below.
 */
public class LoginActivity extends ToolBarActivity<LoginPresenter> implements LoginView {

    @Bind(R.id.activity_login_imgclear)
    ImageView activityLoginImgclear;
    @Bind(R.id.activity_login_etphone)
    EditText activityLoginEtphone;
    @Bind(R.id.activity_login_imgsecret)
    ImageView activityLoginImgsecret;
    @Bind(R.id.activity_login_etpassword)
    EditText activityLoginEtpassword;
    @Bind(R.id.activity_login_btnlogin)
    Button activityLoginBtnlogin;
    @Bind(R.id.activity_login_txtforget)
    TextView activityLoginTxtforget;
    @Bind(R.id.activity_login_txtregister)
    TextView activityLoginTxtregister;
    @Bind(R.id.activity_login)
    RelativeLayout activityLogin;

    /**
     * True while the password is shown in plain text. It starts false, so the first tap on the eye
     * icon reveals the password.
     */
    private boolean isShow;
    /**
     * User id from the last loginSuccess. The connection callbacks read it later, so it stays null
     * until a login succeeds.
     */
    private String id;

    @Override
    protected CharSequence provideTitle() {
        return "登录";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // Shows the clear icon only while the phone field has text. All three callbacks apply the
        // same check; beforeTextChanged sees the old text, and afterTextChanged sees the final
        // text that settles the visibility. For example, deleting the last digit leaves s empty
        // and hides the icon.
        activityLoginEtphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!TextUtils.isEmpty(s)) {
                    activityLoginImgclear.setVisibility(View.VISIBLE);
                } else {
                    activityLoginImgclear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    activityLoginImgclear.setVisibility(View.VISIBLE);
                } else {
                    activityLoginImgclear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    activityLoginImgclear.setVisibility(View.VISIBLE);
                } else {
                    activityLoginImgclear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * The generated binder routes clicks on these five ids here, and the switch dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.activity_login_imgclear, R.id.activity_login_imgsecret, R.id.activity_login_btnlogin, R.id.activity_login_txtforget, R.id.activity_login_txtregister})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_imgclear: // 清除手机号
                activityLoginEtphone.setText("");
                break;

            case R.id.activity_login_imgsecret: // 密码可见，不可见转换
                // Toggles visibility. When shown, the password is masked again and the look icon
                // is restored; otherwise plain text is shown with the unlook icon.
                if (isShow == true) {
                    isShow = false;
                    activityLoginImgsecret.setImageResource(R.drawable.register_look_pwd);
                    activityLoginEtpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    activityLoginEtpassword.findFocus();
                    // Puts the cursor at the end of the text after the transformation change. For
                    // example, a 6-character password puts it at index 6.
                    activityLoginEtpassword.setSelection(activityLoginEtpassword.getText().length());
                } else {
                    isShow = true;
                    activityLoginImgsecret.setImageResource(R.drawable.register_unlook_pwd);
                    activityLoginEtpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    activityLoginEtpassword.findFocus();
                    activityLoginEtpassword.setSelection(activityLoginEtpassword.getText().length());
                }
                break;
            case R.id.activity_login_btnlogin: // 登录用户
                // Stored in fields rather than locals because loginSuccess later writes these same
                // values to preferences.
                phone = activityLoginEtphone.getText().toString();
                pass = activityLoginEtpassword.getText().toString();
                // Phone is checked first, so when both fields are empty only the phone message
                // appears. TextUtils.isEmpty does not trim, so a value of spaces passes and is
                // sent as-is.
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(pass)) {
                        presenter.login(App.rdm, App.sign, phone, pass);
                    } else
                        toast("密码不能为空");
                } else
                    toast("手机号不能为空");

                break;
            case R.id.activity_login_txtforget: // 忘记密码
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.activity_login_txtregister: // startActivityForResult，有返回的跳转
                // Request code 1 marks the return from registration. onActivityResult hands every
                // result to the superclass without inspecting it.
                startActivityForResult(RegisterActivity.class, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Phone and password from the last login tap, kept until loginSuccess persists them.
     */
    String phone;
    String pass;
    String user_id;
    String name;
    String headpic;

    /**
     * 登录成功，返回用户id
     *
     * @param userId 用户id
     */
    @Override
    public void loginSuccess(String userId) {
        // Kept for connect, whose asynchronous callbacks read it and store it as member_id.
        id = userId;
        // Persists the credentials and App.rdm and App.sign under the keys phone, pass, rdm and
        // sign.
        new UserUtil(this).putSharedPreferences("phone", phone);
        new UserUtil(this).putSharedPreferences("pass", pass);
        new UserUtil(this).putSharedPreferences("rdm", App.rdm);
        new UserUtil(this).putSharedPreferences("sign", App.sign);
        // Logs whatever member_id is stored at this moment. connect replaces it with id only after
        // the chat connection succeeds.
        ToolsUtil.print("----", "用户id：" + new UserUtil(this).getSharedPreferences("member_id"));
        // Registers a push alias of the form alias_ plus the user id, so user 42 becomes alias_42.
        // The result callback ignores the outcome.
        JPushInterface.setAlias(getContext(), "alias_" + userId, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        // Next step of the chain: the presenter answers with getTokenSuccess or getTokenError.
        presenter.getToken(App.rdm, App.sign, userId);
    }

    /**
     * 连接融云服务器，仅在主进程中进行
     *
     * @param token 从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String token) {
        // Compares the package name with the current process name, so the connection is made only
        // in the main process. In any other process, connect does nothing.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("----", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    ToolsUtil.print("----", "设置token成功：" + userid);
                    // Replaces the first DefaultExtensionModule found with a SealExtensionModule.
                    // If none is registered, the module list is left unchanged.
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
                    // Writes the id set by loginSuccess, so member_id changes here only after a
                    // successful connection.
                    new UserUtil(getContext()).putSharedPreferences("member_id", id);
                    Map<String, String> params = new HashMap<>();
                    params.put("rdm", App.rdm);
                    params.put("sign", App.sign);
                    params.put("userid", id);
                    // Posts rdm, sign and userid as form parameters. onError is empty, so a failed
                    // request leaves the user on this screen with no message.
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=getUserStatus").params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // A code other than 200 shows a toast. A missing code or data key,
                                // or a body that is not JSON, throws JSONException, which is only
                                // printed.
                                if (json.getInt("code") == 200) {
                                    JSONObject data = json.getJSONObject("data");
                                    String isauth = data.optString("isauth");
                                    String isPay = data.optString("isPay");
                                    ToolsUtil.print("----", "is auth:" + isauth);
                                    // optString returns an empty string when isPay is missing,
                                    // which is treated as not paid. Paid users go to MainActivity,
                                    // and this screen finishes.
                                    if (isPay.equals("1")) { // 已付费
                                        startActivity(MainActivity.class);
                                        finish();
                                    } else {
                                        // member_id was set to id before the request, so this
                                        // branch is taken unless something, such as
                                        // isLoginSuccess, changed it in between. The same isMe
                                        // flag goes both into the extras and into preferences, and
                                        // this screen stays open.
                                        if (id.equals(new UserUtil(LoginActivity.this).getSharedPreferences("member_id"))) {
                                            startActivity(BasicInfoActivity.class, new Bun().putString("isMe", "1").ok());
                                            new UserUtil(LoginActivity.this).putSharedPreferences("isMe", "1");
                                        } else {
                                            startActivity(BasicInfoActivity.class, new Bun().putString("isMe", "0").ok());
                                            new UserUtil(LoginActivity.this).putSharedPreferences("isMe", "0");
                                        }
                                    }
                                } else {
                                    toast("获取审核信息失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Connection failures are only logged; the user gets no message.
                    Log.d("----", "--onError" + errorCode);
                }
            });
        }
    }

    /**
     * 登录失败
     *
     * @param error 错误信息
     */
    @Override
    public void loginError(String error) {
        // Shows the presenter's error text directly as a toast.
        toast(error);
    }

    /**
     * 保存用户id
     *
     * @param memberId 用户id
     */
    @Override
    public void isLoginSuccess(String memberId) {
        // Saves memberId as member_id. connect overwrites this with id after the chat connection
        // succeeds.
        new UserUtil(this).putSharedPreferences("member_id", memberId);
        ToolsUtil.print("----", "用户id：" + new UserUtil(this).getSharedPreferences("member_id"));
    }

    /**
     * 获取失败
     *
     * @param error 错误信息
     */
    @Override
    public void isLoginError(String error) {

    }

    /**
     * 获取token成功
     *
     * @param token 用户token
     */
    @Override
    public void getTokenSuccess(String token) {
        // Saves the token first, because isReconnect reads it back from preferences rather than
        // receiving it as an argument.
        new UserUtil(this).putSharedPreferences("token", token);
        ToolsUtil.print("----", "用户token已保存");
        isReconnect();
    }

    /**
     * 融云重连
     */
    private void isReconnect() {
        // Falls back to an empty token when none is stored, and connect is called either way.
        String token = "";
        if (!TextUtils.isEmpty(new UserUtil(this).getSharedPreferences("token")))
            token = new UserUtil(this).getSharedPreferences("token");
        connect(token);
    }

    /**
     * 获取token失败
     *
     * @param error 错误信息
     */
    @Override
    public void getTokenError(String error) {

    }

    @Override
    public void getUserStatusSuccess(String response) {
        try {
            // Only checks that the response parses as JSON. The parsed object is discarded, and a
            // parse failure is just printed.
            new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserStatusError(String error) {
        // Failure is only logged; the screen does not change.
        ToolsUtil.print("----", "获取用户信息失败：" + error);
    }
}
