package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import com.ixvafen.xunta.Receiver.MyReceiver;

import io.rong.imkit.StandInChatActivity;

/** What the tests of a member's screens share: other members on the server stand-in, the shown tab, the Me tab. */
public abstract class MemberJobsBase extends AppTestBase {

    /** The fragment of fram_content that is shown. */
    protected static Fragment shownPage(Activity main) {
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fram_content && f.isAdded() && !f.isHidden()) {
                assertNull("two pages shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    /** Pulls the shown tab's list down and waits for its answer. */
    protected void refresh(Activity main) throws Exception {
        refresh((SwipeRefreshLayout) shownPage(main).getView().findViewById(R.id.swipeRefreshLayout));
    }

    /** Pulls the list down and waits for its answer. */
    protected void refresh(SwipeRefreshLayout swipe) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        waitFor("the list", () -> !swipe.isRefreshing());
        idle();
    }

    /** The Me tab of a fresh paid member (a woman). */
    protected Activity meTab() {
        Activity main = member(newPhone(), PASSWORD, "女");
        click(main, R.id.menu_four);
        return main;
    }

    /** Me tab → 设置. */
    protected Activity settings(Activity main) {
        click(main, R.id.menu_four);
        click(main, R.id.txtSetting);
        return follow(main);
    }

    /** U选 → 申请加入 → 确定 in its dialog (您确定要申请加入U选吗？); waits for the toast {@code answer}. */
    protected void applyForUxuan(Activity ux, String answer) {
        click(ux, R.id.txtApplication);
        assertEquals("您确定要申请加入U选吗？", dialogText());
        dialog().findViewById(R.id.dialog_notic_confirm).performClick();
        waitForToast(answer);
    }

    /** Settings → 分享给好友: the share page. */
    protected Activity sharePage(Activity settings) {
        click(settings, R.id.rlShareToFriends);
        return follow(settings);
    }

    /** The home tab's list, pulled down, → 聊天 on her card: the chat screen it opens. */
    protected Activity chatFromHome(Activity main, String nick) throws Exception {
        click(main, R.id.menu_one);
        refresh(main);
        row(main, nick).findViewById(R.id.llChat).performClick();
        Activity chat = followWhenStarted(main);
        assertTrue(chat instanceof StandInChatActivity);
        return chat;
    }

    /** Taps {@code id} on the rows of the list showing {@code one} and {@code two}, the second before the first's answer; waits for both. */
    protected void tapBoth(RecyclerView list, String one, String two, int id) {
        int a = list.getChildAdapterPosition(row(list, one));
        int b = list.getChildAdapterPosition(row(list, two));
        rowAt(list, a).findViewById(id).performClick();
        rowAt(list, b).findViewById(id).performClick();
        waitForRequests();
    }

    /** Each screen {@code from} has started (and no test step has opened): its {@code extras}, joined by spaces. */
    protected static Set<String> started(Activity from, String... extras) {
        Set<String> got = new HashSet<>();
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            StringBuilder values = new StringBuilder();
            for (String extra : extras) {
                values.append(values.length() > 0 ? " " : "").append(next.getStringExtra(extra));
            }
            got.add(values.toString());
        }
        return got;
    }

    /** A certification screen's 上传照片 through the image selector; waits until it shows the uploaded photo. */
    protected void certificationPhoto(Activity screen) {
        ImageView img = screen.findViewById(R.id.imgAddCarPhoto);
        Object placeholder = img.getDrawable();
        click(screen, R.id.imgAddCarPhoto);
        pickImage(screen);
        waitFor("the uploaded photo shown", () -> img.getDrawable() != placeholder);
    }

    /** From a list (on the main screen: the shown tab's): the member's card → her detail page. */
    protected Activity detail(Activity screen, String nick) {
        row(screen, nick).performClick();
        Activity detail = follow(screen);
        waitForRequests(); // its check of her certification, which may warn
        return detail;
    }

    /** A push as JPush hands it to the app's receiver: its JSON extras under EXTRA_EXTRA. */
    protected void push(String extras) {
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        idle();
    }

    /**
     * Me tab → 开通会员 → the first plan → 确定开通 → the Ping++ stand-in, answering as pay(...) says; a success waits for
     * the app's joinvip (开通成功).
     */
    protected void buyVip(Activity main, String how) {
        click(main, R.id.menu_four);
        click(main, R.id.txtOpenVip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView plans = dialog.findViewById(R.id.gridview);
        waitFor("the VIP plans", () -> plans.getAdapter().getCount() > 0);
        plans.performItemClick(null, 0, 0);
        dialog.findViewById(R.id.dialog_notic_confirm).performClick();
        pay(main, how);
        if ("success".equals(how)) {
            waitFor("joinvip", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("开通成功"));
        }
    }

    // ---------------------------------------------------------------- other members, through their own apps' requests

    protected static String nick(String id) {
        return "TA" + id;
    }

    /** A new account (phone and PASSWORD); no list shows it before it has a sex. Returns the id. */
    protected static String account() throws Exception {
        return server("c=common&a=reg", "phone", newPhone(), "pass", PASSWORD).getString("data");
    }

    /** Another member with basic info (一年内 to marry; nickname nick(id) when {@code nick} is null), so lists show her. */
    protected static String peer(String nick, String sex, String height, String income, String area, String birth)
            throws Exception {
        String id = account();
        server("c=user&a=setUserBase", "userid", id, "p1", nick == null ? nick(id) : nick, "p2", sex, "p3", "一年内",
                "p4", income, "p5", area, "p6", birth, "p7", height);
        return id;
    }

    /** Another member of the given sex (nickname TA<id>, 165cm, 10W-20W, 一年内, 济南市历下区), VIP through the share gift if asked. */
    protected static String peer(String sex, String birth, boolean vip) throws Exception {
        String id = peer(null, sex, "165cm", "10W-20W", "370102", birth);
        if (vip) {
            assertEquals(200, server("c=user&a=joinvip", "userid", id, "p1", "3").getInt("code"));
        }
        return id;
    }

    /** Another member in U选: basic info as peer(...) gives (10W-20W, 济南市历下区) and an avatar, which U选 asks for. */
    protected static String uxuanMember(String nick, String sex, String height, String birth) throws Exception {
        String id = peer(nick, sex, height, "10W-20W", "370102", birth);
        server("c=user&a=setUserInfo", "userid", id, "headpic", "Public/Uploads/108.png");
        server("c=user&a=applyU", "userid", id);
        return id;
    }

    /**
     * Another member, nickname nick(id): in U选 (a man) if asked, else with an avatar and in no list other tests read;
     * VIP through the share gift if asked. Returns the id.
     */
    protected static String otherMember(boolean uxuan, boolean vip) throws Exception {
        String id;
        if (uxuan) {
            id = uxuanMember(null, "男", "175", "1990-03-03");
        } else {
            id = account();
            server("c=user&a=setUserInfo", "userid", id, "nickname", nick(id), "headpic", "Public/Uploads/108.png");
        }
        if (vip) {
            server("c=user&a=joinvip", "userid", id, "p1", "3");
        }
        return id;
    }
}
