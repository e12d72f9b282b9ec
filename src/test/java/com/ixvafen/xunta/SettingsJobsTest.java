/*
 * Walks a member through the settings screen and the Me tab's web pages, checking screens, toasts,
 * files and the server's answers after each step. Most tests start from settings on a shared
 * member, while tests that change the account for good use a fresh phone. The logout and log-off
 * tests also check that stored login data and the RongIM connection are cleared. The logout test
 * also checks that the JPush alias is reduced to its bare prefix. Afterwards the next launch stays
 * on the splash, or the server refuses the closed account.
 */
package com.ixvafen.xunta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import io.rong.imkit.RongIM;

import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.ui.activity.AboutUsActivity;
import com.ixvafen.xunta.ui.activity.BlackListActivity;
import com.ixvafen.xunta.ui.activity.LoginActivity;
import com.ixvafen.xunta.ui.activity.SplashActivity;
import com.ixvafen.xunta.ui.activity.Setting_FriendRuleActivity;
import com.ixvafen.xunta.utils.UserUtil;

/** Issue 17: settings, help, feedback, sharing the app, the Me tab's H5 pages, log out and log off (jobs 16, 17, 55-61, 63-65). */
public class SettingsJobsTest extends MeTabBase {

    @Test
    public void settingsShowsItsEntriesClearsTheCacheAndOpensRulesAndAboutUs() throws Exception {
        Activity settings = settings(sharedMember("女", false));
        // The whole list of texts is compared, so adding, removing or reordering any entry fails
        // the test.
        assertEquals(Arrays.asList("设置", "消息推送", "帮助与反馈", "黑名单", "友善度规范", "修改密码", "清除缓存", "分享给好友",
                "注销资料", "关于我们", "退出登录"), texts(settings));
        // A file is placed where the image cache lives so that clearing can be seen. Afterwards
        // the whole cache directory must be empty, not just this file gone.
        File cached = new File(settings.getCacheDir(), "image_manager_disk_cache/picture.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        click(settings, R.id.rlClearCache);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[0], settings.getCacheDir().list());
        click(settings, R.id.rlRule);
        Activity rules = follow(settings);
        assertTrue(rules instanceof Setting_FriendRuleActivity);
        assertEquals("友善度规范", texts(rules).get(0));
        click(settings, R.id.rlAboutUs);
        Activity about = follow(settings);
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("关于我们", texts(about).get(0));
    }

    @Test
    public void pushSwitchStopsAndResumesPushFromTheNextStart() {
        Activity main = sharedMember("女", false);
        for (boolean on : new boolean[]{false, true}) {
            // Each pass opens settings again. The first pass turns push off and the second turns
            // it back on.
            Activity settings = settings(main);
            ImageView toggle = settings.findViewById(R.id.imgToggle);
            click(settings, R.id.imgToggle);
            assertEquals(on ? R.drawable.toggle_open : R.drawable.toggle_close,
                    shadowOf(toggle.getDrawable()).getCreatedFromResId());
            // A fresh launch checks that the choice outlasts the start: JPush must be stopped
            // after the first pass and running after the second, with the matching icon shown.
            main = followWhenStarted(launch()); // the next start logs in by itself
            assertEquals(!on, JPushInterface.isPushStopped(main));
            assertEquals(on ? R.drawable.toggle_open : R.drawable.toggle_close,
                    shadowOf(((ImageView) settings(main).findViewById(R.id.imgToggle)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void helpListsTheServersTopicsAndOpensTheirArticles() throws Exception {
        Activity settings = settings(sharedMember("女", false));
        click(settings, R.id.rlHelp);
        Activity help = follow(settings);
        waitFor("the topics", () -> rowCount(help) > 0);
        // The number of topic rows must equal the length of the server's getHelps data, so no
        // topic may be dropped or duplicated.
        assertEquals(server("c=user&a=getHelps", "userid", memberId()).getJSONArray("data").length(), rowCount(help));
        row(help, "普通会员和VIP会员有什么区别？", R.id.txtTitle).performClick();
        Activity article = follow(help);
        String page = loadedPage((WebView) article.findViewById(R.id.webHelp));
        assertTrue(page, page.contains("a=bangzhu&bangzhuid=2") && page.contains("VIP会员不限聊天和心动次数"));
    }

    @Test
    public void feedbackWithAPictureIsSubmitted() throws Exception {
        Activity settings = settings(sharedMember("女", false));
        click(settings, R.id.rlHelp);
        Activity help = follow(settings);
        click(help, R.id.rlFeedBack);
        Activity feedback = follow(help);
        fill(feedback, R.id.etQuestion, "视频约会打不开");
        // The counter shows the question's length, 7 for the seven characters typed.
        assertEquals("7", text(feedback, R.id.txtCurTextLength));
        fill(feedback, R.id.etContact, "13900000000");
        putImage();
        File own = feedback.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Ten extra copies of the test picture go into the app's own picture folder, so the
        // selector has more than nine to offer.
        for (int i = 0; i < 10; i++) {
            Files.copy(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xunta_test.png")
                    .toPath(), new File(own, "more" + i + ".png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        returnResult(pickPictures(feedback, 10), feedback); // more than nine: none is taken
        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        // Waiting lets the rejected pick settle before the next selection starts.
        waitForRequests();
        Activity selector = pickPictures(feedback, 1);
        // handed back with no idle after it, so the upload's answer is not yet handled
        shadowOf(feedback).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        click(feedback, R.id.toolbar_action); // before the picture's upload has been answered
        assertEquals("图片上传中，请稍后提交", ShadowToast.getTextOfLatestToast());
        // Submitting while the upload is still running keeps the page open.
        assertTrue(!feedback.isFinishing());
        waitForRequests(); // the picture's upload
        ViewGroup previews = feedback.findViewById(R.id.llAddImg);
        // The first child of llAddImg must hold one view, matching the single picture that was
        // picked.
        assertEquals(1, ((ViewGroup) previews.getChildAt(0)).getChildCount());
        click(feedback, R.id.toolbar_action);
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
    }

    /** The image selector (multi-select): the first {@code n} pictures, then 完成(n); returns the finished selector. */
    private Activity pickPictures(Activity feedback, int n) {
        click(feedback, R.id.imgSelector);
        Activity selector = follow(feedback);
        for (int i = 0; i < n; i++) {
            // Each item click ticks the picture at position i, so the first n pictures are chosen
            // in order.
            find(selector.getWindow().getDecorView(), ListView.class).performItemClick(null, i, i);
        }
        // Idling lets the selector update its done label with the count before the label is
        // searched for.
        idle();
        View done = null;
        for (View v : selector.getWindow().getDecorView().getTouchables()) {
            // The last touchable whose text is exactly the done label with n is kept.
            done = v instanceof TextView && ((TextView) v).getText().toString().equals("完成(" + n + ")") ? v : done;
        }
        done.performClick();
        return selector;
    }

    @Test
    public void sharingTheAppSendsTheShareLinkGivesVipOnceAndCopiesTheLink() {
        Activity main = member(newPhone(), PASSWORD, "男");
        String id = memberId();
        Activity page = sharePage(settings(main));
        shareToQQ(page);
        String pageUrl = shadowOf((WebView) page.findViewById(R.id.webHelp)).getLastLoadedUrl();
        assertEquals(Const.BASE + "api.php?c=h5&a=fenxiang&userid=" + id + "&fromuserid=" + id, pageUrl);
        // The last params sent to QQ must carry the saoma link with the member's id, a different
        // URL from the page's own fenxiang address.
        List<Platform.ShareParams> shared = ShareSDK.getPlatform(QQ.NAME).getSharedParams();
        assertEquals(Const.BASE + "api.php?c=h5&a=saoma&ma=" + id, shared.get(shared.size() - 1).get("url"));
        waitForToast("获赠三天会员");
        // the server keeps the gift: the Me tab shows VIP when it loads again
        TextView vip = main.findViewById(R.id.txtVip);
        // resume makes the Me tab load again, and the wait passes once its VIP label reads the VIP
        // text.
        resume(main);
        waitFor("the VIP state", () -> vip.getText().toString().equals("VIP会员"));
        press((WebView) page.findViewById(R.id.webHelp), "", "分享给好友");
        // The copy button puts the qrcode link on the clipboard, a third URL form besides the page
        // link and the share link.
        dialog().findViewById(R.id.copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Const.BASE + "api.php?c=h5&a=qrcode&userid=" + id, clip());
    }

    @Test
    public void meTabPagesAndTheBlacklistLoadTheUsersH5Pages() throws Exception {
        Activity main = sharedMember("女", false);
        String id = memberId();
        String fan = otherMember(false, false);
        // addLinker in the fan's name makes the fan appear on the member's xindong page, which the
        // third check finds by nickname.
        server("c=user&a=addLinker", "userid", fan, "uid", id);
        click(main, R.id.menu_four);
        // entries, expected and shows are read by the same index, so the three arrays must keep
        // the same length and order.
        int[] entries = {R.id.txtVideoDate, R.id.txtVisitor, R.id.txtHeart};
        String[] expected = {"a=shipinyuehui&userid=" + id, "a=laifang&userid=" + id, "a=xindong&userid=" + id};
        String[] shows = {"视频约会", "来访记录", nick(fan)};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            String page = loadedPage((WebView) follow(main).findViewById(R.id.webHelp));
            assertTrue(page, page.contains(expected[i]) && page.contains(shows[i]));
        }
        Activity settings = settings(main);
        click(settings, R.id.rlBlackList);
        Activity blacklist = follow(settings);
        assertTrue(blacklist instanceof BlackListActivity);
        String page = loadedPage((WebView) blacklist.findViewById(R.id.webview));
        assertTrue(page, page.contains("a=heimingdan&userid=" + id) && page.contains("黑名单"));
        // Pressing the page's back text must close the blacklist.
        press(blacklist, "返回");
        assertTrue(blacklist.isFinishing());
    }

    @Test
    public void logoutSignsOutToTheLoginScreenAndTheNextStartShowsTheSplash() {
        Activity main = sharedMember("女", false);
        Activity settings = settings(main);
        click(settings, R.id.txtQuit);
        assertEquals("您确定要退出吗？", dialogText());
        dialog().findViewById(R.id.dialog_notic_confirm).performClick();
        Activity login = followWhenStarted(settings);
        assertTrue(login instanceof LoginActivity);
        UserUtil prefs = new UserUtil(login);
        // Member id and token are joined, so the check passes only if both are empty.
        assertEquals("", prefs.getSharedPreferences("member_id") + prefs.getSharedPreferences("token"));
        assertEquals("alias_", JPushInterface.getAlias());
        assertNull(RongIM.getConnectedUserId());
        // Handing the settings result back to main must make the main screen finish too.
        returnResult(settings, main);
        assertTrue(main.isFinishing());
        Activity splash = launch();
        splashButtons(splash);
        // The splash must show its buttons and start nothing by itself, so no automatic login
        // follows a logout.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void logOffNeedsAReasonThenEndsTheAccount() {
        String phone = newPhone();
        Activity main = member(phone, PASSWORD, "男");
        Activity settings = settings(main);
        click(settings, R.id.rlLogOff);
        Activity logOff = follow(settings);
        click(logOff, R.id.toolbar_action);
        // Without a chosen reason, the log-off request is not sent.
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        click(logOff, R.id.chk3);
        click(logOff, R.id.toolbar_action);
        waitForToast("注销成功");
        // Logging off goes straight to the splash and clears the stored member id.
        assertTrue(followWhenStarted(logOff) instanceof SplashActivity);
        assertEquals("", memberId());
        assertNull(RongIM.getConnectedUserId());
        returnResult(logOff, settings);
        returnResult(settings, main);
        assertTrue(main.isFinishing());
        // the server no longer lets the phone log in
        Activity login = fromSplash(R.id.activity_splash_txtlogin);
        submitLogin(login, phone, PASSWORD);
        // Logging in again with the same phone and password must be refused with the
        // closed-account toast.
        waitForToast("该账号已注销");
    }
}
