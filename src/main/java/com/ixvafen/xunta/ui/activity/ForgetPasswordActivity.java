/*
 * Resets a password by phone number. onClick checks the form and calls the presenter, which
 * reports back through resetSuccess or resetError. The phone and password are kept in fields so
 * that the success callback can update the saved login.
 */
package com.ixvafen.xunta.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.ForgetPasswordPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.ForgetPasswordView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.UserUtil;

/**
 * 找回/修改密码：手机号 + 新密码
 */
public class ForgetPasswordActivity extends ToolBarActivity<ForgetPasswordPresenter> implements ForgetPasswordView {

    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.etPassword2)
    EditText etPassword2;
    @Bind(R.id.txtConfirm)
    TextView txtConfirm;

    /**
     * Set on every confirm tap and read in resetSuccess. A second tap before the reply arrives
     * overwrites them.
     */
    private String phone;
    private String pass;

    @Override
    protected CharSequence provideTitle() {
        return "重置密码";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @OnClick(R.id.txtConfirm)
    public void onClick(View v) {
        // The phone is trimmed but the password is not, so leading or trailing spaces stay part of
        // the new password.
        phone = etPhone.getText().toString().trim();
        pass = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空");
        } else if (TextUtils.isEmpty(pass)) {
            toast("密码不能为空");
        } else if (!pass.equals(etPassword2.getText().toString())) {
            toast("两次输入的密码不一致");
        } else {
            presenter.resetPassword(App.rdm, App.sign, phone, pass);
        }
    }

    @Override
    public void resetSuccess() {
        // 自动登录用保存的手机号和密码，改的是本机账号时一并更新
        UserUtil util = new UserUtil(this);
        // If no phone is saved, equals gets null and returns false, so nothing is written.
        if (phone.equals(util.getSharedPreferences("phone"))) {
            util.putSharedPreferences("pass", pass);
        }
        toast("密码重置成功");
        finish();
    }

    @Override
    public void resetError(String msg) {
        toast(msg);
    }
}
