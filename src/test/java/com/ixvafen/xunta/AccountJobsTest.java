package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.ixvafen.xunta.ui.activity.BasicInfoActivity;
import com.ixvafen.xunta.ui.activity.CheckSexActivity;
import com.ixvafen.xunta.ui.activity.LoginActivity;
import com.ixvafen.xunta.ui.activity.MainActivity;
import com.ixvafen.xunta.ui.activity.RegisterActivity;
import com.ixvafen.xunta.ui.activity.StrollAroundActivity;

import io.rong.imkit.RongIM;

/** Issue 8: start, register, log in, auto-login, reset password and guest browsing, from the app's start. */
public class AccountJobsTest extends MemberJobsBase {

    /** Job 3, and issue 7's test: the stand-in, reached through the setting, answers from what the app stored. */
    @Test
    public void registerStoresTheUserOnceAndLogsIn() {
        String phone = newPhone();
        Activity basic = register(phone, PASSWORD);
        assertTrue(basic instanceof BasicInfoActivity);
        assertEquals("1", basic.getIntent().getBundleExtra("data").getString("isMe"));
        String id = memberId();
        assertFalse(id.isEmpty());
        assertEquals(id, RongIM.getConnectedUserId()); // chat connected with the token the server gave
        basic.onBackPressed(); // back from the form logs out on this device

        Activity register = fromSplash(R.id.activity_splash_txtregister);
        assertTrue(register instanceof RegisterActivity);
        fill(register, R.id.etPhone, "");
        click(register, R.id.txtRegister);
        waitForToast("手机号不能为空");
        fill(register, R.id.etPhone, phone);
        click(register, R.id.txtRegister);
        waitForToast("密码不能为空");
        fill(register, R.id.etPassword, "other123");
        click(register, R.id.txtRegister);
        waitForToast("该手机号已注册");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** Job 2 for a user who has not paid the fee, with the login screen's checks and icons. */
    @Test
    public void loginChecksItsFieldsAndTakesAnUnpaidUserToBasicInfo() {
        String phone = newPhone();
        register(phone, PASSWORD).onBackPressed();
        Activity login = fromSplash(R.id.activity_splash_txtlogin);
        assertTrue(login instanceof LoginActivity);
        View clear = login.findViewById(R.id.activity_login_imgclear);
        EditText password = login.findViewById(R.id.activity_login_etpassword);

        fill(login, R.id.activity_login_etphone, phone);
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(login, R.id.activity_login_imgclear);
        assertEquals("", ((EditText) login.findViewById(R.id.activity_login_etphone)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        fill(login, R.id.activity_login_etpassword, "wrong-pass");
        click(login, R.id.activity_login_imgsecret);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.activity_login_imgsecret);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login, R.id.activity_login_btnlogin);
        waitForToast("手机号不能为空");
        fill(login, R.id.activity_login_etphone, phone);
        fill(login, R.id.activity_login_etpassword, "");
        click(login, R.id.activity_login_btnlogin);
        waitForToast("密码不能为空");
        fill(login, R.id.activity_login_etpassword, "wrong-pass");
        click(login, R.id.activity_login_btnlogin);
        waitForToast("账号或密码错误");

        fill(login, R.id.activity_login_etpassword, PASSWORD);
        click(login, R.id.activity_login_btnlogin);
        Activity basic = followWhenStarted(login);
        assertTrue(basic instanceof BasicInfoActivity);
        assertEquals("1", basic.getIntent().getBundleExtra("data").getString("isMe"));
    }

    /** Job 2 for a member who has paid the fee: after 退出 in the settings, logging in again opens the main screen. */
    @Test
    public void loginTakesAPaidMemberToMain() {
        String phone = newPhone();
        Activity settings = settings(member(phone, PASSWORD, "男"));
        click(settings, R.id.txtQuit);
        dialog().findViewById(R.id.dialog_notic_confirm).performClick();
        Activity login = followWhenStarted(settings);
        assertTrue(login instanceof LoginActivity);

        submitLogin(login, phone, PASSWORD);
        assertTrue(followWhenStarted(login) instanceof MainActivity);
    }

    /** Job 1: with a user stored the splash logs in by itself; once the password no longer works, the buttons come. */
    @Test
    public void autoLoginRoutesTheStoredUserAndFailsWithAStalePassword() throws Exception {
        String phone = newPhone();
        register(phone, PASSWORD);
        Activity basic = followWhenStarted(launch());
        assertTrue(basic instanceof BasicInfoActivity);
        assertEquals("1", basic.getIntent().getBundleExtra("data").getString("isMe"));

        // the password is changed on another device, through the API
        server("c=common&a=resetPass", "phone", phone, "newpass", "elsewhere1");
        Activity splash = launch();
        waitForToast("账号或密码错误");
        splashButtons(splash);
    }

    /** Job 4: Login 忘记密码 → a new password; the old one fails and the new one logs in. An unknown phone is refused. */
    @Test
    public void resetPasswordReplacesTheOldOne() {
        String phone = newPhone();
        register(phone, PASSWORD).onBackPressed();
        Activity login = fromSplash(R.id.activity_splash_txtlogin);
        click(login, R.id.activity_login_txtforget);
        Activity forget = follow(login);

        fill(forget, R.id.etPhone, newPhone());
        fill(forget, R.id.etPassword, "newpass1");
        fill(forget, R.id.etPassword2, "newpass1");
        click(forget, R.id.txtConfirm);
        waitForToast("该手机号未注册");
        fill(forget, R.id.etPhone, phone);
        click(forget, R.id.txtConfirm);
        waitForToast("密码重置成功");
        assertTrue(forget.isFinishing());

        submitLogin(login, phone, PASSWORD);
        waitForToast("账号或密码错误");
        submitLogin(login, phone, "newpass1");
        assertTrue(followWhenStarted(login) instanceof BasicInfoActivity);
    }

    /** Job 5: 逛一逛 → 男 → the registered men from pageAll, with what they filled in; 注册 opens the register screen. */
    @Test
    public void guestBrowsesMembersOfTheChosenSex() {
        String phone = newPhone();
        Activity basic = register(phone, PASSWORD);
        submitBasicInfo(basic, nickname(phone), "男").finish();
        basic.onBackPressed();

        Activity checkSex = fromSplash(R.id.activity_splash_txtstrollaround);
        assertTrue(checkSex instanceof CheckSexActivity);
        click(checkSex, R.id.txtMan);
        Activity stroll = follow(checkSex);
        assertTrue(stroll instanceof StrollAroundActivity);
        List<String> card = texts(row(stroll, nickname(phone)));
        for (List<String> texts : rowTexts(list(stroll))) {
            assertFalse("a woman in the men's list: " + texts, texts.contains("女"));
        }
        assertTrue(card.toString(), card.containsAll(Arrays.asList("北京市-东城区", "期望一年内结婚", "170cm", "年收入：20W-30W")));

        click(stroll, R.id.btnRegister);
        assertTrue(follow(stroll) instanceof RegisterActivity);
    }
}
