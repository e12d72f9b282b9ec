/*
 * Drives the main screen of a member signed in through member(newPhone(), PASSWORD, "男"). It
 * covers tab switching and leaving with two Backs, the home list and its paging, likes and chats
 * with their daily limits, the video room grid and applying for a date, and pushes and
 * chat-service events. Each test first creates the other accounts it needs with peer, account and
 * server calls, then refreshes or opens the list so that they appear. Results are read from views,
 * from the resource ids that drawables were created from, and from toasts, dialogs and started
 * intents. exitOnSecondBack swaps the JVM SecurityManager for the length of one key press so that
 * System.exit becomes a returned message, and it restores the earlier manager afterwards.
 */
package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.StandInChatActivity;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import com.ixvafen.xunta.model.User2;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.ui.activity.IndexPersonDetailActivity;
import com.ixvafen.xunta.ui.activity.MyInvitePeopleActivity;
import com.ixvafen.xunta.ui.activity.MyPeopleActivity;
import com.ixvafen.xunta.ui.activity.SplashActivity;
import com.ixvafen.xunta.ui.activity.VipIntroduceActivity;
import com.ixvafen.xunta.ui.activity.Video_PersonDetailActivity;
import com.ixvafen.xunta.ui.fragment.IndexFragment;
import com.ixvafen.xunta.ui.fragment.MessageFragment;
import com.ixvafen.xunta.ui.fragment.MyFragment;
import com.ixvafen.xunta.ui.fragment.VideoFragment;
import com.ixvafen.xunta.utils.UserUtil;

/**
 * Issue 10: the main screen (66), the home list (6, 72), likes (14, 36), chat (20), the video list (46, 47) and
 * pushes and chat-service events (67, 70, 71), for a member who has paid the certification fee. The other members
 * the lists show are set up on the server stand-in through its API, as other users of the app would.
 */
public class MainJobsTest extends MemberJobsBase {

    // ------------------------------------------------------------------ 66: tabs, leaving

    @Test
    public void tabsSwitchTheirPagesAndBackTwiceLeaves() {
        Activity main = member(newPhone(), PASSWORD, "男");
        // The tabs start with menu_two so that the first click changes the page, and end on
        // menu_one to come back home. pages[t] is the page for tabs[t], while texts, icons and
        // drawables are indexed by position, menu_one to menu_four.
        int[] tabs = {R.id.menu_two, R.id.menu_three, R.id.menu_four, R.id.menu_one};
        Class<?>[] pages = {VideoFragment.class, MessageFragment.class, MyFragment.class, IndexFragment.class};
        int[] texts = {R.id.menu_one_text, R.id.menu_two_text, R.id.menu_three_text, R.id.menu_four_text};
        int[] icons = {R.id.menu_one_img, R.id.menu_two_img, R.id.menu_three_img, R.id.menu_four_img};
        int[][] drawables = {{R.drawable.tuijianbaise, R.drawable.tuijianhong}, {R.drawable.shipinbaise, R.drawable.shipinhong},
                {R.drawable.xiaoxibaise, R.drawable.xiaoxibaisehong}, {R.drawable.wodebaisebaise, R.drawable.wodebaisehong}};
        for (int t = 0; t < tabs.length; t++) {
            click(main, tabs[t]);
            // This turns a click index into a position: t=0 clicks menu_two, giving position 1,
            // and t=3 clicks menu_one, giving (3+1)%4 = 0.
            int selected = (t + 1) % 4;
            assertEquals(pages[t].getSimpleName(), shownPage(main).getClass().getSimpleName());
            for (int i = 0; i < 4; i++) {
                // The selected tab's text has colour 0xfff2573c and every other tab's text is
                // white, 0xffffffff.
                assertEquals(i == selected ? 0xfff2573c : 0xffffffff, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
                ImageView icon = main.findViewById(icons[i]);
                // drawables[i][1] is the highlighted icon and [0] the plain one, compared by the
                // resource id each drawable was created from.
                assertEquals(drawables[i][i == selected ? 1 : 0], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }

        // The first Back only shows a toast. The activity must not be finishing yet.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // "exit 0" shows that the second Back called System.exit(0), and the activity is finishing
        // as well.
        assertEquals("exit 0", exitOnSecondBack(main));
        assertTrue(main.isFinishing());
    }

    /** Presses Back again; the app's System.exit is caught and told as "exit <status>". */
    @SuppressWarnings("removal")
    private static String exitOnSecondBack(Activity main) {
        // The earlier manager is kept so that finally can put it back, so later tests run without
        // a manager that refuses exits.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // This empty override allows every other permission check, so only exits are turned
            // into exceptions.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exception carries the status out of System.exit and through dispatchKeyEvent
                // to the catch below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if Back did not exit, which makes the assertion's failure read
            // "stayed".
            return "stayed";
        } catch (SecurityException e) {
            return e.getMessage();
        } finally {
            // The manager is restored even if the key press throws something other than
            // SecurityException.
            System.setSecurityManager(before);
        }
    }

    // ------------------------------------------------------------------ 6: the home list

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, for the folding intro
    public void homeListShowsOtherMembersRefreshesPagesAndOpensOne() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        // The last argument true goes with the VIP badge that this card must show later.
        String vip = peer("女", "1990-01-01", true);
        // new char[40] holds 40 '\0' characters, and replace turns each into the sentence, giving
        // the sentence 40 times. That is long enough that the card folds it and adds 展开, which
        // needs the native text layout set above.
        String intro = new String(new char[40]).replace("\0", "喜欢爬山，也喜欢看书。");
        server("c=user&a=setUserInfo", "userid", vip, "meinfo", intro, "headpic", "Public/Uploads/p" + vip + ".png");
        for (int i = 0; i < 9; i++) {
            peer("女", "1992-06-01", false);
        }
        // This account has only its sex set, so its card must fall back to the 未设置 texts checked
        // below.
        String unnamed = account();
        server("c=user&a=setUserInfo", "userid", unnamed, "sex", "女");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        refresh(main);
        // Eleven members are created above, but the first page holds exactly 10, so page 2 can
        // only come from scrolling.
        assertEquals(10, list.getAdapter().getItemCount());
        // the next page comes when the list is scrolled to its end
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // scrollToPosition alone may not reach the end, so scrollBy pushes past the last item to
        // trigger the next page.
        list.scrollBy(0, 10000);
        waitFor("page 2", () -> list.getAdapter().getItemCount() > 10);

        View card = row(list, nick(vip), R.id.txtName);
        assertEquals(View.VISIBLE, card.findViewById(R.id.imgIsVip).getVisibility());
        assertEquals("济南市", text(card, R.id.txtAddress));
        assertEquals("期望一年内结婚", text(card, R.id.txtHope));
        // The parts are joined by '.', and the age varies with the current date, hence \d+. The
        // birth date 1990-01-01 gives 摩羯座.
        assertTrue(text(card, R.id.txtTag), text(card, R.id.txtTag).matches("165cm\\.10W-20W\\.摩羯座\\.\\d+岁"));
        // The text views of txtContent read as the full intro followed by the 展开 link.
        assertEquals("[" + intro + ", 展开]", texts(card.findViewById(R.id.txtContent)).toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.imgBigPhoto).getVisibility());
        assertEquals("心动", text(card, R.id.txtFavorite));

        View nameless = row(list, "未设置昵称", R.id.txtName);
        assertEquals("未设置地区", text(nameless, R.id.txtAddress));
        assertEquals("未设置期望结婚时间", text(nameless, R.id.txtHope));
        assertEquals(View.GONE, nameless.findViewById(R.id.imgIsVip).getVisibility());
        assertEquals(View.GONE, nameless.findViewById(R.id.imgBigPhoto).getVisibility());

        // pull-to-refresh loads the list again from the top, with a member who has just joined
        String newcomer = peer("女", "1994-03-03", false);
        refresh(main);
        assertNotNull(row(list, nick(newcomer)));

        Activity detail = detail(main, nick(vip));
        assertTrue(detail instanceof IndexPersonDetailActivity);
        assertEquals(vip, detail.getIntent().getBundleExtra("data").getString("id"));
    }

    // ------------------------------------------------------------------ 14: likes

    @Test
    public void likeIsKeptOnTheServerAndCancelled() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        String other = peer("女", "1991-02-02", false);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        refresh(main);
        // The row is looked up again after each request because the list may rebind its cards to
        // other views.
        row(list, nick(other)).findViewById(R.id.llFavorite).performClick();
        waitForRequests();
        assertLiked(row(list, nick(other)), true);

        // The refresh shows that the like is stored on the server and not only on the card.
        refresh(main);
        View card = row(list, nick(other));
        assertLiked(card, true);
        card.findViewById(R.id.llFavorite).performClick();
        waitForRequests();
        assertLiked(row(list, nick(other)), false);
        refresh(main);
        assertLiked(row(list, nick(other)), false);
    }

    private static void assertLiked(View card, boolean liked) {
        ImageView heart = card.findViewById(R.id.imgFavorite);
        assertEquals(liked ? R.drawable.hongxindongtubiao : R.drawable.xindongtubiao, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likesPastTheDailyLimitOfferVip() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        for (int i = 0; i < 10; i++) {
            peer("女", "1993-01-01", false);
        }
        RecyclerView list = main.findViewById(R.id.recyclerView);
        refresh(main);
        // Cards already liked are skipped so the loop never undoes a like. With the 10 members
        // created above this makes ten likes for the day.
        for (int i = 0; i < 10; i++) {
            View card = rowAt(list, i);
            if (!liked(card)) {
                card.findViewById(R.id.llFavorite).performClick();
                waitForRequests();
            }
        }
        // the 11th like of the day: undo one and like it again
        rowAt(list, 0).findViewById(R.id.llFavorite).performClick();
        waitForRequests();
        assertFalse(liked(rowAt(list, 0)));
        rowAt(list, 0).findViewById(R.id.llFavorite).performClick();
        Dialog offer = vipOffer();
        assertFalse(liked(rowAt(list, 0)));
        offer.findViewById(R.id.dialog_notic_confirm).performClick();
        assertTrue(follow(main) instanceof VipIntroduceActivity);
    }

    /** Waits for the offer of VIP that a limit of the day brings, and checks its price line. */
    private Dialog vipOffer() {
        // Checking for dialog_notic_text2 tells the offer apart from a dialog without that view.
        waitFor("the VIP offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notic_text2) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("每日最低仅0.54元，了解详情>>", text(offer, R.id.dialog_notic_text2));
        return offer;
    }

    private static boolean liked(View card) {
        // A card counts as liked only when the heart was created from the red drawable.
        return shadowOf(((ImageView) card.findViewById(R.id.imgFavorite)).getDrawable()).getCreatedFromResId()
                == R.drawable.hongxindongtubiao;
    }

    // ------------------------------------------------------------------ 20: chat

    @Test
    public void chatOpensTheChatWithThatMember() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        String other = peer("女", "1991-02-02", false);
        Activity chat = chatFromHome(main, nick(other));
        assertEquals(other, chat.getIntent().getStringExtra(StandInChatActivity.EXTRA_TARGET_ID));
        assertEquals(nick(other), chat.getTitle().toString());
    }

    @Test
    public void chatAndLikeTappedOnTwoCardsBeforeTheAnswersActOnEachCard() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        String first = peer("女", "1991-02-02", false);
        String second = peer("女", "1991-02-02", false);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        refresh(main);
        // Both cards are tapped before either answer arrives. started gathers each started chat as
        // "id title", as a set because the answers may come back in either order.
        tapBoth(list, nick(first), nick(second), R.id.llChat);
        assertEquals(new HashSet<>(Arrays.asList(first + " " + nick(first), second + " " + nick(second))),
                started(main, StandInChatActivity.EXTRA_TARGET_ID, StandInChatActivity.EXTRA_TITLE));
        tapBoth(list, nick(first), nick(second), R.id.llFavorite);
        assertLiked(row(list, nick(first)), true);
        assertLiked(row(list, nick(second)), true);
    }

    @Test
    public void chatsPastTheDailyLimitOfferVip() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        // Six members: five chats fill the limit and the sixth is refused.
        for (int i = 0; i < 6; i++) {
            peer("女", "1993-01-01", false);
        }
        RecyclerView list = main.findViewById(R.id.recyclerView);
        refresh(main);
        for (int i = 0; i < 5; i++) {
            rowAt(list, i).findViewById(R.id.llChat).performClick();
            // followWhenStarted consumes each started chat, so the later peekNextStartedActivity
            // returning null concerns only the sixth tap.
            assertTrue(followWhenStarted(main) instanceof StandInChatActivity);
        }
        rowAt(list, 5).findViewById(R.id.llChat).performClick();
        Dialog offer = vipOffer();
        assertEquals("普通会员每日只能和5人聊天，升级加V无限心动", text(offer, R.id.dialog_notic_text));
        assertNull(shadowOf(main).peekNextStartedActivity());
        offer.findViewById(R.id.dialog_notic_confirm).performClick();
        assertTrue(follow(main) instanceof VipIntroduceActivity);
    }

    @Test
    public void chatWithOneselfIsRefused() throws Exception {
        // The phone number is kept because the member's own nickname is derived from it.
        String phone = newPhone();
        Activity main = member(phone, PASSWORD, "男");
        click(main, R.id.imgUXuan);
        Activity uxuan = follow(main);
        // After applying, the member's own card is in the UXuan list, where its chat button can be
        // tapped.
        applyForUxuan(uxuan, "申请成功");
        RecyclerView list = uxuan.findViewById(R.id.recyclerView);
        refresh((SwipeRefreshLayout) uxuan.findViewById(R.id.swipeRefreshLayout));
        row(list, nickname(phone)).findViewById(R.id.llChat).performClick();
        // The refusal toast shows at once. The check after waitForRequests proves that no chat
        // starts even after the requests finish.
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        waitForRequests();
        assertNull(shadowOf(uxuan).peekNextStartedActivity());
    }

    // ------------------------------------------------------------------ 46, 47: video list, applying

    @Test
    public void videoListShowsRoomsAndOpensOne() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        String owner = peer("女", "1990-01-01", true);
        // The owner gets a room through dealBox, with its name in p1, and changeState with type 1
        // makes txtIsOnLine visible below.
        server("c=user&a=dealBox", "userid", owner, "p1", "房间" + owner, "p3", "19:00-22:00");
        server("c=user&a=changeState", "userid", owner, "type", "1");
        click(main, R.id.menu_two);
        // The grid belongs to the fragment's view, not the activity's, so it is read from the
        // shown page.
        RecyclerView grid = shownPage(main).getView().findViewById(R.id.recyclerView);
        waitFor("the rooms", () -> grid.getAdapter().getItemCount() > 0);
        View room = row(grid, "房间" + owner, R.id.txtBoxName);
        assertEquals(nick(owner), text(room, R.id.txtName));
        assertEquals("山东省-济南市-历下区", text(room, R.id.txtAddress));
        assertEquals(View.VISIBLE, room.findViewById(R.id.txtIsOnLine).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.imgIsVip).getVisibility());
        room.performClick();
        Activity detail = follow(main);
        assertTrue(detail instanceof Video_PersonDetailActivity);
        assertEquals(owner, detail.getIntent().getBundleExtra("data").getString("id"));
    }

    @Test
    public void applyingForAVideoDateNeedsVip() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        String owner = peer("女", "1990-01-01", false);
        server("c=user&a=dealBox", "userid", owner, "p1", "房间" + owner, "p3", "19:00-22:00");
        // 72: a VIP flag left from an earlier session gives way to the server's answer when the app comes back
        new UserUtil(main).putSharedPreferences("isVip", "1");
        resume(main);
        waitForRequests();
        assertEquals("", new UserUtil(main).getSharedPreferences("isVip"));

        click(main, R.id.menu_two);
        RecyclerView grid = shownPage(main).getView().findViewById(R.id.recyclerView);
        waitFor("the rooms", () -> grid.getAdapter().getItemCount() > 0);
        row(grid, "房间" + owner, R.id.txtBoxName).findViewById(R.id.txtApplyVideo).performClick();
        assertEquals("开通会员即可进行视频聊天", dialogText());
        dialog().findViewById(R.id.dialog_notic_confirm).performClick();
        assertTrue(follow(main) instanceof VipIntroduceActivity);

        // After the purchase succeeds, the next resume must store isVip "1", and only then does
        // applying go through.
        buyVip(main, "success");
        waitForRequests();
        resume(main);
        waitForRequests();
        assertEquals("1", new UserUtil(main).getSharedPreferences("isVip"));
        click(main, R.id.menu_two);
        waitForRequests();
        row(grid, "房间" + owner, R.id.txtBoxName).findViewById(R.id.txtApplyVideo).performClick();
        waitForToast("申请成功，请耐心等待");
        // The second apply gets a different toast, so the server remembers the first request.
        row(grid, "房间" + owner, R.id.txtBoxName).findViewById(R.id.txtApplyVideo).performClick();
        waitForToast("已经申请，请耐心等待");
    }

    // ------------------------------------------------------------------ 67, 70, 71: pushes, chat service

    @Test
    public void pushesOpenTheScreenOfTheirType() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        String other = peer("女", "1990-01-01", false);
        // The push carries the other member's id both as userid and as inviterid.
        push("{\"pushType\":\"1\",\"userid\":\"" + other + "\",\"inviterid\":\"" + other + "\",\"nickname\":\"" + nick(other) + "\"}");
        Activity people = follow(main);
        assertTrue(people instanceof MyPeopleActivity);
        // pushType 1 opens MyPeopleActivity with a User2 extra, pushType 4 opens
        // MyInvitePeopleActivity, and pushType 7 opens nothing.
        assertEquals(nick(other), ((User2) people.getIntent().getSerializableExtra("user")).nickname);
        push("{\"pushType\":\"4\",\"userid\":\"" + other + "\",\"inviterid\":\"" + other + "\",\"nickname\":\"" + nick(other) + "\"}");
        Activity invites = follow(main);
        assertTrue(invites instanceof MyInvitePeopleActivity);
        assertEquals(other, ((User2) invites.getIntent().getSerializableExtra("user")).inviterid);
        push("{\"pushType\":\"7\"}");
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void accountDeletedPushSignsOut() {
        Activity main = member(newPhone(), PASSWORD, "男");
        // another app's broadcast of the same name is not the app's push
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("message"));
        idle();
        assertFalse(main.isFinishing());
        // pushType 405 clears the member id and shows a dialog at once, but the activity waits for
        // the confirm before it finishes.
        push("{\"pushType\":\"405\"}");
        assertEquals("", memberId());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的账号已被删除，如有疑问请联系客服", text(dialog, R.id.dialog_notic_text));
        assertFalse(main.isFinishing());
        dialog.findViewById(R.id.dialog_notic_confirm).performClick();
        idle();
        // Confirming sets the JPush alias to "alias_", starts SplashActivity and finishes the main
        // screen.
        assertEquals("alias_", JPushInterface.getAlias());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void signInOnAnotherDeviceSignsOut() {
        Activity main = member(newPhone(), PASSWORD, "男");
        // Being kicked off by another client finishes the main screen, clears the member id,
        // starts SplashActivity and shows a toast.
        RongIMClientWrapper.notifyConnectionStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        idle();
        assertTrue(main.isFinishing());
        assertEquals("", memberId());
        Activity splash = follow(main);
        assertTrue(splash instanceof SplashActivity);
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatServiceGetsMembersNamesAndPicturesFromTheServer() throws Exception {
        Activity main = member(newPhone(), PASSWORD, "男");
        String other = peer("女", "1990-01-01", false);
        // The username is set apart from the nickname, so the title below shows which of the two
        // the app answers with.
        server("c=user&a=setUserInfo", "userid", other, "username", "小美", "headpic", "Public/Uploads/p" + other + ".png");
        // the chat kit asks the app for the member it shows; the app answers from the server (username before nickname)
        Activity chat = chatFromHome(main, nick(other));
        waitFor("her name from the server", () -> chat.getTitle().toString().equals("小美"));
        // The portrait address is Const.BASE followed by the relative headpic path that was set
        // above.
        assertEquals(Const.BASE + "Public/Uploads/p" + other + ".png",
                RongIM.getInstance().getUserInfoFromCache(other).getPortraitUri().toString());
        resume(main); // back from the chat
        click(main, R.id.menu_three);
        // The Messages list shows the same server name, 小美, not the nickname.
        assertEquals("[消息, 小美]", texts(shownPage(main).getView()).toString());
    }
}
