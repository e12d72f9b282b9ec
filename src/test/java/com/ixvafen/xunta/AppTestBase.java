package com.ixvafen.xunta;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.pingplusplus.android.PaymentActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import kankan.wheel.widget.WheelView;

import stubserver.ApiServer;

/**
 * Runs the app as Android would: the manifest's launcher activity first, then each screen it starts, against the
 * API server stand-in, which the setting xunta.server points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        if (System.getProperty("xunta.server") == null) {
            ApiServer server = ApiServer.start(0);
            System.setProperty("xunta.server", "http://127.0.0.1:" + server.getPort() + "/");
        }
    }

    protected final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts the launcher activity that the manifest names. */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that {@code from} started last, as Android would. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        return start(next);
    }

    /** Runs the main looper, letting time pass, until the condition holds (network answers come on other threads). */
    protected void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    protected static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    // ---------------------------------------------------------------- shared flows

    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);

    /** A unique 11-digit phone number (139 + 8 digits), new on every call in this JVM. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** The nickname member(...) gives a phone's user: 会员 + the phone's last four digits. */
    protected static String nickname(String phone) {
        return "会员" + phone.substring(7);
    }

    /** Waits until a screen has been started (network answers come later), then opens it, as Android would. */
    protected Activity followWhenStarted(Activity from) {
        try {
            waitFor("a screen started from " + from.getClass().getSimpleName(),
                    () -> shadowOf(from).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        return follow(from);
    }

    /** Hands the result that {@code child} finished with back to {@code parent}, which started it for a result. */
    protected void returnResult(Activity child, Activity parent) {
        assertTrue(child.getClass().getSimpleName() + " has not finished", child.isFinishing());
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /** Waits until every request sent through OkHttpUtils has been answered and handled. */
    protected void waitForRequests() {
        waitFor("the app's requests", () -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && OkHttpUtils.getOkHttpClient().dispatcher().queuedCallsCount() == 0);
        idle();
    }

    /** A start with no user stored: waits for the splash buttons, taps {@code button}, returns the screen it opens. */
    protected Activity fromSplash(int button) {
        Activity splash = launch();
        View buttons = splash.findViewById(R.id.activity_splash_llother);
        waitFor("the splash buttons", () -> buttons.getVisibility() == View.VISIBLE);
        click(splash, button);
        return follow(splash);
    }

    protected static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Splash 注册 → RegisterActivity → phone + password → 注册: returns the screen the app opens (BasicInfoActivity). */
    protected Activity register(String phone, String password) {
        Activity register = fromSplash(R.id.activity_splash_txtregister);
        fill(register, R.id.etPhone, phone);
        fill(register, R.id.etPassword, password);
        click(register, R.id.txtRegister);
        return followWhenStarted(register);
    }

    /**
     * A member who has paid the certification fee: register, basic info (nickname(phone), sex 男/女, 170cm, 一年内,
     * 20W-30W, born 1995-05-20, 北京市东城区, an avatar), the three certification photos, the fee paid through the
     * Ping++ stand-in with a test-set success. Returns MainActivity once the app's calls after the payment are answered.
     */
    protected Activity member(String phone, String password, String sex) {
        Activity basic = register(phone, password);
        Activity cert = submitBasicInfo(basic, nickname(phone), sex);
        Activity cert3 = submitPhotos(cert);
        PaymentActivity.testResult = "success";
        try {
            Activity pay = payFee(cert3, true);
            returnResult(pay, cert3);
        } finally {
            PaymentActivity.testResult = null;
        }
        Activity main = followWhenStarted(cert3);
        waitForRequests();
        return main;
    }

    /** BasicInfoActivity: fills in every field through its pickers and 提交; returns CertificationActivity. */
    protected Activity submitBasicInfo(Activity basic, String nickname, String sex) {
        pickAvatar(basic);
        fill(basic, R.id.etNickname, nickname);
        click(basic, R.id.llSex);
        pickWheel("男".equals(sex) ? 0 : 1);
        click(basic, R.id.txtHeight);
        pickWheel(16); // 170cm
        click(basic, R.id.llMarryTime);
        pickWheel(1); // 一年内
        click(basic, R.id.llIncome);
        pickWheel(2); // 20W-30W
        click(basic, R.id.txtBirth);
        TimePickerDialog picker = (TimePickerDialog) ((FragmentActivity) basic).getSupportFragmentManager()
                .findFragmentByTag("日期选择");
        picker.getDatePicker().updateDate(1995, 4, 20);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(basic, R.id.llAddress);
        waitForWheel();
        pickWheel(0); // 北京市
        waitForWheel();
        pickWheel(0); // 东城区, which has no districts
        waitFor("the region cascade to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(basic, R.id.txtCommit);
        return followWhenStarted(basic);
    }

    /** BasicInfoActivity: 头像 → storage permission granted → image selector → uploaded. */
    protected void pickAvatar(Activity basic) {
        click(basic, R.id.imgIcon);
        ShadowActivity.PermissionsRequest asked = shadowOf(basic).getLastRequestedPermission();
        if (asked != null) {
            // the system's permission dialog: its intent is taken off the queue and the user grants the request
            shadowOf(basic).getNextStartedActivity();
            int[] granted = new int[asked.requestedPermissions.length];
            basic.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            idle();
        }
        pickImage(basic);
        waitForRequests();
    }

    /** CertificationActivity: the three photos through the image selector, then 下一步; returns CertificationActivity3. */
    protected Activity submitPhotos(Activity cert) {
        for (int id : new int[]{R.id.imgCardFront, R.id.imgCardBack, R.id.imgFace}) {
            click(cert, id);
            pickImage(cert);
            waitForRequests();
        }
        click(cert, R.id.txtSubmit);
        return follow(cert);
    }

    /**
     * CertificationActivity3: waits for the price, 立即支付 → PayDialog (支付宝 or 微信) → 确定支付 → getCharge; returns
     * the Ping++ stand-in's PaymentActivity, which has answered unless test code set its testResult.
     */
    protected Activity payFee(Activity cert3, boolean alipay) {
        TextView money = cert3.findViewById(R.id.txtCertifyMoney);
        waitFor("the fee", () -> money.getText().toString().matches(".*\\d"));
        click(cert3, R.id.txtPay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox box = dialog.findViewById(alipay ? R.id.dialog_pay_chkAlipay : R.id.dialog_pay_chkWechat);
        box.performClick();
        dialog.findViewById(R.id.dialog_notic_confirm).performClick();
        return followWhenStarted(cert3);
    }

    /** The image selector stand-in that {@code from} opened: picks its first image and hands the result back. */
    protected void pickImage(Activity from) {
        putImage();
        Activity selector = follow(from);
        ListView list = find(selector.getWindow().getDecorView(), ListView.class);
        assertTrue("the image selector lists no image", list.getCount() > 0);
        list.performItemClick(null, 0, 0);
        idle();
        returnResult(selector, from);
    }

    /** A small PNG in the public Pictures folder, where the image selector stand-in looks. */
    protected static void putImage() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File png = new File(dir, "xunta_test.png");
        if (png.exists()) {
            return;
        }
        dir.mkdirs();
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16; i++) {
            image.setRGB(i, i, 0xE05050);
        }
        try {
            ImageIO.write(image, "png", png);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a wheel dialog (dialog_select) to show. */
    protected void waitForWheel() {
        waitFor("a wheel", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.id_select) != null;
        });
    }

    /** In the showing wheel dialog (dialog_select): turns the wheel to {@code index} and taps 确定. */
    protected void pickWheel(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no wheel showing", dialog != null && dialog.isShowing());
        ((WheelView) dialog.findViewById(R.id.id_select)).setCurrentItem(index);
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
