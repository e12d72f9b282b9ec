package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.ui.activity.ActivityActivity;
import com.ixvafen.xunta.ui.activity.MarriageAssistantActivity;
import com.ixvafen.xunta.ui.activity.MyWalletActivity;
import com.ixvafen.xunta.ui.activity.PersonalActivity;
import com.ixvafen.xunta.ui.activity.VIPActivity;
import com.ixvafen.xunta.ui.activity.VipIntroduceActivity;
import com.ixvafen.xunta.ui.activity.WithDrawalActivity;
import com.ixvafen.xunta.utils.UserUtil;
import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.util.StandInMQActivity;
import com.pingplusplus.android.PaymentActivity;

import io.rong.imkit.RongIM;

/** Issue 15: VIP, matchmaking assistants, customer service, wallet, withdrawal, recharge and events, from the app's start. */
public class PaidServicesJobsTest extends AppTestBase {

    private static final String PW = "pw123456";
    /** A woman whose card men see on the home tab; made once (the stand-in keeps its members for the whole run). */
    private static String partner;

    @Test
    public void vipFromTheDetailPagePaysAndMakesTheUserVip() throws Exception {
        Activity main = manWithPartner();
        Activity vip = fromDetailPage(main, "了解VIP");
        assertTrue(vip instanceof VipIntroduceActivity);
        ListView plans = showPlans(vip, "月度VIP会员（30天）", "30元");
        click(vip, R.id.txtConfirm);
        waitForToast("请选择开通时间");

        plans.performItemClick(null, 0, 0);
        assertEquals("30元", ((TextView) vip.findViewById(R.id.txtPrice)).getText().toString());
        click(vip, R.id.txtConfirm);
        pay(vip, "fail");
        waitForToast("支付失败");
        click(vip, R.id.txtConfirm);
        pay(vip, "cancel");
        waitForToast("取消支付");
        click(main, R.id.menu_four);
        waitFor("my tab", () -> "普通会员".equals(text(main, R.id.txtVip)));

        click(vip, R.id.txtConfirm);
        pay(vip, "success");
        waitForToast("开通成功，VIP会员有效期至" + LocalDate.now().plusDays(30));
        assertTrue(vip.isFinishing());
        click(main, R.id.menu_one);
        click(main, R.id.menu_four);
        waitFor("the VIP label", () -> "VIP会员".equals(text(main, R.id.txtVip)));
    }

    @Test
    public void assistantsAreBoughtFromTheMarriageAssistantAndCustomerServiceKnowsTheUser() throws Exception {
        String me = newPhone();
        Activity main = manWithPartner(me);
        Activity assistant = fromDetailPage(main, "姻缘助手");
        assertTrue(assistant instanceof MarriageAssistantActivity);

        click(assistant, R.id.txtPersonal);
        Activity personal = follow(assistant);
        assertTrue(personal instanceof PersonalActivity);
        ListView plans = showPlans(personal, "私人婚恋助理（1个月）（30天）", "1999元");
        click(personal, R.id.txtConfirm);
        waitForToast("请选择开通时间");
        // the chat kit asks the app who the user is; the app passes the name and avatar on to Meiqia
        RongIM.getInstance().getUserInfo(new UserUtil(main).getSharedPreferences("member_id"));
        waitFor("Meiqia's client info", () -> nickname(me).equals(MQManager.getInstance(main).getClientInfo().get("name")));
        assertTrue(MQManager.getInstance(main).getClientInfo().get("avatar").startsWith(Const.BASE + "Public/Uploads/"));
        click(personal, R.id.toolbar_action);
        Activity service = follow(personal);
        assertTrue(service instanceof StandInMQActivity);
        assertTrue(String.join("\n", screen(service)).contains("客户：" + nickname(me)));

        plans.performItemClick(null, 0, 0);
        assertEquals("1999元", text(personal, R.id.txtPrice));
        click(personal, R.id.txtConfirm);
        pay(personal, "success");
        waitForToast("开通成功，私人婚恋助理服务有效期至" + LocalDate.now().plusDays(30));

        click(assistant, R.id.txtVip);
        Activity vip = follow(assistant);
        assertTrue(vip instanceof VIPActivity);
        plans = showPlans(vip, "贵宾婚恋助理（3个月）（90天）", "9999元");
        plans.performItemClick(null, 0, 0);
        click(vip, R.id.txtConfirm);
        pay(vip, "success");
        waitForToast("开通成功，贵宾婚恋助理服务有效期至" + LocalDate.now().plusDays(90));
    }

    @Test
    public void walletListsTheCommissionOfAnInvitedFriendAndWithdrawalLowersTheBalance() throws Exception {
        String inviter = newPhone(), friend = newPhone();
        Activity main = member(inviter, PW, "男");
        // 我的 → 设置 → 邀请好友: the share page's 复制链接 puts the member's invitation link on the clipboard
        click(main, R.id.menu_four);
        click(main, R.id.txtSetting);
        Activity settings = follow(main);
        click(settings, R.id.rlShareToFriends);
        Activity share = follow(settings);
        press(share.findViewById(R.id.webHelp), "我的邀请链接", "复制链接");
        String link = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        // the friend opens the link in a browser and signs up with the page's form, then pays the fee in the app
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(http(link, null));
        assertTrue(form.find());
        http(link.substring(0, link.indexOf("/api.php")) + form.group(1).replace("&amp;", "&"),
                "phone=" + friend + "&pass=" + PW);
        Activity basic = logIn(friend);
        Activity cert3 = submitPhotos(submitBasicInfo(basic, nickname(friend), "男"));
        PaymentActivity.testResult = "success";
        try {
            returnResult(payFee(cert3, true), cert3);
        } finally {
            PaymentActivity.testResult = null;
        }
        followWhenStarted(cert3);
        waitForRequests();

        main = logIn(inviter);
        click(main, R.id.menu_four);
        click(main, R.id.txtWallet);
        Activity wallet = follow(main);
        RecyclerView records = wallet.findViewById(R.id.recyclerView);
        waitFor("the wallet records", () -> records.getAdapter().getItemCount() == 1);
        List<String> row = rows(records).get(0);
        assertEquals(nickname(friend), row.get(0));
        assertEquals("一级", row.get(1));
        assertTrue(row.get(2), row.get(2).matches(LocalDate.now() + " \\d\\d:\\d\\d"));
        assertEquals("+19.80", row.get(3));

        Activity withdraw = openWithdrawal(wallet, "可提现余额19.80元");
        ((EditText) withdraw.findViewById(R.id.etAlipay)).setText("friend@example.com");
        ((EditText) withdraw.findViewById(R.id.etAmount)).setText("20");
        click(withdraw, R.id.txtConfirm);
        waitForToast("余额不足");
        ((EditText) withdraw.findViewById(R.id.etAmount)).setText("10");
        click(withdraw, R.id.txtConfirm);
        waitForToast("申请提现成功，请等待审核");
        assertTrue(withdraw.isFinishing());
        openWithdrawal(wallet, "可提现余额9.80元");
    }

    @Test
    public void rechargePaysThroughPingpp() throws Exception {
        Activity main = member(newPhone(), PW, "男");
        click(main, R.id.menu_four);
        click(main, R.id.txtWallet);
        Activity wallet = follow(main);
        click(wallet, R.id.llRecharge);
        Activity recharge = follow(wallet);
        ((EditText) recharge.findViewById(R.id.etAmount)).setText("50");
        click(recharge, R.id.chkWeChat);
        click(recharge, R.id.txtConfirm);
        pay(recharge, "fail");
        waitForToast("支付失败");
        click(recharge, R.id.txtConfirm);
        pay(recharge, "success");
        waitForToast("支付成功");
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void eventsSignUpOnceAfterPayingAndRefuseExpiredOnes() throws Exception {
        Activity main = member(newPhone(), PW, "男");
        click(main, R.id.imgActivity);
        Activity events = follow(main);
        assertTrue(events instanceof ActivityActivity);
        WebView page = events.findViewById(R.id.webview);
        press(page, "春季相亲大会", "已结束");
        waitForToast("该活动已过期");

        press(page, "周末户外徒步联谊", "立即报名");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("[活动价格, 99, 支付方式, 支付宝, 微信, 取消, 确定支付]", screen(dialog.getWindow().getDecorView()).toString());
        dialog.findViewById(R.id.dialog_notic_confirm).performClick();
        pay(events, "fail");
        waitForToast("支付失败");
        dialog.findViewById(R.id.dialog_notic_confirm).performClick();
        pay(events, "success");
        waitForToast("报名成功");
        assertTrue(events.isFinishing());

        click(main, R.id.imgActivity);
        page = follow(main).findViewById(R.id.webview);
        press(page, "周末户外徒步联谊", "已报名");
        waitForToast("您已报名过该活动");
    }

    // ---------------------------------------------------------------- helpers

    private Activity manWithPartner() {
        return manWithPartner(newPhone());
    }

    /** A new man on the main screen, after the partner (a woman) has been made once. */
    private Activity manWithPartner(String phone) {
        if (partner == null) {
            String p = newPhone();
            member(p, PW, "女");
            otherDevice();
            partner = p;
        }
        return member(phone, PW, "男");
    }

    /** Home tab → the partner's card → her detail page → the page's button `label`; returns the screen it opens. */
    private Activity fromDetailPage(Activity main, String label) throws Exception {
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        waitFor("the partner's card", () -> card(cards, nickname(partner)) != null);
        card(cards, nickname(partner)).performClick();
        Activity detail = follow(main);
        press(detail.findViewById(R.id.webview), nickname(partner), label);
        return follow(detail);
    }

    private static View card(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screen(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the price list of a plan screen and checks its first row. */
    private ListView showPlans(Activity screen, String first, String price) {
        ListView plans = screen.findViewById(R.id.listview1);
        waitFor("the plans", () -> plans.getAdapter().getCount() > 0);
        assertEquals("[" + first + ", " + price + "]", screen(plans.getAdapter().getView(0, null, plans)).toString());
        return plans;
    }

    private Activity openWithdrawal(Activity wallet, String balance) {
        click(wallet, R.id.llWithDraw);
        Activity withdraw = follow(wallet);
        assertTrue(withdraw instanceof WithDrawalActivity);
        waitFor(balance, () -> balance.equals(text(withdraw, R.id.txtRemainAmount)));
        return withdraw;
    }

    /**
     * The Ping++ stand-in that {@code from} opened: "success" (set by this test), "fail" (确定 on its unpaid screen) or
     * "cancel" (back); its answer goes back to {@code from}.
     */
    private void pay(Activity from, String how) {
        PaymentActivity.testResult = "success".equals(how) ? how : null;
        try {
            Activity payment = followWhenStarted(from);
            if ("cancel".equals(how)) {
                payment.onBackPressed();
            } else if (!payment.isFinishing()) {
                find(payment.getWindow().getDecorView(), Button.class).performClick();
            }
            returnResult(payment, from);
        } finally {
            PaymentActivity.testResult = null;
        }
    }

    /** The next user's own phone: the app as newly installed (none of its settings kept). */
    private static void otherDevice() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Splash 登录 → LoginActivity → phone + password → 登录: returns the screen the app opens. */
    private Activity logIn(String phone) {
        otherDevice();
        Activity splash = launch();
        View buttons = splash.findViewById(R.id.activity_splash_llother);
        waitFor("the splash buttons", () -> buttons.getVisibility() == View.VISIBLE);
        click(splash, R.id.activity_splash_txtlogin);
        Activity login = follow(splash);
        ((EditText) login.findViewById(R.id.activity_login_etphone)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_etpassword)).setText(PW);
        click(login, R.id.activity_login_btnlogin);
        Activity next = followWhenStarted(login);
        waitForRequests();
        return next;
    }

    /**
     * A bridge page's button: the WebView's page, fetched from the stand-in as the WebView would, gives the message of
     * the first button `label` after the text `near`; the button sends it over the bridge.
     */
    private void press(WebView web, String near, String label) throws Exception {
        String html = http(shadowOf(web).getLastLoadedUrl(), null);
        int at = html.indexOf(near);
        assertTrue(near + " is not on the page", at >= 0);
        Matcher button = Pattern.compile("<button onclick=\"send\\(([^\"]*)\\)\">" + Pattern.quote(label) + "</button>").matcher(html);
        assertTrue(label + " is not on the page after " + near, button.find(at));
        String message = button.group(1).replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(message);
        idle();
    }

    /** GET (form null) or POST of a url-encoded form, as a browser would; the body of the answer. */
    private static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(screen(list.getChildAt(i)));
        }
        return rows;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> screen(Activity activity) {
        return screen(activity.getWindow().getDecorView());
    }

    private static List<String> screen(View view) {
        List<String> texts = new ArrayList<>();
        texts(view, texts);
        return texts;
    }
}
