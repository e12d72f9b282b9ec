package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import java.time.LocalDate;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.ui.activity.ActivityActivity;
import com.ixvafen.xunta.ui.activity.MarriageAssistantActivity;
import com.ixvafen.xunta.ui.activity.PersonalActivity;
import com.ixvafen.xunta.ui.activity.VIPActivity;
import com.ixvafen.xunta.ui.activity.VipIntroduceActivity;
import com.ixvafen.xunta.ui.activity.WithDrawalActivity;
import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.util.StandInMQActivity;

/** Issue 15: VIP, matchmaking assistants, customer service, wallet, withdrawal, recharge and events, from the app's start. */
public class PaidServicesJobsTest extends MemberJobsBase {

    /** A woman whose card men see on the home tab; made once (the stand-in keeps its members for the whole run). */
    private static String partner;

    /**
     * A plan must be picked before 确定 goes on; a failed and a cancelled payment leave the Me tab
     * at 普通会员, and only a success closes the plan screen and turns the label to VIP会员.
     */
    @Test
    public void vipFromTheDetailPagePaysAndMakesTheUserVip() throws Exception {
        Activity main = manWithPartner();
        Activity vip = fromDetailPage(main, "了解VIP");
        assertTrue(vip instanceof VipIntroduceActivity);
        ListView plans = showPlans(vip, "月度VIP会员（30天）", "30元");
        click(vip, R.id.txtConfirm);
        // No row of the list has been picked yet, so the confirm is refused.
        waitForToast("请选择开通时间");

        plans.performItemClick(null, 0, 0);
        assertEquals("30元", text(vip, R.id.txtPrice));
        click(vip, R.id.txtConfirm);
        pay(vip, "fail");
        waitForToast("支付失败");
        click(vip, R.id.txtConfirm);
        pay(vip, "cancel");
        waitForToast("取消支付");
        // Checked after both unpaid answers: neither changes the member's status.
        click(main, R.id.menu_four);
        waitFor("my tab", () -> "普通会员".equals(text(main, R.id.txtVip)));

        click(vip, R.id.txtConfirm);
        pay(vip, "success");
        // The expiry is today plus the monthly plan's 30 days, in LocalDate's yyyy-MM-dd form.
        waitForToast("开通成功，VIP会员有效期至" + LocalDate.now().plusDays(30));
        assertTrue(vip.isFinishing());
        // Switches to the home tab and back before waiting, so the Me tab is shown again after the
        // purchase.
        click(main, R.id.menu_one);
        click(main, R.id.menu_four);
        waitFor("the VIP label", () -> "VIP会员".equals(text(main, R.id.txtVip)));
    }

    @Test
    public void assistantsAreBoughtFromTheMarriageAssistantAndCustomerServiceKnowsTheUser() throws Exception {
        String me = newPhone();
        Activity main = manWithPartner(me);
        // a chat asks the app who both are; the app passes the user's own name and avatar on to Meiqia
        Activity chat = chatFromHome(main, nickname(partner));
        waitFor("both names in the chat", () -> texts(chat).contains("我：" + nickname(me)));
        waitForRequests();
        resume(main); // back from the chat
        // She is not the partner; the chat with her must not replace the user's own name held for
        // Meiqia.
        String other = peer("女", "1990-01-01", false);
        chatFromHome(main, nick(other)); // asks only who she is
        waitForRequests();
        // Kept for the customer-service screen below, which must show the same name.
        String client = MQManager.getInstance(main).getClientInfo().get("name");
        assertEquals(nickname(me), client);
        assertTrue(MQManager.getInstance(main).getClientInfo().get("avatar").startsWith(Const.BASE + "Public/Uploads/"));
        resume(main); // back from the chat
        Activity assistant = fromDetailPage(main, "姻缘助手");
        assertTrue(assistant instanceof MarriageAssistantActivity);

        click(assistant, R.id.txtPersonal);
        Activity personal = follow(assistant);
        assertTrue(personal instanceof PersonalActivity);
        ListView plans = showPlans(personal, "私人婚恋助理（1个月）（30天）", "1999元");
        click(personal, R.id.txtConfirm);
        waitForToast("请选择开通时间");
        // Customer service is reachable from the plan screen before anything is bought.
        click(personal, R.id.toolbar_action);
        Activity service = follow(personal);
        assertTrue(service instanceof StandInMQActivity);
        assertTrue(String.join("\n", texts(service)).contains("客户：" + client));

        plans.performItemClick(null, 0, 0);
        assertEquals("1999元", text(personal, R.id.txtPrice));
        click(personal, R.id.txtConfirm);
        pay(personal, "success");
        waitForToast("开通成功，私人婚恋助理服务有效期至" + LocalDate.now().plusDays(30));

        // The assistant screen is still open beneath the personal plan screen, so its second
        // button can be tapped directly.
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
        Activity main = member(inviter, PASSWORD, "男");
        // 我的 → 设置 → 邀请好友: the share page's 复制链接 puts the member's invitation link on the clipboard
        Activity share = sharePage(settings(main));
        press(share.findViewById(R.id.webHelp), "我的邀请链接", "复制链接");
        String link = clip();
        // the friend opens the link in a browser and signs up with the page's form, then pays the fee in the app
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(http(link, null));
        assertTrue(form.find());
        // The action is relative to the part of the link before /api.php; its HTML-escaped &amp;
        // must become & before the post.
        http(link.substring(0, link.indexOf("/api.php")) + form.group(1).replace("&amp;", "&"),
                "phone=" + friend + "&pass=" + PASSWORD);
        otherPhone();
        // Only once the friend has paid does the inviter's wallet get its record.
        signUp(logIn(friend), friend, "男");

        otherPhone();
        Activity wallet = wallet(logIn(inviter));
        RecyclerView records = wallet.findViewById(R.id.recyclerView);
        // Exactly one record: the invited friend, none from other tests.
        waitFor("the wallet records", () -> records.getAdapter().getItemCount() == 1);
        List<String> row = rowTexts(records).get(0);
        assertEquals(nickname(friend), row.get(0));
        assertEquals("一级", row.get(1));
        assertTrue(row.get(2), row.get(2).matches(LocalDate.now() + " \\d\\d:\\d\\d"));
        // 19.80 is a fifth of the 99 certification fee the friend pays.
        assertEquals("+19.80", row.get(3));

        Activity withdraw = openWithdrawal(wallet, "可提现余额19.80元");
        fill(withdraw, R.id.etAlipay, "friend@example.com");
        click(withdraw, R.id.txtConfirm);
        waitForToast("请输入提现金额");
        // Refusals in order: no amount, a zero amount, then 20, which is over the 19.80 balance.
        fill(withdraw, R.id.etAmount, "0");
        click(withdraw, R.id.txtConfirm);
        waitForToast("提现金额无效");
        fill(withdraw, R.id.etAmount, "20");
        click(withdraw, R.id.txtConfirm);
        waitForToast("余额不足");
        fill(withdraw, R.id.etAmount, "10");
        click(withdraw, R.id.txtConfirm);
        waitForToast("申请提现成功，请等待审核");
        assertTrue(withdraw.isFinishing());
        // The balance after the request: 19.80 − 10 = 9.80.
        openWithdrawal(wallet, "可提现余额9.80元");
    }

    /**
     * A failed payment keeps the recharge screen open for another try; only success closes it.
     */
    @Test
    public void rechargePaysThroughPingpp() throws Exception {
        Activity wallet = wallet(member(newPhone(), PASSWORD, "男"));
        click(wallet, R.id.llRecharge);
        Activity recharge = follow(wallet);
        fill(recharge, R.id.etAmount, "50");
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
        Activity main = member(newPhone(), PASSWORD, "男");
        click(main, R.id.imgActivity);
        Activity events = follow(main);
        assertTrue(events instanceof ActivityActivity);
        WebView page = events.findViewById(R.id.webview);
        // An expired event's button is refused without a payment dialog.
        press(page, "春季相亲大会", "已结束");
        waitForToast("该活动已过期");

        press(page, "周末户外徒步联谊", "立即报名");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's texts in view order: price, payment choices, then its two buttons.
        assertEquals("[活动价格, 99, 支付方式, 支付宝, 微信, 取消, 确定支付]", texts(dialog.getWindow().getDecorView()).toString());
        dialog.findViewById(R.id.dialog_notic_confirm).performClick();
        pay(events, "fail");
        waitForToast("支付失败");
        // The same dialog is confirmed again after the failure, without pressing 立即报名 again.
        dialog.findViewById(R.id.dialog_notic_confirm).performClick();
        pay(events, "success");
        waitForToast("报名成功");
        assertTrue(events.isFinishing());

        // The list is opened anew; the paid event now shows 已报名 and a second sign-up is refused.
        click(main, R.id.imgActivity);
        page = follow(main).findViewById(R.id.webview);
        press(page, "周末户外徒步联谊", "已报名");
        waitForToast("您已报名过该活动");
    }

    // ---------------------------------------------------------------- helpers

    private Activity manWithPartner() {
        // Each call gives a new phone, so tests never share the man.
        return manWithPartner(newPhone());
    }

    /** A new man on the main screen, after the partner (a woman) has been made once. */
    private Activity manWithPartner(String phone) {
        if (partner == null) {
            String p = newPhone();
            member(p, PASSWORD, "女");
            // Called after the partner is made, so the man that follows is made apart from her.
            otherPhone();
            partner = p;
        }
        return member(phone, PASSWORD, "男");
    }

    /** Home tab → the partner's card → her detail page → the page's button `label`; returns the screen it opens. */
    private Activity fromDetailPage(Activity main, String label) throws Exception {
        Activity detail = detail(main, nickname(partner));
        // Presses the button labelled label on the web detail page, looked for next to her
        // nickname.
        press(detail.findViewById(R.id.webview), nickname(partner), label);
        return follow(detail);
    }

    /** Waits for the price list of a plan screen and checks its first row. */
    private ListView showPlans(Activity screen, String first, String price) {
        ListView plans = screen.findViewById(R.id.listview1);
        waitFor("the plans", () -> plans.getAdapter().getCount() > 0);
        // The first row's texts in view order, e.g. "[月度VIP会员（30天）, 30元]".
        assertEquals("[" + first + ", " + price + "]", texts(plans.getAdapter().getView(0, null, plans)).toString());
        return plans;
    }

    /** Me tab → 我的钱包. */
    private Activity wallet(Activity main) {
        click(main, R.id.menu_four);
        click(main, R.id.txtWallet);
        return follow(main);
    }

    private Activity openWithdrawal(Activity wallet, String balance) {
        click(wallet, R.id.llWithDraw);
        Activity withdraw = follow(wallet);
        assertTrue(withdraw instanceof WithDrawalActivity);
        // Waits for the exact balance text, so callers give the amount expected after any earlier
        // withdrawal.
        waitFor(balance, () -> balance.equals(text(withdraw, R.id.txtRemainAmount)));
        return withdraw;
    }
}
