package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.utils.UserUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.pingplusplus.android.PaymentActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.jpush.android.api.JPushInterface;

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

    /** The password of every account the tests make. */
    protected static final String PASSWORD = "pw123456";

    protected final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Each test starts on a newly installed phone; the JPush stand-in keeps its on/off state in statics, which outlive a test. */
    @Before
    public void pushOnAsInstalled() {
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
    }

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

    /** The screen goes to the background and comes back, as when the user returns from another screen. */
    protected void resume(Activity screen) {
        for (ActivityController<? extends Activity> c : started) {
            if (c.get() == screen) {
                c.pause().resume();
                idle();
                return;
            }
        }
        throw new AssertionError("not started here");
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

    protected static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // ---------------------------------------------------------------- what screens show

    /** The texts of the visible text views in {@code view}, in order. */
    protected static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        texts(view, into);
        return into;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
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

    /** The text of the text view {@code id} in {@code root}. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The dialog showing now. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** The message of the notice dialog showing now. */
    protected static String dialogText() {
        return text(dialog(), R.id.dialog_notic_text);
    }

    /** What the clipboard holds. */
    protected static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The id of the user the app has stored. */
    protected static String memberId() {
        return new UserUtil(RuntimeEnvironment.getApplication()).getSharedPreferences("member_id");
    }

    /**
     * What one of the app's presenters hands its view: {@code presenter} gets a view that records the first call of a
     * method whose name starts with {@code prefix}, {@code request} sends the request; returns "method firstArgument".
     */
    protected <V, P extends BasePresenterImp<V>> String answer(P presenter, Class<V> view, String prefix, Consumer<P> request) {
        String[] got = new String[1];
        presenter.attachView(view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (p, m, a) -> {
            if (got[0] == null && m.getName().startsWith(prefix)) {
                got[0] = m.getName() + " " + (a == null ? "" : a[0]);
            }
            return null;
        })));
        request.accept(presenter);
        waitFor(prefix, () -> got[0] != null);
        return got[0];
    }

    // ---------------------------------------------------------------- lists

    /** The list the screen shows (the main screen keeps its hidden tabs' lists too). */
    protected static RecyclerView list(Activity screen) {
        return shownList(screen.getWindow().getDecorView());
    }

    private static RecyclerView shownList(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView hit = shownList(((ViewGroup) v).getChildAt(i));
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    protected static int rowCount(Activity screen) {
        return list(screen).getAdapter().getItemCount();
    }

    /** Row {@code position} of the list, scrolled into view and laid out (null if it has none there). */
    protected static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Each row's texts, for every row the list has loaded. */
    protected static List<List<String>> rowTexts(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            rows.add(row == null ? new ArrayList<>() : texts(row));
        }
        return rows;
    }

    /** The row of the screen's list that shows {@code text}; see row(RecyclerView, String, int). */
    protected View row(Activity screen, String text) {
        return row(screen, text, 0);
    }

    protected View row(Activity screen, String text, int id) {
        waitFor("a list on " + screen.getClass().getSimpleName(), () -> list(screen) != null);
        return row(list(screen), text, id);
    }

    protected View row(RecyclerView list, String text) {
        return row(list, text, 0);
    }

    /**
     * Waits until the list has a row whose text view {@code id} (0: any text view) shows {@code text}, going through
     * its rows and, past the last, on to its next pages as a user scrolling down would; returns the row.
     */
    protected View row(RecyclerView list, String text, int id) {
        View[] hit = new View[1];
        try {
            waitFor("a row with " + text, () -> {
                int count = list.getAdapter().getItemCount();
                for (int i = 0; i < count; i++) {
                    View row = rowAt(list, i);
                    if (row != null && (id == 0 ? texts(row).contains(text)
                            : row.findViewById(id) != null && text.equals(text(row, id)))) {
                        hit[0] = row;
                        return true;
                    }
                }
                if (count > 0) { // a scroll from the top to the end asks for the next page, if there is one
                    rowAt(list, 0);
                    list.scrollBy(100000, 100000);
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + rowTexts(list));
        }
        return hit[0];
    }

    // ---------------------------------------------------------------- the server stand-in and its pages

    /** A request to the server's API, as another member's app would send it; asserts its code 200 and returns the answer. */
    protected static JSONObject server(String query, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i > 0 ? "&" : "").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        JSONObject answer = new JSONObject(http(Const.BASE + "api.php?" + query, form.toString()));
        assertEquals(query + " answered " + answer, 200, answer.getInt("code"));
        return answer;
    }

    /** GET (form null) or POST of a url-encoded form, as a browser would; asserts HTTP 200 and returns the body. */
    protected static String http(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            assertEquals(url, 200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The page the WebView was told to load, as the stand-in serves it: its address, a line break, its HTML. */
    protected static String loadedPage(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        return url + "\n" + http(url, null);
    }

    /** A button of the H5 page a screen's WebView (id webview) loaded; see press(WebView, String, String). */
    protected void press(Activity screen, String label) {
        press(screen.findViewById(R.id.webview), "", label);
    }

    /**
     * A tap on a button of the H5 page the WebView loaded: the page, fetched from the stand-in as the WebView would,
     * gives the message of the first button {@code label} after the text {@code near}; it goes over the JS bridge.
     */
    protected void press(WebView web, String near, String label) {
        String html = http(shadowOf(web).getLastLoadedUrl(), null);
        int at = html.indexOf(near);
        assertTrue(near + " is not on the page", at >= 0);
        Matcher button = Pattern.compile("<button onclick=\"send\\(([^\"]*)\\)\">" + Pattern.quote(label) + "</button>").matcher(html);
        assertTrue(label + " is not on the page after " + near, button.find(at));
        String message = button.group(1).replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(message);
        idle();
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

    /** Waits for the splash screen's buttons (逛一逛, 登录, 注册), which it shows when nobody is logged in. */
    protected View splashButtons(Activity splash) {
        View buttons = splash.findViewById(R.id.activity_splash_llother);
        waitFor("the splash buttons", () -> buttons.getVisibility() == View.VISIBLE);
        return buttons;
    }

    /** A start with no user stored: waits for the splash buttons, taps {@code button}, returns the screen it opens. */
    protected Activity fromSplash(int button) {
        Activity splash = launch();
        splashButtons(splash);
        click(splash, button);
        return follow(splash);
    }

    /** The next user's own phone: the app as newly installed (none of its settings kept). */
    protected static void otherPhone() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Splash 注册 → RegisterActivity → phone + password → 注册: returns the screen the app opens (BasicInfoActivity). */
    protected Activity register(String phone, String password) {
        Activity register = fromSplash(R.id.activity_splash_txtregister);
        fill(register, R.id.etPhone, phone);
        fill(register, R.id.etPassword, password);
        click(register, R.id.txtRegister);
        return followWhenStarted(register);
    }

    /** A start with nobody logged in: 登录 → phone and PASSWORD → the screen the app opens, once its first calls are answered. */
    protected Activity logIn(String phone) {
        Activity login = fromSplash(R.id.activity_splash_txtlogin);
        submitLogin(login, phone, PASSWORD);
        Activity next = followWhenStarted(login);
        waitForRequests();
        return next;
    }

    /** LoginActivity: phone and password → 登录. */
    protected void submitLogin(Activity login, String phone, String password) {
        fill(login, R.id.activity_login_etphone, phone);
        fill(login, R.id.activity_login_etpassword, password);
        click(login, R.id.activity_login_btnlogin);
    }

    /**
     * A member who has paid the certification fee: register, then signUp(...). Returns MainActivity once the app's
     * calls after the payment are answered.
     */
    protected Activity member(String phone, String password, String sex) {
        return signUp(register(phone, password), phone, sex);
    }

    /**
     * From BasicInfoActivity: basic info (nickname(phone), sex 男/女, 170cm, 一年内, 20W-30W, born 1995-05-20,
     * 北京市东城区, an avatar), the three certification photos, the fee paid through the Ping++ stand-in with a
     * test-set success. Returns MainActivity once the app's calls after the payment are answered.
     */
    protected Activity signUp(Activity basic, String phone, String sex) {
        Activity cert3 = submitPhotos(submitBasicInfo(basic, nickname(phone), sex));
        payFee(cert3, true);
        pay(cert3, "success");
        Activity main = followWhenStarted(cert3);
        waitForRequests();
        return main;
    }

    /** BasicInfoActivity: fills in every field through its pickers and 提交; returns CertificationActivity. */
    protected Activity submitBasicInfo(Activity basic, String nickname, String sex) {
        pickAvatar(basic);
        fill(basic, R.id.etNickname, nickname);
        pick(basic, R.id.llSex, "男".equals(sex) ? 0 : 1);
        pick(basic, R.id.txtHeight, 16); // 170cm
        pick(basic, R.id.llMarryTime, 1); // 一年内
        pick(basic, R.id.llIncome, 2); // 20W-30W
        click(basic, R.id.txtBirth);
        TimePickerDialog picker = (TimePickerDialog) ((FragmentActivity) basic).getSupportFragmentManager()
                .findFragmentByTag("日期选择");
        picker.getDatePicker().updateDate(1995, 4, 20);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        pick(basic, R.id.llAddress, 0); // 北京市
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

    /** CertificationActivity3: waits for the price, 立即支付 → PayDialog (支付宝 or 微信) → 确定支付 → getCharge. */
    protected void payFee(Activity cert3, boolean alipay) {
        TextView money = cert3.findViewById(R.id.txtCertifyMoney);
        waitFor("the fee", () -> money.getText().toString().matches(".*\\d"));
        click(cert3, R.id.txtPay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox box = dialog.findViewById(alipay ? R.id.dialog_pay_chkAlipay : R.id.dialog_pay_chkWechat);
        box.performClick();
        dialog.findViewById(R.id.dialog_notic_confirm).performClick();
    }

    /**
     * The Ping++ stand-in that {@code from} opened: "success" (set by this test), "fail" (确定 on its unpaid screen) or
     * "cancel" (back); its answer goes back to {@code from}. Returns the stand-in's screen.
     */
    protected Activity pay(Activity from, String how) {
        PaymentActivity.testResult = "success".equals(how) ? how : null;
        try {
            Activity payment = followWhenStarted(from);
            if ("cancel".equals(how)) {
                payment.onBackPressed();
            } else if (!payment.isFinishing()) {
                find(payment.getWindow().getDecorView(), Button.class).performClick();
            }
            returnResult(payment, from);
            return payment;
        } finally {
            PaymentActivity.testResult = null;
        }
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

    /** In the wheel dialog (dialog_select), once it shows: turns the wheel to {@code index} and taps 确定. */
    protected void pickWheel(int index) {
        waitForWheel();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.id_select)).setCurrentItem(index);
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    /** Taps {@code field} on the screen and picks {@code index} in the wheel it opens. */
    protected void pick(Activity screen, int field, int index) {
        click(screen, field);
        pickWheel(index);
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
