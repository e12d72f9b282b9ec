/*
 * Drives the car, education and house certification forms, each opened from the Me tab, against
 * the running server. submitAndSee submits a filled form and then checks the Me tab's status label
 * for that kind. incomplete checks that a partly filled form is refused without closing. The house
 * test also reads the stored record back through the admin review call.
 */
package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.ixvafen.xunta.ui.activity.CertifyCarActivity;
import com.ixvafen.xunta.ui.activity.CertifyEducationActivity;
import com.ixvafen.xunta.ui.activity.CertifyHouseActivity;

/** Issue 14: car (job 31), education (32) and house (33) certification, from the Me tab. */
public class CertifyJobsTest extends MemberJobsBase {

    /** 提交, then the Me tab shown again (tabs switched, so it reloads) with the kind's state. */
    private void submitAndSee(Activity screen, Activity me, int state) {
        click(screen, R.id.toolbar_action);
        waitForToast("上传成功，请等待审核");
        // The tab switch waits until the form has closed, so the status is only read after the
        // upload was accepted.
        waitFor("the screen closed", screen::isFinishing);
        click(me, R.id.menu_one);
        click(me, R.id.menu_four);
        // state is the id of the status view for the kind being checked, not a value; the check is
        // polled until the reloaded tab shows it.
        waitFor("pending on the Me tab", () -> "审核中".equals(text(me, state)));
    }

    @Test
    public void carCertificationIsSubmittedAndShownPending() {
        Activity me = meTab();
        click(me, R.id.llCertifyCar);
        Activity car = follow(me);
        assertTrue(car instanceof CertifyCarActivity);
        // The index is the position in the picker; the assertion pins which label that position
        // gives.
        pick(car, R.id.txtSelect1, 1);
        assertEquals("已购车、按揭中", text(car, R.id.txtSelect1));
        fill(car, R.id.txtSelectCar, "大众 帕萨特");
        fill(car, R.id.etDescripeCar, "2018年购入");
        certificationPhoto(car);
        submitAndSee(car, me, R.id.txtCarState);
    }

    @Test
    public void educationCertificationIsSubmittedAndShownPending() {
        Activity me = meTab();
        click(me, R.id.llCertifyEducation);
        Activity education = follow(me);
        assertTrue(education instanceof CertifyEducationActivity);
        pick(education, R.id.txtSelect1, 2);
        assertEquals("本科", text(education, R.id.txtSelect1));
        fill(education, R.id.etDescripeSchool, "山东大学");
        certificationPhoto(education);
        submitAndSee(education, me, R.id.txtEducationState);
    }

    @Test
    public void houseCertificationIsSubmittedAndShownPending() throws Exception {
        Activity me = meTab();
        click(me, R.id.llCertifyHouse);
        Activity house = follow(me);
        assertTrue(house instanceof CertifyHouseActivity);
        pick(house, R.id.txtSelect1, 0);
        pick(house, R.id.txtSelectCar, 2);
        assertEquals("已购房", text(house, R.id.txtSelect1));
        assertEquals("别墅", text(house, R.id.txtSelectCar));
        fill(house, R.id.etDescripeCar, "120平米");
        certificationPhoto(house);
        submitAndSee(house, me, R.id.txtHouseState);
        // Reads the member's pending record back from the server; p2 and p4 must hold the house
        // type and description exactly as typed.
        JSONObject kept = server("c=admin&a=review", "userid", memberId(), "cat", "1", "status", "0").getJSONObject("data");
        assertEquals("别墅", kept.getString("p2"));
        assertEquals("120平米", kept.getString("p4"));
    }

    private void incomplete(Activity screen) {
        // Clearing the toasts first means a refusal toast left over from an earlier check cannot
        // satisfy the next assertion.
        ShadowToast.reset();
        click(screen, R.id.toolbar_action);
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        // A form that stays open shows the click did not send anything.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void anIncompleteFormIsNotSent() {
        Activity me = meTab();
        click(me, R.id.llCertifyCar);
        Activity car = follow(me);
        // First refusal: nothing at all is filled in.
        incomplete(car);
        pick(car, R.id.txtSelect1, 0);
        certificationPhoto(car);
        incomplete(car); // no car model
        // Each form is closed before the next one is opened from the same Me tab.
        car.finish();

        click(me, R.id.llCertifyEducation);
        Activity education = follow(me);
        pick(education, R.id.txtSelect1, 3);
        incomplete(education); // no photo
        education.finish();

        click(me, R.id.llCertifyHouse);
        Activity house = follow(me);
        pick(house, R.id.txtSelect1, 1);
        certificationPhoto(house);
        incomplete(house); // no house type
    }
}
