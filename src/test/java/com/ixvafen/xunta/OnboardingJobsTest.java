package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.ixvafen.xunta.presenter.CertificationPresenter3;
import com.ixvafen.xunta.ui.activity.BasicInfoActivity;
import com.ixvafen.xunta.ui.activity.CertificationActivity;
import com.ixvafen.xunta.ui.activity.CertificationActivity3;
import com.ixvafen.xunta.ui.activity.MainActivity;
import com.ixvafen.xunta.ui.view.CertificationView3;
import com.ixvafen.xunta.ui.widget.App;
import com.pingplusplus.android.PaymentActivity;

/** Issue 9: basic info, certification photos and the certification fee, from the app's start. */
public class OnboardingJobsTest extends AppTestBase {
    private static final int[] FIELDS = {R.id.txtSex, R.id.txtBirth, R.id.txtHeight, R.id.txtMarryTime, R.id.txtIncome,
            R.id.txtAddress};

    /** Job 21: an incomplete form is refused; the full one is stored and opens the certification; it comes back prefilled. */
    @Test
    public void basicInfoIsCheckedSubmittedAndPrefilled() {
        String phone = newPhone();
        Activity basic = register(phone, PASSWORD);
        click(basic, R.id.txtCommit);
        waitForToast("请补全信息");
        assertNull(shadowOf(basic).getNextStartedActivity());

        ImageView icon = basic.findViewById(R.id.imgIcon);
        Drawable placeholder = icon.getDrawable();
        Activity cert = submitBasicInfo(basic, nickname(phone), "女");
        assertTrue(cert instanceof CertificationActivity);
        assertTrue(ShadowToast.showedToast("基本资料保存成功"));
        assertEquals("[女, 1995-05-20, 170cm, 一年内, 20W-30W, 北京市东城区]", fields(basic).toString());
        waitFor("the uploaded avatar", () -> icon.getDrawable() != placeholder);

        cert.finish();
        basic.onBackPressed(); // logs out on this device
        Activity again = logIn(phone);
        assertTrue(again instanceof BasicInfoActivity);
        assertEquals(nickname(phone), text(again, R.id.etNickname));
        assertEquals("[女, 1995-05-20, 170cm, 一年内, 20W-30W, 北京市东城区]", fields(again).toString());
        click(again, R.id.txtCommit); // the stored avatar counts: no new one is needed
        assertTrue(followWhenStarted(again) instanceof CertificationActivity);
    }

    /** Jobs 29 and 30 without a payment: the photos lead to the fee; the stand-in's unpaid answers keep the user there. */
    @Test
    public void photosLeadToAFeeThatStaysUnpaidWithoutPayment() {
        String phone = newPhone();
        Activity cert = submitBasicInfo(register(phone, PASSWORD), nickname(phone), "男");
        Activity cert3 = submitPhotos(cert);
        assertTrue(cert3 instanceof CertificationActivity3);
        TextView money = cert3.findViewById(R.id.txtCertifyMoney);
        waitFor("the fee", () -> "永久认证仅需￥99".equals(money.getText().toString()));

        click(cert3, R.id.txtWhyCertifyMoney);
        Dialog why = dialog();
        List<String> texts = texts(why.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("认证费用"));
        why.findViewById(R.id.dialog_notic_confirm).performClick();

        payFee(cert3, false);
        Activity pay = pay(cert3, "fail");
        assertTrue(pay instanceof PaymentActivity);
        String charge = pay.getIntent().getStringExtra(PaymentActivity.EXTRA_CHARGE);
        assertTrue(charge, charge.contains("\"channel\":\"wx\"") && charge.contains("\"amount\":9900"));
        waitForToast("支付失败");
        assertFalse(cert3.isFinishing());

        payFee(cert3, true);
        pay(cert3, "cancel");
        waitForToast("取消支付");
        assertFalse(cert3.isFinishing());
        // still unpaid: the next start logs in and goes back to the basic info
        assertTrue(followWhenStarted(launch()) instanceof BasicInfoActivity);
    }

    /** Job 30 paid (test code sets the Ping++ stand-in's success): the main screen, the stored profile, and it stays paid. */
    @Test
    public void paidFeeLeadsToMainAndStaysPaid() {
        String phone = newPhone();
        Activity main = member(phone, PASSWORD, "女");
        assertTrue(main instanceof MainActivity);
        assertTrue(ShadowToast.showedToast("支付成功,请等待审核"));

        click(main, R.id.menu_four);
        waitFor("我的 with the stored nickname", () -> main.findViewById(R.id.txtNickname) != null
                && nickname(phone).equals(text(main, R.id.txtNickname)));
        click(main, R.id.imgHead);
        String url = follow(main).getIntent().getBundleExtra("data").getString("url");
        assertTrue(url, url.startsWith(System.getProperty("xunta.server") + "Public/Uploads/"));

        // getUserStatus now answers isPay=1: the next start logs in by itself and goes straight to the main screen
        assertTrue(followWhenStarted(launch()) instanceof MainActivity);
    }

    /** Job 30's charge request through CertificationPresenter3: a refused one (no channel) reaches the view's payError. */
    @Test
    public void refusedChargeReachesPayError() {
        register(newPhone(), PASSWORD);
        assertEquals("payError 请选择支付方式", answer(new CertificationPresenter3(), CertificationView3.class, "pay",
                p -> p.pay(App.rdm, App.sign, memberId(), "", "99", "认证费用", "认证费用")));
    }

    private static List<String> fields(Activity basic) {
        List<String> out = new ArrayList<>();
        for (int id : FIELDS) {
            out.add(((TextView) basic.findViewById(id)).getText().toString());
        }
        return out;
    }
}
