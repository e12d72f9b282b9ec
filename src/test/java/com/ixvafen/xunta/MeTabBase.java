package com.ixvafen.xunta;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/** What the settings and room tests share: logging in again, the Me tab's screens, H5 pages, other members' apps. */
public abstract class MeTabBase extends MemberJobsBase {
    protected static final String PASSWORD = "pw123456";

    /** A start with nobody stored: 登录 → phone and password → the main screen, once its first calls are answered. */
    protected Activity logIn(String phone) {
        Activity login = fromSplash(R.id.activity_splash_txtlogin);
        fill(login, R.id.activity_login_etphone, phone);
        fill(login, R.id.activity_login_etpassword, PASSWORD);
        click(login, R.id.activity_login_btnlogin);
        Activity main = followWhenStarted(login);
        waitForRequests();
        return main;
    }

    /** Me tab → 设置. */
    protected Activity settings(Activity main) {
        click(main, R.id.menu_four);
        click(main, R.id.txtSetting);
        return follow(main);
    }

    /** Settings → 分享给好友 → the page's 分享 → QQ in the share dialog: returns the share page once 分享成功 shows. */
    protected Activity shareToQQ(Activity settings) {
        click(settings, R.id.rlShareToFriends);
        Activity page = follow(settings);
        tapInPage(page, R.id.webHelp, "{\"flg\":399}");
        dialog().findViewById(R.id.QQ).performClick();
        waitFor("分享成功", () -> ShadowToast.showedToast("分享成功")); // the gift's toast may follow at once
        return page;
    }

    /** The first share of the app: 3 VIP days (job 38). Back on the main screen, which stores the VIP state on resume. */
    protected void becomeVip(Activity main) {
        Activity settings = settings(main);
        Activity page = shareToQQ(settings);
        waitForToast("获赠三天会员");
        page.finish();
        settings.finish();
        click(main, R.id.menu_one);
        resume(main);
        waitForRequests();
    }

    /** A tap in an H5 page: the JS-bridge message its button sends. */
    protected void tapInPage(Activity activity, int webViewId, String message) {
        WebView web = activity.findViewById(webViewId);
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(message);
        idle();
    }

    /** The page the WebView was told to load, as the stand-in serves it. */
    protected static String loadedPage(Activity activity, int webViewId) throws Exception {
        String url = shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertTrue(url + " answered " + response.code(), response.isSuccessful());
            return url + "\n" + response.body().string();
        }
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        return dialog;
    }

    protected static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.dialog_notic_text)).getText().toString();
    }

    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The row of the screen's list showing {@code name} in its txtName (or {@code textId}). */
    protected View row(Activity activity, String name) {
        return card(activity.findViewById(R.id.recyclerView), name);
    }

    protected View row(Activity activity, String name, int textId) {
        return card(activity.findViewById(R.id.recyclerView), name, textId);
    }

    protected static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    protected static String memberId() {
        return new com.ixvafen.xunta.utils.UserUtil(RuntimeEnvironment.getApplication()).getSharedPreferences("member_id");
    }

    /**
     * Another member, through its own app's requests: the nickname nick(id) and an avatar; in U选 (with basic info, as a
     * man) if asked, else in no list other tests read; VIP through the share gift if asked. Returns the id.
     */
    protected static String otherMember(boolean uxuan, boolean vip) throws Exception {
        String id = server("c=common&a=reg", "phone", newPhone(), "pass", PASSWORD).getString("data");
        server("c=user&a=setUserInfo", "userid", id, "nickname", nick(id), "headpic", "Public/Uploads/108.png");
        if (uxuan) {
            server("c=user&a=setUserBase", "userid", id, "p1", nick(id), "p2", "男", "p3", "一年内", "p4", "10W-20W",
                    "p5", "370102", "p6", "1990-03-03", "p7", "175");
            server("c=user&a=applyU", "userid", id);
        }
        if (vip) {
            server("c=user&a=joinvip", "userid", id, "p1", "3");
        }
        return id;
    }
}
