/*
 * Tests three flows reached from the Me tab: mate criteria on SetOtherActivity, checked through
 * the app's getLinkerInfo call; onboarding tags and interests on InterestActivity, which lead on
 * to MainActivity; and the member's own tags and interests on MyInterestActivity, saved and read
 * back. Tags are chosen by opening a picker, tapping rows with tapTags and handing the result back
 * with returnFrom. open must come before loaded or save, since both act on the MyInterestActivity
 * that open returns. loaded reads the six grids in GRID order, and that order is the order of each
 * expected list.
 */
package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.ixvafen.xunta.presenter.EditInfoPresenter;
import com.ixvafen.xunta.ui.activity.InterestActivity;
import com.ixvafen.xunta.ui.activity.MainActivity;
import com.ixvafen.xunta.ui.activity.MyInterestActivity;
import com.ixvafen.xunta.ui.activity.PersonalTagActivity;
import com.ixvafen.xunta.ui.activity.PersonalTagActivity2;
import com.ixvafen.xunta.ui.activity.SetOtherActivity;
import com.ixvafen.xunta.ui.view.EditInfoView;
import com.ixvafen.xunta.ui.widget.App;

/** Issue 13: mate criteria (job 27), onboarding tags and interests (job 23), my tags and interests (job 24), from the Me tab. */
public class InterestJobsTest extends MemberJobsBase {

    /** The picker screen's toolbar action, its result handed back to the caller. */
    private void returnFrom(Activity picker, Activity caller) {
        // The toolbar action comes before returnResult so that the picker has acted on its choice
        // before the result reaches the caller.
        click(picker, R.id.toolbar_action);
        returnResult(picker, caller);
    }

    /** Taps the rows of a tag list (PersonalTagActivity/2) whose names are given. */
    private void tapTags(Activity tags, String... names) {
        for (String name : names) {
            // Each row is looked up by its text and tapped in the order given, and idle runs after
            // each tap so that its effect settles before the next row is found.
            row(tags, name).performClick();
            idle();
        }
    }

    /** What getlinkerInfo answers, read through the app's own presenter of it. */
    private JSONObject criteria() throws Exception {
        // The answer text starts with the callback name and a space, 21 characters in all, and
        // substring drops them: "getLinkerInfoSuccess {\"age\":\"\"}" leaves {"age":""}. Any other
        // answer only shows up as a JSON parse failure.
        String got = answer(new EditInfoPresenter(), EditInfoView.class, "getLinkerInfoSuccess",
                p -> p.getLinkerInfo(App.rdm, App.sign, memberId()));
        return new JSONObject(got.substring("getLinkerInfoSuccess ".length()));
    }

    /**
     * ADD and GRID are parallel: the add button at index g fills the grid at the same index, so
     * picks[g] in the last test lines up with loaded(...).get(g).
     */
    private static final int[] ADD = {R.id.imgTagAdd, R.id.imgTagAdd1, R.id.imgTagAdd2, R.id.imgTagAdd3, R.id.imgTagAdd4, R.id.imgTagAdd5};
    private static final int[] GRID = {R.id.gridview, R.id.gridview1, R.id.gridview2, R.id.gridview3, R.id.gridview4, R.id.gridview5};

    private Activity open(Activity me) {
        click(me, R.id.txtInterest);
        Activity mine = follow(me);
        assertTrue(mine instanceof MyInterestActivity);
        return mine;
    }

    private List<List<String>> loaded(Activity mine) {
        // Only the first and the last grid gate the wait, so a case where either stays empty times
        // out rather than returning.
        waitFor("my tags and interests", () -> texts(mine.findViewById(R.id.gridview)).size() > 0
                && texts(mine.findViewById(R.id.gridview5)).size() > 0);
        List<List<String>> all = new ArrayList<>();
        for (int grid : GRID) {
            all.add(texts(mine.findViewById(grid)));
        }
        return all;
    }

    /** 确定 on 兴趣爱好: both saves (tags, interests) answer 设置成功 and close the screen. */
    private void save(Activity mine) {
        // The toast count is taken before the click so that the wait counts only the toasts this
        // save causes.
        int toasts = ShadowToast.shownToastCount();
        click(mine, R.id.txtConfirm);
        // The check is equality, not at least: with 3 new toasts the condition never holds and the
        // wait times out. Only the latest of the two toasts is compared below.
        waitFor("both saves", () -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mine.isFinishing());
    }

    @Test
    public void mateCriteriaSkipSavesNothingAndConfirmSavesWhatWasPicked() throws Exception {
        Activity me = meTab();
        click(me, R.id.txtSetOther);
        Activity setOther = follow(me);
        assertTrue(setOther instanceof SetOtherActivity);

        // The age picked here, index 5, is still on the screen after Skip: it appears later as
        // "25" in both the texts and the saved age.
        pick(setOther, R.id.txtAge2, 5);
        click(setOther, R.id.txtSkip);
        assertTrue(follow(setOther) instanceof InterestActivity);
        JSONObject skipped = criteria();
        // Skip sends nothing, so every key getLinkerInfo returns must hold "". An answer with no
        // keys would pass this loop.
        for (Iterator<String> keys = skipped.keys(); keys.hasNext(); ) {
            assertEquals("", skipped.getString(keys.next()));
        }

        pick(setOther, R.id.txtHeight2, 4);
        pick(setOther, R.id.txtWeight2, 3);
        pick(setOther, R.id.txtIncomeOfYear2, 2);
        pick(setOther, R.id.txtAddress2, 0);
        // The address, picked 0 then 1, is saved as areaname 上海市 with areaid 310000, and home,
        // picked 1 then 0, as household 北京市.
        pick(setOther, R.id.txtAddress2, 1); // a second pick replaces the first
        pick(setOther, R.id.txtHome2, 1);
        pick(setOther, R.id.txtHome2, 0);
        pick(setOther, R.id.txtMaritalStatus2, 1);
        pick(setOther, R.id.txtFaith2, 3);
        pick(setOther, R.id.txtIsDrink2, 1);
        pick(setOther, R.id.txtIsSmoke2, 0);
        pick(setOther, R.id.txtHadChild2, 1);
        pick(setOther, R.id.txtStar2, 4);
        pick(setOther, R.id.txtMeanimal2, 6);
        fill(setOther, R.id.etBiaoZhun, "真诚善良");
        List<String> texts = texts(setOther);
        // containsAll ignores order and does not prove that the replaced first picks are gone.
        assertTrue(texts.toString(), texts.containsAll(List.of("25", "170-175cm", "50-55kg", "20W-30W", "上海市", "北京市",
                "离异", "佛教", "偶尔", "不吸", "有", "狮子座", "马")));

        click(setOther, R.id.txtConfirm);
        waitForToast("设置择偶标准成功");
        assertTrue(followWhenStarted(setOther) instanceof InterestActivity);
        JSONObject saved = criteria();
        // The answer is compared as text, so the order of its keys matters as well as their
        // values. familyinfo, workplan and feeling stay empty because this test fills none of
        // them, and info carries the etBiaoZhun text.
        assertEquals("{\"age\":\"25\",\"height\":\"170-175cm\",\"yearmoney\":\"20W-30W\",\"areaid\":\"310000\","
                + "\"household\":\"北京市\",\"marryinfo\":\"离异\",\"believe\":\"佛教\",\"wine\":\"偶尔\",\"smoke\":\"不吸\","
                + "\"ischild\":\"有\",\"weight\":\"50-55kg\",\"constellation\":\"狮子座\",\"meanimal\":\"马\",\"familyinfo\":\"\","
                + "\"workplan\":\"\",\"feeling\":\"\",\"info\":\"真诚善良\",\"areaname\":\"上海市\"}", saved.toString());
    }

    @Test
    public void onboardingTagsAndInterestsAreSaved() {
        Activity me = meTab();
        click(me, R.id.txtSetOther);
        Activity setOther = follow(me);
        click(setOther, R.id.txtSkip);
        Activity interest = follow(setOther);

        // During onboarding the add button opens PersonalTagActivity, while the same step on
        // MyInterestActivity opens PersonalTagActivity2.
        click(interest, R.id.imgTagAdd);
        Activity tags = follow(interest);
        assertTrue(tags instanceof PersonalTagActivity);
        tapTags(tags, "温柔体贴", "爱旅行");
        returnFrom(tags, interest);
        assertEquals(List.of("温柔体贴", "爱旅行"), texts(interest.findViewById(R.id.gridview)));

        // The texts are stored split on 、 and ，: "阿凡达、盗梦空间" comes back as two entries, and so does
        // "火锅，寿司".
        fill(interest, R.id.etFavoriteMovie, "阿凡达、盗梦空间");
        fill(interest, R.id.etFavoriteMusic, "摇滚");
        fill(interest, R.id.etFavoriteBook, "三体");
        fill(interest, R.id.etFavoriteFood, "火锅，寿司");
        fill(interest, R.id.etFavoriteSport, "游泳");
        click(interest, R.id.txtConfirm);
        assertTrue(followWhenStarted(interest) instanceof MainActivity);

        assertEquals(List.of(List.of("温柔体贴", "爱旅行"), List.of("阿凡达", "盗梦空间"), List.of("摇滚"), List.of("三体"),
                List.of("火锅", "寿司"), List.of("游泳")), loaded(open(me)));
    }

    @Test
    public void myTagsAndInterestsAreSavedAndComeBackUnchanged() {
        Activity me = meTab();
        Activity mine = open(me);
        // Two picks for each of the six grids. "Justin Timberlake" contains a space and still
        // comes back as a single entry.
        String[][] picks = {{"幽默风趣", "顾家"}, {"阿凡达", "英雄本色"}, {"摇滚", "Justin Timberlake"}, {"活着", "三体"},
                {"火锅", "寿司"}, {"游泳", "登山"}};
        List<List<String>> picked = new ArrayList<>();
        for (int g = 0; g < 6; g++) {
            click(mine, ADD[g]);
            Activity tags = follow(mine);
            assertTrue(tags instanceof PersonalTagActivity2);
            tapTags(tags, picks[g]);
            returnFrom(tags, mine);
            // List.of on the String array makes a list of its two names, matching the shape that
            // loaded returns.
            picked.add(List.of(picks[g]));
        }
        assertEquals(picked, loaded(mine));
        save(mine);

        // Opening the screen again, saving without changes and reading a third time checks that a
        // save of loaded data leaves it unchanged.
        Activity reopened = open(me);
        assertEquals(picked, loaded(reopened));
        save(reopened);
        assertEquals(picked, loaded(open(me)));
    }
}
