/*
 * Tests the discovery screens on a live server. Other members are created through server calls
 * such as peer and uxuanMember. Then a new member signs up with member(...) and works through
 * zones, the filter, ID search, U选, the member detail page, sharing, the assistant and reporting.
 * Started intents, toasts, dialogs, the clipboard and ShareSDK parameters are read back through
 * Robolectric shadows and asserted. The warnings and next helpers at the end count warning dialogs
 * and name the next started screen.
 */
package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.utils.UserUtil;

import io.rong.imkit.StandInChatActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 12, jobs 8-13, 15, 38, 39 and 62: zones, filters, ID search, U选, member detail, share, report, assistant.
 * The other members are made through the server's API, as their own apps would (register, basic info, ...).
 */
public class DiscoverJobsTest extends MemberJobsBase {
    /**
     * Birth dates are built from the current year so ages stay fixed. For example, (YEAR - 28) +
     * "-03-03" makes a member 28 after March 3 and 27 before it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void job08_zonesListMembersAndChat() throws Exception {
        // A suffix from a fresh phone number keeps the nickname unique, so the row lookup matches
        // only this test's member.
        String nick = "专区" + newPhone().substring(7);
        String w = uxuanMember(nick, "女", "165", (YEAR - 28) + "-03-03");
        Activity main = member(newPhone(), PASSWORD, "男");
        click(main, R.id.txtArea);
        Activity areas = follow(main);
        // Only checks that this zone is listed; the returned row is unused.
        row(areas, "高学历专区");
        // no test approves a house certification: that zone is empty
        row(areas, "有房一族").performClick();
        Activity zone = follow(areas);
        waitFor("暂无数据", () -> zone.findViewById(R.id.txtNoData).isShown());

        row(areas, "U选精英").performClick();
        Activity zone2 = follow(areas);
        View card = row(zone2, nick);
        assertFalse(zone2.findViewById(R.id.txtNoData).isShown());
        card.findViewById(R.id.txtChat).performClick();
        // getNextStartedActivity removes the intent it returns, so the chat intent has to be read
        // before the card tap starts the detail screen.
        Intent chat = shadowOf(zone2).getNextStartedActivity();
        assertEquals(StandInChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(w, chat.getStringExtra(StandInChatActivity.EXTRA_TARGET_ID));
        card.findViewById(R.id.llback).performClick();
        Bundle opened = shadowOf(zone2).getNextStartedActivity().getBundleExtra("data");
        // Id and name are joined so that one assertion checks both values of the opened member.
        assertEquals(w + " " + nick, opened.getString("id") + " " + opened.getString("name"));
    }

    @Test
    public void job09_filterForNonVip() throws Exception {
        String tag = "筛" + newPhone().substring(6);
        String thirty = (YEAR - 30) + "-05-05";
        // 甲 passes every criterion chosen below. 乙, 丁 and 戊 each miss one of them. 丙 differs only
        // in income, which is cleared again before the search.
        peer(tag + "甲", "女", "172", "20W-30W", "110105", thirty);
        peer(tag + "乙", "女", "160", "20W-30W", "110105", thirty);       // too short
        peer(tag + "丙", "女", "172", "30W-50W", "110105", thirty);       // other income: not asked after 重置
        peer(tag + "丁", "女", "172", "20W-30W", "310104", thirty);       // Shanghai
        peer(tag + "戊", "女", "172", "20W-30W", "110105", (YEAR - 45) + "-05-05"); // too old
        Activity main = member(newPhone(), PASSWORD, "男");
        click(main, R.id.imgSearch);
        Activity filter = follow(main);

        // For a non-VIP member the star-sign field refuses with a toast instead of opening.
        click(filter, R.id.txtStar);
        assertEquals("仅高级会员可用", ShadowToast.getTextOfLatestToast());
        pick(filter, R.id.txtIncomeOfYear, 0);
        assertEquals("10W以下", text(filter, R.id.txtIncomeOfYear));
        // Reset must clear the chosen income, so income plays no part in this search.
        click(filter, R.id.txtReset);
        assertEquals("", text(filter, R.id.txtIncomeOfYear));

        // Each range is picked in two steps, a first picker and then a wheel; the assertion pins
        // the label that results. The peers at 172 cm and age 30 fall inside, and those at 160 cm
        // and 45 fall outside.
        pick(filter, R.id.txtHeight, 20);
        pickWheel(5);
        assertEquals("170cm -175cm", text(filter, R.id.txtHeight));
        pick(filter, R.id.txtAge, 7);
        pickWheel(10);
        assertEquals("25岁 -35岁", text(filter, R.id.txtAge));
        pick(filter, R.id.txtAddress, 0);
        pickWheel(2);
        // The address label is only read after the pending requests have finished.
        waitForRequests();
        assertEquals("北京市朝阳区", text(filter, R.id.txtAddress));
        click(filter, R.id.txtConfirm);
        Activity found = follow(filter);
        assertTrue(texts(row(found, tag + "甲")).contains("期望一年内结婚"));
        row(found, tag + "丙");
        String shown = rowTexts(list(found)).toString();
        // The row texts are passed as the assertion message, so a failure shows what was actually
        // listed.
        assertFalse(shown, shown.contains(tag + "乙") || shown.contains(tag + "丁") || shown.contains(tag + "戊"));
    }

    @Test
    public void job10_searchById() throws Exception {
        String nick = "编号" + newPhone().substring(7);
        String w = peer(nick, "女", "168", "20W-30W", "110105", (YEAR - 27) + "-01-01");
        Activity main = member(newPhone(), PASSWORD, "男");
        click(main, R.id.imgSearch);
        Activity filter = follow(main);
        fill(filter, R.id.etSearch, w);
        ((EditText) filter.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = follow(filter);
        row(found, nick).performClick();
        assertEquals(nick, shadowOf(found).getNextStartedActivity().getBundleExtra("data").getString("name"));

        // The same filter screen is reused for a second search, this time for an ID expected to
        // match no one; the result list must be empty.
        fill(filter, R.id.etSearch, "987654321012");
        ((EditText) filter.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity none = follow(filter);
        waitForRequests();
        assertEquals(0, list(none).getAdapter().getItemCount());
    }

    @Test
    public void job11_uxuanListLikeAndChat() throws Exception {
        String nick = "优选" + newPhone().substring(7);
        String w = uxuanMember(nick, "女", "166", (YEAR - 26) + "-02-02");
        Activity main = member(newPhone(), PASSWORD, "男");
        click(main, R.id.imgUXuan);
        Activity ux = follow(main);
        View card = row(ux, nick);
        card.findViewById(R.id.llChat).performClick();
        // The chat intent is waited for because it does not start at once when the card is tapped.
        waitFor("chat", () -> shadowOf(ux).peekNextStartedActivity() != null);
        assertEquals(w, shadowOf(ux).getNextStartedActivity().getStringExtra(StandInChatActivity.EXTRA_TARGET_ID));
        // The colour before the like is kept so the test can prove the like changed it, not just
        // that it is orange.
        int grey = ((TextView) card.findViewById(R.id.txtFavorite)).getCurrentTextColor();
        card.findViewById(R.id.llFavorite).performClick();
        waitForRequests();

        // U选 is reopened so the colour comes from the server's reloaded list rather than the
        // tapped card.
        click(main, R.id.imgUXuan);
        View again = row(follow(main), nick);
        int liked = ((TextView) again.findViewById(R.id.txtFavorite)).getCurrentTextColor();
        assertEquals(main.getResources().getColor(R.color.text_orange), liked);
        assertTrue(grey != liked);
    }

    @Test
    public void job11_uxuanChatAndLikeTappedOnTwoCardsBeforeTheAnswers() throws Exception {
        // These members get no nickname from the test; nick(id) looks up the name the card shows.
        String first = uxuanMember(null, "女", "166", (YEAR - 26) + "-02-02");
        String second = uxuanMember(null, "女", "166", (YEAR - 26) + "-02-02");
        Activity main = member(newPhone(), PASSWORD, "男");
        click(main, R.id.imgUXuan);
        Activity ux = follow(main);
        row(ux, nick(first));
        // tapBoth taps the same control on both cards before either answer arrives. A set is
        // compared because the order of the chats is not fixed. Each chat must carry its own
        // member's id and title.
        tapBoth(list(ux), nick(first), nick(second), R.id.llChat);
        assertEquals(new HashSet<>(Arrays.asList(first + " " + nick(first), second + " " + nick(second))),
                started(ux, StandInChatActivity.EXTRA_TARGET_ID, StandInChatActivity.EXTRA_TITLE));
        tapBoth(list(ux), nick(first), nick(second), R.id.llFavorite);
        int liked = main.getResources().getColor(R.color.text_orange);
        // Both cards must turn orange, so the answer for one card may not land on the other.
        assertEquals(liked, ((TextView) row(ux, nick(first)).findViewById(R.id.txtFavorite)).getCurrentTextColor());
        assertEquals(liked, ((TextView) row(ux, nick(second)).findViewById(R.id.txtFavorite)).getCurrentTextColor());
    }

    @Test
    public void job12_applyForUxuan() throws Exception {
        String phone = newPhone();
        Activity main = member(phone, PASSWORD, "男");
        click(main, R.id.imgUXuan);
        Activity ux = follow(main);
        // The first application succeeds. The second is refused because the member has already
        // joined.
        applyForUxuan(ux, "申请成功");
        applyForUxuan(ux, "您已加入U选");
        // the zone of U选 members lists oneself now, and its chat refuses
        click(main, R.id.txtArea);
        Activity areas = follow(main);
        row(areas, "U选精英").performClick();
        Activity zone = follow(areas);
        // nickname(phone) finds the member's own card, now listed in the zone.
        row(zone, nickname(phone)).findViewById(R.id.txtChat).performClick();
        assertEquals("请不要和自己聊天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job13_memberDetailPageAndBridge() throws Exception {
        String nick = "详情" + newPhone().substring(7);
        String w = peer(nick, "女", "163", "20W-30W", "110105", (YEAR - 29) + "-06-06");
        String certified = "认证" + newPhone().substring(7);
        String c = peer(certified, "女", "164", "20W-30W", "110105", (YEAR - 29) + "-06-06");
        // Turns c into a certified member with a photo, an approved review, a box and an online
        // state, so that it appears in the video list.
        server("c=user&a=uploadUserImg", "userid", c, "p2", "Public/Uploads/108.png");
        server("c=admin&a=review", "userid", c, "cat", "0", "status", "1");
        server("c=user&a=dealBox", "userid", c, "p1", certified + "的包厢", "p3", "20:00-22:00");
        server("c=user&a=changeState", "userid", c, "type", "1"); // online: the video list shows online rooms first
        Activity main = member(newPhone(), PASSWORD, "男");
        String me = memberId();

        Activity detail = detail(main, nick);
        // Opening the uncertified member's page shows exactly one warning dialog.
        waitFor("warning", () -> warnings() == 1);
        String url = Const.BASE + "api.php?c=h5&a=xiangqing&userid=" + w + "&comeuserid=" + me;
        // Const.BASE must point at the server under test, so the page fetch below reaches the same
        // data.
        assertTrue(url.startsWith(System.getProperty("xunta.server")));
        assertEquals(url, shadowOf((BridgeWebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        // The page the web view loads must actually contain the member's nickname.
        assertTrue(http(url, null).contains(nick));
        // press works the page's buttons by their label. Each one is checked by the screen it
        // starts, a toast, the clipboard or the dialog it shows.
        press(detail, "聊天");
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(w, chat.getStringExtra(StandInChatActivity.EXTRA_TARGET_ID));
        assertEquals(nick, chat.getStringExtra(StandInChatActivity.EXTRA_TITLE));
        press(detail, "复制链接");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copied link uses v=2, while the loaded page URL above has no v parameter.
        assertTrue(clip().contains("a=xiangqing&v=2&userid=" + w));
        press(detail, "举报");
        assertEquals(w, shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
        press(detail, "了解VIP");
        assertEquals("VipIntroduceActivity", next(detail));
        press(detail, "姻缘助手");
        assertEquals("MarriageAssistantActivity", next(detail));
        press(detail, "邀请好友赚钱");
        assertEquals("1", shadowOf(detail).getNextStartedActivity().getBundleExtra("data").getString("type"));
        press(detail, "分享");
        assertNotNull(dialog().findViewById(R.id.WECHATMOMENTS));
        press(detail, "返回");
        assertTrue(detail.isFinishing());

        // from the video list: the certified member's page (v=1) and no warning
        click(main, R.id.menu_two);
        row(main, certified).performClick();
        Activity video = follow(main);
        waitForRequests();
        // ShadowDialog keeps every dialog shown so far, so the count stays 1 only if the certified
        // member's page added no warning.
        assertEquals(1, warnings());
        BridgeWebView web = (BridgeWebView) video.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("v=1&userid=" + c));
        press(video, "邀请好友赚钱");
        assertEquals("1", shadowOf(video).getNextStartedActivity().getBundleExtra("data").getString("type"));
        press(video, "聊天");
        assertEquals(c, shadowOf(video).getNextStartedActivity().getStringExtra(StandInChatActivity.EXTRA_TARGET_ID));
        press(video, "返回");
        assertTrue(video.isFinishing());
    }

    @Test
    public void job15_38_shareGivesVipOnce() throws Exception {
        String nick = "分享" + newPhone().substring(7);
        String w = uxuanMember(nick, "女", "162", (YEAR - 28) + "-07-07");
        String tag = "星" + newPhone().substring(6);
        String libra = (YEAR - 30) + "-10-01";
        peer(tag + "甲", "女", "170", "30W-50W", "110105", libra);
        peer(tag + "乙", "女", "170", "20W-30W", "110105", libra);
        peer(tag + "丙", "女", "170", "30W-50W", "110105", (YEAR - 30) + "-08-01");
        Activity main = member(newPhone(), PASSWORD, "男");
        String me = memberId();
        // The share link that is expected is the v=2 detail URL with this member as comeuserid.
        String link = Const.BASE + "api.php?c=h5&a=xiangqing&v=2&userid=" + w + "&comeuserid=" + me;

        click(main, R.id.imgUXuan);
        Activity detail = detail(follow(main), nick);
        press(detail, "分享");
        dialog().findViewById(R.id.QQ).performClick();
        // The first share, through QQ, grants three days of VIP.
        waitForToast("获赠三天会员");
        List<Platform.ShareParams> qq = ShareSDK.getPlatform(QQ.NAME).getSharedParams();
        // The last entry is taken because the recorded list may already hold earlier shares.
        Platform.ShareParams sent = qq.get(qq.size() - 1);
        assertEquals(link, sent.get("url"));
        // The expected image path is the same one job13 uploads with uploadUserImg.
        assertEquals(Const.BASE + "Public/Uploads/108.png", sent.get("imageUrl"));
        assertEquals(nick + "还单着呢，TA想谈一场不分手的恋爱，赶紧认识一下吧", sent.get("text"));
        assertTrue(http(link, null).contains(nick));

        press(detail, "分享");
        dialog().findViewById(R.id.WECHAT).performClick();
        waitForToast("分享成功");
        // A second share only toasts 分享成功. The toast is checked again after the requests settle,
        // so no later gift toast replaced it.
        waitForRequests();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        press(detail, "分享");
        dialog().findViewById(R.id.copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(link, clip());
        press(detail, "返回");

        // back on the home tab the server says VIP: the VIP filter fields open and vipSelect answers
        resume(main);
        waitFor("isVip", () -> "1".equals(new UserUtil(main).getSharedPreferences("isVip")));
        click(main, R.id.imgSearch);
        Activity filter = follow(main);
        // Index 6 is 天秤座, matching the 10-01 birthday of 甲 and 乙. 丙, born 08-01, is excluded by
        // sign.
        pick(filter, R.id.txtStar, 6);
        assertEquals("天秤座", text(filter, R.id.txtStar));
        // Income index 3 keeps 甲 at 30W-50W and drops 乙 at 20W-30W, so index 3 must be the 30W-50W
        // choice, just as index 0 was 10W以下.
        pick(filter, R.id.txtIncomeOfYear, 3);
        click(filter, R.id.txtConfirm);
        Activity found = follow(filter);
        row(found, tag + "甲");
        String shown = rowTexts(list(found)).toString();
        assertFalse(shown, shown.contains(tag + "乙") || shown.contains(tag + "丙"));
    }

    @Test
    public void job39_assistantOpensBothScreens() throws Exception {
        String nick = "助手" + newPhone().substring(7);
        peer(nick, "女", "161", "20W-30W", "110105", (YEAR - 27) + "-09-09");
        Activity detail = detail(member(newPhone(), PASSWORD, "男"), nick);
        press(detail, "姻缘助手");
        Activity assistant = follow(detail);
        click(assistant, R.id.txtPersonal);
        // Each assistant option must open a screen whose toolbar title names that kind of
        // assistant.
        assertEquals("私人婚恋助理", text(follow(assistant), R.id.toolbar_title));
        click(assistant, R.id.txtVip);
        assertEquals("贵宾婚恋助理", text(follow(assistant), R.id.toolbar_title));
    }

    @Test
    public void job62_reportMember() throws Exception {
        String nick = "举报" + newPhone().substring(7);
        peer(nick, "女", "160", "20W-30W", "110105", (YEAR - 27) + "-10-10");
        Activity detail = detail(member(newPhone(), PASSWORD, "男"), nick);
        press(detail, "举报");
        Activity report = follow(detail);
        click(report, R.id.toolbar_action);
        // Submitting without a report type is refused with a toast.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        pick(report, R.id.txtSelect1, 1);
        assertEquals("形象照、资料虚假或假冒", text(report, R.id.txtSelect1));
        fill(report, R.id.etDescripeSchool, "照片不是本人");
        // The counter shows the length of the text typed: 照片不是本人 is 6 characters.
        assertEquals("6", text(report, R.id.txtCurTextLength));

        // The avatar is read before the evidence image is picked, to prove the upload does not
        // replace the stored headpic.
        String avatar = new UserUtil(report).getSharedPreferences("headpic");
        click(report, R.id.imgSelector);
        pickImage(report);
        waitForRequests();
        assertEquals("the evidence is not the avatar", avatar, new UserUtil(report).getSharedPreferences("headpic"));

        click(report, R.id.toolbar_action);
        // Submitting first asks for confirmation. The report is only sent after the confirm button
        // is clicked, and then the screen closes.
        assertEquals("如果核实举报后奖励七天VIP", dialogText());
        dialog().findViewById(R.id.dialog_notic_confirm).performClick();
        waitForToast("举报成功");
        assertTrue(report.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private int warnings() {
        // Counts every dialog shown so far whose notice text is the certification warning. The
        // count is cumulative across the test, not per screen.
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View t = d.findViewById(R.id.dialog_notic_text);
            // Dialogs without the notice view count as zero rather than failing the cast.
            n += t != null && "对方认证暂未通过，请谨慎使用注意安全".equals(((TextView) t).getText().toString()) ? 1 : 0;
        }
        return n;
    }

    private static String next(Activity from) {
        // Takes the class name of the next started intent and keeps the part after the last dot.
        // For example, a.b.VipIntroduceActivity gives VipIntroduceActivity; a name with no dot
        // comes back whole, since lastIndexOf returns -1.
        String cls = shadowOf(from).getNextStartedActivity().getComponent().getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1);
    }
}
