/*
 * Drives the room screens of a logged-in member against the live server, checking both what the
 * app shows and what the server then returns to other members through getBoxList, boxlist and push
 * pull. Each test reaches the room through room(), which waits for the room's requests so that
 * later checks see loaded dialogs and data. Other members' actions are made directly on the server
 * with server() calls, so the app under test only learns of them when its lists load or pushes are
 * delivered. Tests that tap two rows in a row check that each answer acts on the row that was
 * tapped.
 */
package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import io.rong.callkit.StandInCallActivity;

import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.ui.activity.EditRoomActivity;
import com.ixvafen.xunta.ui.activity.InviteActivity;
import com.ixvafen.xunta.ui.activity.MyInvitePeopleActivity;
import com.ixvafen.xunta.ui.activity.MyPeopleActivity;
import com.ixvafen.xunta.ui.activity.RoomActivity;
import com.ixvafen.xunta.ui.activity.VipIntroduceActivity;

/** Issue 16: my room, editing it, invitations, bookings, video calls and booking pushes (jobs 48-54). */
public class RoomJobsTest extends MeTabBase {

    /** Video tab → 包厢, once its calls are answered. */
    private Activity room(Activity main) {
        // menu_two must be selected first because imgRoom sits on that tab; follow then picks up
        // the activity that the click started.
        click(main, R.id.menu_two);
        click(main, R.id.imgRoom);
        Activity room = follow(main);
        assertTrue(room instanceof RoomActivity);
        // Waiting here means the VIP dialog or the room's data is in place before any caller
        // asserts on it.
        waitForRequests();
        return room;
    }

    /**
     * A room counts as usable only when both list entries are enabled and the edit action is
     * visible. Any one of the three missing makes it false, as for a member without VIP.
     */
    private static boolean usable(Activity room) {
        return room.findViewById(R.id.txtInvite).isEnabled() && room.findViewById(R.id.txtMyPeople).isEnabled()
                && room.findViewById(R.id.toolbar_action).getVisibility() == View.VISIBLE;
    }

    /** Rows of getBoxList as another member's app gets them. */
    private static JSONArray boxList(String userid, String flag) throws Exception {
        // Only the data array is returned, so a response without one throws JSONException instead
        // of giving an empty list.
        return server("c=user&a=getBoxList", "userid", userid, "flag", flag).getJSONArray("data");
    }

    /** The id of {@code owner}'s room in the video list {@code viewer}'s app gets. */
    private static String boxOf(String owner, String viewer) throws Exception {
        // Asks for up to 200 rooms in one page. If the owner's room is not among them, the loop
        // ends and the AssertionError below is thrown.
        JSONArray boxes = server("c=user&a=boxlist", "userid", viewer, "page", "1", "size", "200").getJSONArray("data");
        for (int i = 0; i < boxes.length(); i++) {
            // The first row whose userid equals the owner wins, and any later row for the same
            // owner is ignored.
            if (boxes.getJSONObject(i).getString("userid").equals(owner)) {
                return boxes.getJSONObject(i).getString("boxid");
            }
        }
        throw new AssertionError("no room of " + owner);
    }

    /** Opens the call on the row and returns the call stand-in's text. */
    private String call(Activity list, View row) {
        row.findViewById(R.id.txtOpen).performClick();
        // followWhenStarted waits for the call activity to start. Its first text names the call
        // target, which callers match against a member id.
        return texts(followWhenStarted(list)).get(0);
    }

    @Test
    public void roomFollowsTheVipStateNeverVipSharesExpiredGoesToTheVipPage() throws Exception {
        // A fresh phone gives a member who has never had VIP, so the room opens with the share
        // dialog rather than the expired one.
        Activity main = member(newPhone(), PASSWORD, "男");
        String id = memberId();
        Activity room = room(main);
        assertEquals("分享可得三天会员\n成为会员后才可以使用包厢", dialogText());
        assertFalse(usable(room));
        dialog().findViewById(R.id.dialog_notic_confirm).performClick();
        Activity page = follow(room);
        // The share page's URL carries the same id as both userid and fromuserid, because the
        // member shares on their own behalf.
        assertEquals(Const.BASE + "api.php?c=h5&a=fenxiang&userid=" + id + "&fromuserid=" + id,
                shadowOf((WebView) page.findViewById(R.id.webHelp)).getLastLoadedUrl());
        shareToQQ(page);
        waitForToast("获赠三天会员");
        page.finish();
        // Both pages are closed so that the next room() call starts a new RoomActivity, which
        // reads the new VIP state.
        room.finish();
        // a VIP uses it
        assertTrue(usable(room(main)));
        // the term runs out
        assertEquals(200, server("c=admin&a=endVip", "userid", id).getInt("code"));
        // endVip has just ended the term on the server, so this fresh room must show the expired
        // dialog.
        Activity expired = room(main);
        assertEquals("会员已过期\n继续开通会员即可使用包厢", dialogText());
        assertFalse(usable(expired));
        dialog().findViewById(R.id.dialog_notic_confirm).performClick();
        assertTrue(follow(expired) instanceof VipIntroduceActivity);
    }

    @Test
    public void editingTheRoomSavesItsNameAndHours() {
        Activity main = sharedMember("男", true);
        Activity room = room(main);
        // The nanoTime suffix (0 to 999) makes the name differ between runs on the same shared
        // member, so a name stored earlier cannot pass the check.
        String name = "包厢" + memberId() + System.nanoTime() % 1000;
        click(room, R.id.toolbar_action);
        Activity edit = follow(room);
        assertTrue(edit instanceof EditRoomActivity);
        fill(edit, R.id.etRoomName, name);
        click(edit, R.id.txtEdit);
        pickWheel(19); // from 19:00
        pickWheel(3); // the second wheel starts at 19:00: 22:00
        assertEquals("19:00-22:00", text(edit, R.id.txtMeetingTime));
        click(edit, R.id.toolbar_action);
        waitForToast("包厢设置成功");
        // Saving closes the editor. The room shows the new values only after it is resumed and its
        // requests are answered.
        assertTrue(edit.isFinishing());
        resume(room);
        waitForRequests();
        assertEquals(name + "|19:00-22:00", text(room, R.id.txtRoomName) + "|" + text(room, R.id.txtMeetingTime));
        room.finish();
        // A new room screen checks that the server stored the name and hours, not only that the
        // screen which made the change shows them.
        Activity again = room(main);
        assertEquals(name + "|19:00-22:00", text(again, R.id.txtRoomName) + "|" + text(again, R.id.txtMeetingTime));
    }

    @Test
    public void invitingUxuanMembersGivesThemTheInvitationAndDeletingItRemovesItForBoth() throws Exception {
        String guest = otherMember(true, true); // VIP: among the first the U选 list shows
        Activity room = room(sharedMember("男", true));
        String owner = memberId();
        click(room, R.id.txtInvite);
        Activity invitations = follow(room);
        click(invitations, R.id.toolbar_action);
        Activity invite = follow(invitations);
        assertTrue(invite instanceof InviteActivity);
        waitFor("the U选 members", () -> rowCount(invite) > 0);
        click(invite, R.id.toolbar_action);
        // With nothing ticked, the action only shows a toast and sends no invitation.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        row(invite, nick(guest)).findViewById(R.id.chk).performClick();
        click(invite, R.id.toolbar_action);
        waitForToast("已邀请1人");
        assertTrue(invite.isFinishing());
        resume(invitations);
        waitForRequests();
        View sent = row(invitations, nick(guest));
        assertEquals("待同意|删除", text(sent, R.id.txtOpen) + "|" + text(sent, R.id.txtOpen2));
        // The guest's own list must hold the invitation from this owner, with isreply 0 while it
        // is unanswered.
        JSONObject received = boxList(guest, "2").getJSONObject(0);
        assertEquals(owner + "|0", received.getString("ownerid") + "|" + received.getString("isreply"));
        sent.findViewById(R.id.txtOpen2).performClick();
        waitForToast("删除成功");
        assertEquals(0, rowCount(invitations));
        // Deleting on the sender's side must also empty the guest's list.
        assertEquals(0, boxList(guest, "2").length());
    }

    @Test
    public void invitationsAreAcceptedOrRefusedAndTheAcceptedOneOpensTheVideoCall() throws Exception {
        Activity main = sharedMember("男", true);
        String me = memberId();
        String owner = otherMember(false, false);
        String other = otherMember(false, false);
        for (String inviter : new String[]{owner, other}) {
            // Both invitations are made on the server in the inviters' names, so the app sees them
            // only when its lists load.
            assertEquals(200, server("c=user&a=addinviteUser", "userid", inviter, "inviteuserid", me, "flag", "1").getInt("code"));
        }
        Activity room = room(main);
        click(room, R.id.txtInvite);
        Activity invitations = follow(room);
        waitForRequests(); // the first tab's list, before the second tab's
        // txtTag2 switches to the tab of invitations this member received, where each row offers
        // accept and refuse.
        click(invitations, R.id.txtTag2);
        waitForRequests();
        View row = row(invitations, nick(other));
        assertEquals("同意|拒绝", text(row, R.id.txtOpen) + "|" + text(row, R.id.txtOpen2));
        row.findViewById(R.id.txtOpen2).performClick();
        waitForToast("已拒绝");
        // After a refusal the inviter's list shows isreply 2. After an acceptance it shows 1, as
        // checked for the owner below.
        assertEquals("2", boxList(other, "1").getJSONObject(0).getString("isreply"));
        row(invitations, nick(owner)).findViewById(R.id.txtOpen).performClick();
        waitForToast("操作成功");
        assertEquals("1", boxList(owner, "1").getJSONObject(0).getString("isreply"));
        // The row is fetched again after the answer, so its buttons are read from the list as it
        // now stands.
        row = row(invitations, nick(owner));
        assertEquals("开启|删除", text(row, R.id.txtOpen) + "|" + text(row, R.id.txtOpen2));
        String call = call(invitations, row); // openVideoEx first
        assertTrue(call, call.startsWith("视频通话：") && call.contains(owner));
    }

    @Test
    public void invitationsTappedOnTwoRowsBeforeTheAnswersEachActOnTheirOwnRow() throws Exception {
        Activity main = sharedMember("男", true);
        String me = memberId();
        // Four inviters fill the received tab and two sent invitations fill the first tab, so each
        // tapped pair has other rows around it.
        String[] from = new String[4];
        for (int i = 0; i < from.length; i++) {
            from[i] = otherMember(false, false);
            server("c=user&a=addinviteUser", "userid", from[i], "inviteuserid", me, "flag", "1");
        }
        String one = otherMember(false, false);
        String two = otherMember(false, false);
        server("c=user&a=addinviteUser", "userid", me, "inviteuserid", one + "," + two, "flag", "1"); // as my app sends them
        Activity room = room(main);
        click(room, R.id.txtInvite);
        Activity invitations = follow(room);
        waitForRequests();
        // each pair is tapped from the top of the list (newest first) down
        tapBoth(list(invitations), nick(two), nick(one), R.id.txtOpen2); // 删除
        String shown = rowTexts(list(invitations)).toString();
        assertFalse(shown, shown.contains(nick(one)) || shown.contains(nick(two)));
        click(invitations, R.id.txtTag2);
        waitForRequests();
        tapBoth(list(invitations), nick(from[3]), nick(from[2]), R.id.txtOpen2); // 拒绝
        shown = rowTexts(list(invitations)).toString();
        assertFalse(shown, shown.contains(nick(from[3])) || shown.contains(nick(from[2])));
        tapBoth(list(invitations), nick(from[1]), nick(from[0]), R.id.txtOpen); // 同意
        // Accepting turns each row's buttons into open and delete for its own inviter.
        for (String inviter : new String[]{from[1], from[0]}) {
            View row = row(invitations, nick(inviter));
            assertEquals("开启|删除", text(row, R.id.txtOpen) + "|" + text(row, R.id.txtOpen2));
        }
        tapBoth(list(invitations), nick(from[1]), nick(from[0]), R.id.txtOpen); // 开启
        // The set of started call targets must be exactly the two accepted inviters. If one row's
        // call were opened twice, the set would hold a single id.
        assertEquals(new HashSet<>(Arrays.asList(from[1], from[0])), started(invitations, StandInCallActivity.EXTRA_TARGET_ID));
    }

    @Test
    public void bookingsAreAcceptedOpenTheVideoCallAndTheApplicantDeletesHis() throws Exception {
        Activity main = sharedMember("男", true);
        String me = memberId();
        String guest = otherMember(false, true);
        String host = otherMember(false, false);
        // dealBox is called in the host's name, as his app would do on opening his room, which
        // gives the member a room to book.
        String hostsBox = server("c=user&a=dealBox", "userid", host).getJSONObject("data").getString("boxid"); // his app
        Activity room = room(main); // the room exists once its owner has opened it
        // boxOf looks up the member's room as the guest sees it, which works only after room()
        // above has created it.
        assertEquals(200, server("c=user&a=applyVideo", "userid", guest, "boxid", boxOf(me, guest)).getInt("code"));
        assertEquals(200, server("c=user&a=applyVideo", "userid", me, "boxid", hostsBox).getInt("code")); // job 47
        click(room, R.id.txtMyPeople);
        Activity bookings = follow(room);
        assertTrue(bookings instanceof MyPeopleActivity);
        waitForRequests();
        View row = row(bookings, nick(guest));
        assertEquals("同意|拒绝", text(row, R.id.txtOpen) + "|" + text(row, R.id.txtOpen2));
        row.findViewById(R.id.txtOpen).performClick();
        waitForToast("操作成功");
        // Once the booking is accepted, the guest's list with flag 3 must show isreply 1.
        assertEquals("1", boxList(guest, "3").getJSONObject(0).getString("isreply"));
        String call = call(bookings, row(bookings, nick(guest)));
        assertTrue(call, call.startsWith("视频通话：") && call.contains(guest));
        // my own booking, in the other tab
        click(bookings, R.id.txtTag2);
        waitForRequests();
        // The member's own booking of the host's room is unanswered, so it offers only waiting and
        // delete.
        row = row(bookings, nick(host));
        assertEquals("待同意|删除", text(row, R.id.txtOpen) + "|" + text(row, R.id.txtOpen2));
        row.findViewById(R.id.txtOpen2).performClick();
        waitForToast("删除成功");
        assertEquals(0, rowCount(bookings));
        // After the delete, the host's list with flag 4 must be empty too.
        assertEquals(0, boxList(host, "4").length());
    }

    @Test
    public void bookingsTappedOnTwoRowsBeforeTheAnswersEachActOnTheirOwnRow() throws Exception {
        Activity main = sharedMember("男", true);
        String me = memberId();
        // The room is opened before the bookings are made, because boxOf needs it to exist.
        Activity room = room(main);
        String[] guests = new String[4];
        for (int i = 0; i < guests.length; i++) {
            guests[i] = otherMember(false, true);
            // Each guest books the member's room in the guest's own name. The responses are not
            // checked here.
            server("c=user&a=applyVideo", "userid", guests[i], "boxid", boxOf(me, guests[i]));
        }
        String[] hosts = {otherMember(false, false), otherMember(false, false)};
        for (String host : hosts) {
            // Each host's room is created through dealBox and booked at once by this member, which
            // fills the second tab.
            server("c=user&a=applyVideo", "userid", me, "boxid", server("c=user&a=dealBox", "userid", host).getJSONObject("data").getString("boxid"));
        }
        click(room, R.id.txtMyPeople);
        Activity bookings = follow(room);
        waitForRequests();
        // each pair is tapped from the top of the list (newest first) down
        tapBoth(list(bookings), nick(guests[3]), nick(guests[2]), R.id.txtOpen2); // 拒绝
        String shown = rowTexts(list(bookings)).toString();
        // Both names are checked in one assertion, whose message prints the whole list if either
        // is still shown.
        assertFalse(shown, shown.contains(nick(guests[3])) || shown.contains(nick(guests[2])));
        tapBoth(list(bookings), nick(guests[1]), nick(guests[0]), R.id.txtOpen); // 同意
        for (String guest : new String[]{guests[1], guests[0]}) {
            View row = row(bookings, nick(guest));
            assertEquals("开启|删除", text(row, R.id.txtOpen) + "|" + text(row, R.id.txtOpen2));
        }
        click(bookings, R.id.txtTag2);
        waitForRequests();
        tapBoth(list(bookings), nick(hosts[1]), nick(hosts[0]), R.id.txtOpen2); // 删除
        shown = rowTexts(list(bookings)).toString();
        // Deleting both of the member's own bookings must remove both hosts' rows.
        assertFalse(shown, shown.contains(nick(hosts[1])) || shown.contains(nick(hosts[0])));
    }

    /** The pushes the server has queued for the user whose alias JPush holds, as JPush hands them to the app's receiver. */
    private void deliverPushes() throws Exception {
        // The JPush alias is "alias_" followed by the user id, so stripping that prefix gives the
        // user whose pushes are pulled.
        String user = JPushInterface.getAlias().substring("alias_".length());
        JSONArray pushes = server("c=push&a=pull", "userid", user).getJSONArray("data");
        for (int i = 0; i < pushes.length(); i++) {
            // Each queued push is handed to the app as its JSON text, in the order the server
            // returned them.
            push(pushes.getJSONObject(i).toString());
        }
    }

    private static String pushTypes(String userid) throws Exception {
        JSONArray pushes = server("c=push&a=pull", "userid", userid).getJSONArray("data");
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < pushes.length(); i++) {
            // The types are joined with no separator. One push of type 5 gives "5", and pushes of
            // types 5 and 3 would give "53".
            types.append(pushes.getJSONObject(i).getString("pushType"));
        }
        return types.toString();
    }

    @Test
    public void pushedBookingAndInvitationAreAnsweredFromTheirDialogs() throws Exception {
        // A new female member without VIP can answer pushes but cannot open the video.
        Activity main = member(newPhone(), PASSWORD, "女");
        String me = memberId();
        String guest = otherMember(false, true);
        String owner = otherMember(false, false);
        room(main).finish(); // not VIP: the room exists, its dialog aside
        server("c=user&a=applyVideo", "userid", guest, "boxid", boxOf(me, guest));
        server("c=user&a=addinviteUser", "userid", owner, "inviteuserid", me, "flag", "1");
        // Both server actions queue pushes for the member. After delivery, the test expects the
        // invitation page to be started first and the bookings page next.
        deliverPushes();
        // the invitation: 同意
        Activity invitations = follow(main);
        assertTrue(invitations instanceof MyInvitePeopleActivity);
        assertEquals(nick(owner) + "向您发送视频邀请", dialogText());
        dialog().findViewById(R.id.dialog_notic_confirm).performClick();
        waitForToast("已同意");
        assertEquals("5", pushTypes(owner)); // 已接受您的视频邀请
        // the booking: 拒绝
        Activity bookings = follow(main);
        assertTrue(bookings instanceof MyPeopleActivity);
        assertEquals(nick(guest) + "向您发送视频预约", dialogText());
        // The cancel button of the booking dialog refuses the booking.
        dialog().findViewById(R.id.dialog_notic_cancel).performClick();
        waitForToast("已拒绝");
        assertEquals("3", pushTypes(guest)); // 已拒绝您的视频预约
        // a member who is not VIP can't open the video
        waitForRequests();
        // The received tab now shows the accepted row. Opening it without VIP gives a toast and
        // the VIP page instead of a call.
        click(invitations, R.id.txtTag2);
        waitForRequests();
        row(invitations, nick(owner)).findViewById(R.id.txtOpen).performClick();
        assertEquals("开通会员即可视频聊天", ShadowToast.getTextOfLatestToast());
        assertTrue(follow(invitations) instanceof VipIntroduceActivity);
    }
}
