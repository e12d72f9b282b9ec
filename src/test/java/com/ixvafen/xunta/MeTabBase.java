package com.ixvafen.xunta;

import android.app.Activity;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowToast;

/** What the settings and room tests share: a member the tests of a class share, the share gift. */
public abstract class MeTabBase extends MemberJobsBase {

    /** Per test class: the phone of the member its tests share. */
    private static final Map<Class<?>, String> SHARED = new HashMap<>();

    /**
     * A member the tests of this class share, for what changes nothing lasting: made through the app (VIP through the
     * share gift if asked) by the first test that asks, logged in again by the others. Returns the main screen.
     */
    protected Activity sharedMember(String sex, boolean vip) {
        String phone = SHARED.get(getClass());
        if (phone != null) {
            return logIn(phone);
        }
        phone = newPhone();
        Activity main = member(phone, PASSWORD, sex);
        if (vip) {
            becomeVip(main);
        }
        SHARED.put(getClass(), phone);
        return main;
    }

    /** On the share page: its 分享给好友 → QQ in the share dialog, until 分享成功 shows. */
    protected void shareToQQ(Activity page) {
        press((WebView) page.findViewById(R.id.webHelp), "", "分享给好友");
        dialog().findViewById(R.id.QQ).performClick();
        waitFor("分享成功", () -> ShadowToast.showedToast("分享成功")); // the gift's toast may follow at once
    }

    /** The first share of the app: 3 VIP days (job 38). Back on the main screen, which stores the VIP state on resume. */
    protected void becomeVip(Activity main) {
        Activity settings = settings(main);
        Activity page = sharePage(settings);
        shareToQQ(page);
        waitForToast("获赠三天会员");
        page.finish();
        settings.finish();
        click(main, R.id.menu_one);
        resume(main);
        waitForRequests();
    }
}
