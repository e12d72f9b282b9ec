/*
 * Exercises the Me tab of a member signed in through member(...): the header and the purchase of
 * VIP, each entry row with the screen and extras it opens, certification state text as the server
 * reviews a submission, and the profile texts. It also covers the full-size picture and its share
 * action, the Messages tab conversation list, and the chat extension modules registered after
 * login. Most checks wait on a visible change, such as a non-empty txtVip, a finishing activity or
 * a toast, before reading values. Server state is changed directly with server(...) calls, and the
 * tab is then resumed so that it reads again.
 */
package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;

import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.MyPresenter;
import com.ixvafen.xunta.ui.activity.BasicInfoActivity;
import com.ixvafen.xunta.ui.activity.CertifyCarActivity;
import com.ixvafen.xunta.ui.activity.CertifyEducationActivity;
import com.ixvafen.xunta.ui.activity.CertifyHouseActivity;
import com.ixvafen.xunta.ui.activity.HelpActivity;
import com.ixvafen.xunta.ui.activity.MyInterestActivity;
import com.ixvafen.xunta.ui.activity.MyWalletActivity;
import com.ixvafen.xunta.ui.activity.MyetcActivity;
import com.ixvafen.xunta.ui.activity.SetOtherActivity;
import com.ixvafen.xunta.ui.activity.SettingActivity;
import com.ixvafen.xunta.ui.activity.SinglePicActivity;
import com.ixvafen.xunta.ui.view.MyView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.SealExtensionModule;

/**
 * Issue 11: the Me tab (26, 35), the profile texts (22), the full-size picture (25), the Messages tab (18) and the
 * chat plugins (19), for a member who has paid the certification fee.
 */
public class MeJobsTest extends MemberJobsBase {

    @Test
    public void meTabShowsTheMemberAndBuysVip() {
        String phone = newPhone();
        Activity main = member(phone, PASSWORD, "男");
        String id = memberId();
        click(main, R.id.menu_four);
        TextView vip = main.findViewById(R.id.txtVip);
        // txtVip being non-empty is taken as the sign that the user info has arrived, after which
        // the name and the ID are read.
        waitFor("the user info", () -> vip.getText().length() > 0);
        assertEquals(nickname(phone), text(main, R.id.txtNickname));
        assertEquals("ID：" + id, text(main, R.id.txtUserId));
        assertEquals("普通会员", vip.getText().toString());

        click(main, R.id.txtOpenVip);
        Dialog plans = ShadowDialog.getLatestDialog();
        GridView grid = plans.findViewById(R.id.gridview);
        waitFor("the VIP plans", () -> grid.getAdapter().getCount() == 3);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each plan row is built with a null convertView, and texts appends that row's texts
            // to shown, giving the name then the price per row.
            texts(grid.getAdapter().getView(i, null, grid), shown);
        }
        assertEquals("[月度VIP会员（30天）, 30元, 季度VIP会员（90天）, 78元, 年度VIP会员（365天）, 198元]", shown.toString());
        plans.findViewById(R.id.dialog_notic_confirm).performClick();
        // Confirming with no plan chosen only shows a toast, and the dialog is then closed with
        // cancel.
        assertEquals("请选择开通时间", ShadowToast.getTextOfLatestToast());
        plans.findViewById(R.id.dialog_notic_cancel).performClick();

        // A failed payment must leave the label at 普通会员.
        buyVip(main, "fail"); // the Ping++ stand-in does not pay
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("普通会员", vip.getText().toString());

        buyVip(main, "success");
        // The label is cleared so that the wait below passes only once fresh info is written.
        // Otherwise the old 普通会员 would satisfy it at once.
        vip.setText("");
        click(main, R.id.menu_one);
        click(main, R.id.menu_four); // the tab reads the user info again
        waitFor("the user info", () -> vip.getText().length() > 0);
        assertEquals("VIP会员", vip.getText().toString());
    }

    @Test
    public void meTabEntriesOpenTheirScreens() {
        Activity main = member(newPhone(), PASSWORD, "男");
        click(main, R.id.menu_four);
        // Each entry is a view id, the expected screen class and its "data" bundle written as
        // sorted key=value pairs joined by spaces, or "" when there is no bundle. For example,
        // txtBasicInfo expects "isMain=1 isMe=1".
        Object[][] entries = {
                {R.id.txtBasicInfo, BasicInfoActivity.class, "isMain=1 isMe=1"},
                {R.id.txtSelfIntro, MyetcActivity.class, "type=1"},
                {R.id.txtFamily, MyetcActivity.class, "type=2"},
                {R.id.txtCareer, MyetcActivity.class, "type=3"},
                {R.id.txtEmotion, MyetcActivity.class, "type=4"},
                {R.id.txtSetOther, SetOtherActivity.class, ""},
                {R.id.txtInterest, MyInterestActivity.class, ""},
                {R.id.llCertifyHouse, CertifyHouseActivity.class, ""},
                {R.id.llCertifyCar, CertifyCarActivity.class, ""},
                {R.id.llCertifyEducation, CertifyEducationActivity.class, ""},
                {R.id.txtVideoDate, HelpActivity.class, "type=3"},
                {R.id.txtVisitor, HelpActivity.class, "type=4"},
                {R.id.txtHeart, HelpActivity.class, "type=5"},
                {R.id.txtWallet, MyWalletActivity.class, ""},
                {R.id.txtSetting, SettingActivity.class, ""}};
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            Activity screen = follow(main);
            assertEquals(((Class<?>) entry[1]).getName(), screen.getClass().getName());
            android.os.Bundle data = screen.getIntent().getBundleExtra("data");
            StringBuilder extras = new StringBuilder();
            // The TreeSet sorts the keys so that the string is the same on every run. A value that
            // is not a String reads as null through getString and shows as "key=null".
            for (String key : data == null ? new java.util.TreeSet<String>() : new java.util.TreeSet<>(data.keySet())) {
                extras.append(extras.length() > 0 ? " " : "").append(key).append('=').append(data.getString(key));
            }
            assertEquals(entry[2], extras.toString());
        }
    }

    @Test
    public void certificationStatesFollowWhatWasSubmittedAndDecided() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        String id = memberId();
        click(main, R.id.menu_four);
        waitForRequests();
        TextView car = main.findViewById(R.id.txtCarState);
        assertEquals("未认证", car.getText().toString());

        click(main, R.id.llCertifyCar);
        Activity certify = follow(main);
        pick(certify, R.id.txtSelect1, 0); // 已购车
        fill(certify, R.id.txtSelectCar, "大众");
        certificationPhoto(certify);
        click(certify, R.id.toolbar_action);
        waitFor("the submission", certify::isFinishing);
        resume(main);
        // resume makes the tab read the certification states again after the screen closes.
        waitFor("审核中", () -> car.getText().toString().equals("审核中"));

        for (String[] decision : new String[][]{{"1", "已通过"}, {"2", "未通过"}}) {
            // Review category "2" is the one that changes txtCarState. Status 1 shows 已通过 and
            // status 2 then replaces it with 未通过.
            assertEquals(200, server("c=admin&a=review", "userid", id, "cat", "2", "status", decision[0]).getInt("code"));
            resume(main);
            waitFor(decision[1], () -> car.getText().toString().equals(decision[1]));
        }
        // Only the car was submitted, so the house state must still read 未认证.
        assertEquals("未认证", text(main, R.id.txtHouseState));
    }

    @Test
    public void profileTextsAreStored() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        click(main, R.id.menu_four);
        int[] entries = {R.id.txtSelfIntro, R.id.txtFamily, R.id.txtCareer, R.id.txtEmotion};
        String[] titles = {"自我介绍", "家庭情况", "职业规划", "情感经历"};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Activity etc = follow(main);
            assertEquals(titles[i], text(etc, R.id.toolbar_title));
            if (i == 0) { // nothing written: the server refuses, and the screen says so and stays
                click(etc, R.id.txtConfirm);
                waitForToast("没有要修改的资料");
                assertTrue(!etc.isFinishing());
            }
            fill(etc, R.id.etContent, titles[i] + "：写给你");
            click(etc, R.id.txtConfirm);
            // Waiting for the screen to finish makes sure the text has been sent before the next
            // entry is opened.
            waitFor("the text to be sent", etc::isFinishing);
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        }
        String info = userInfo(memberId());
        // The field names follow the entry order: meinfo, familyinfo, workplan, feeling, each
        // matched as name=text in the presenter's answer.
        for (String field : new String[]{"meinfo=自我介绍：写给你", "familyinfo=家庭情况：写给你", "workplan=职业规划：写给你", "feeling=情感经历：写给你"}) {
            assertTrue(info, info.contains(field));
        }
    }

    /** The user info as the app's MyPresenter hands it to its view. */
    private String userInfo(String id) {
        // answer hands the presenter's getUserInfo result to the caller as text, which the test
        // above searches for name=value pairs.
        return answer(new MyPresenter(), MyView.class, "getUserInfo", p -> p.getUserInfo(App.rdm, App.sign, id));
    }

    @Test
    public void avatarOpensTheFullSizePictureWhichShares() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        click(main, R.id.menu_four);
        waitFor("the user info", () -> ((TextView) main.findViewById(R.id.txtVip)).getText().length() > 0);
        // The server returns headpic as a relative path, and the picture screen must get
        // Const.BASE in front of it.
        String headpic = server("c=user&a=getUserInfo", "userid", memberId())
                .getJSONObject("data").getString("headpic");
        assertTrue(headpic, headpic.startsWith("Public/Uploads/"));
        click(main, R.id.imgHead);
        Activity pic = follow(main);
        assertTrue(pic instanceof SinglePicActivity);
        assertEquals("查看大图", text(pic, R.id.toolbar_title));
        assertEquals(Const.BASE + headpic, pic.getIntent().getBundleExtra("data").getString("url"));
        TextView share = pic.findViewById(R.id.toolbar_action);
        assertEquals("分享", share.getText().toString());
        share.performClick();
        Activity help = follow(pic);
        assertTrue(help instanceof HelpActivity);
        // Sharing opens HelpActivity with type "6", next to the types 3 to 5 used by the Me tab
        // entries.
        assertEquals("6", help.getIntent().getBundleExtra("data").getString("type"));
    }

    @Test
    public void messagesTabListsTheChatsOpened() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        String other = peer("女", "1990-01-01", false);
        click(main, R.id.menu_three);
        // Before any chat the tab shows only its title and the empty text.
        assertEquals("[消息, 暂无会话]", texts(shownPage(main).getView()).toString());

        chatFromHome(main, nick(other));
        // Resuming stands for coming back from the chat, so the list reloads and shows the other
        // member's nickname.
        resume(main); // back from the chat
        click(main, R.id.menu_three);
        assertEquals("[消息, " + nick(other) + "]", texts(shownPage(main).getView()).toString());
    }

    @Test
    public void chatsOfferImagesAndFilesAfterLogin() throws Exception {
        // the chat kit as it starts: only its default module
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            RongExtensionManager.getInstance().unregisterExtensionModule(module);
        }
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());

        Activity main = member(newPhone(), PASSWORD, "男");
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        // After login exactly one module remains, and it is SealExtensionModule, which has
        // replaced the default.
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof SealExtensionModule);

        String other = peer("女", "1990-01-01", false);
        List<String> texts = texts(chatFromHome(main, nick(other)));
        // The chat screen's texts must name the image and file plugins in its extension panel.
        assertTrue(texts.toString(), texts.toString().contains("扩展面板：ImagePlugin, FilePlugin"));
    }
}
