package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.ixvafen.xunta.network.Const;

/** What the main-screen and Me-tab tests share: other members on the server stand-in, the shown tab, list rows. */
public abstract class MemberJobsBase extends AppTestBase {

    /** The fragment of fram_content that is shown. */
    protected static Fragment shownPage(Activity main) {
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fram_content && f.isAdded() && !f.isHidden()) {
                assertNull("two pages shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    /** Pulls the shown tab's list down and waits for its answer. */
    protected void refresh(Activity main) throws Exception {
        refresh((SwipeRefreshLayout) shownPage(main).getView().findViewById(R.id.swipeRefreshLayout));
    }

    /** Pulls the list down and waits for its answer. */
    protected void refresh(SwipeRefreshLayout swipe) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        waitFor("the list", () -> !swipe.isRefreshing());
        idle();
    }

    protected View cardAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected View card(RecyclerView list, String name) {
        return card(list, name, R.id.txtName);
    }

    protected View card(RecyclerView list, String name, int id) {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = cardAt(list, i);
            seen.add(text(card, id));
            if (name.equals(text(card, id))) {
                return card;
            }
        }
        throw new AssertionError("no card " + name + " in " + seen);
    }

    protected static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    protected static String nick(String id) {
        return "TA" + id;
    }

    /** Another member of the given sex (nickname TA<id>, 165cm, 10W-20W, 一年内, 济南市历下区), VIP through the share gift if asked. */
    protected static String peer(String sex, String birth, boolean vip) throws Exception {
        String id = server("c=common&a=reg", "phone", newPhone(), "pass", "123456").getString("data");
        server("c=user&a=setUserBase", "userid", id, "p1", nick(id), "p2", sex, "p3", "一年内", "p4", "10W-20W",
                "p5", "370102", "p6", birth, "p7", "165cm");
        if (vip) {
            assertEquals(200, server("c=user&a=joinvip", "userid", id, "p1", "3").getInt("code"));
        }
        return id;
    }

    /** A request to the server stand-in, as another member's app would send it. */
    protected static JSONObject server(String query, String... fields) throws Exception {
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(Const.BASE + "api.php?" + query).post(body.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Main goes to the background and comes back, as when the user returns from another screen. */
    protected void resume(Activity main) {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : started) {
            if (c.get() == main) {
                c.pause().resume();
                idle();
                return;
            }
        }
        throw new AssertionError("not started here");
    }

    /** Me tab → 开通会员 → the first plan → 确定开通 → the Ping++ stand-in, answering {@code result} (null: as it does, unpaid). */
    protected void buyVip(Activity main, String result) {
        click(main, R.id.menu_four);
        click(main, R.id.txtOpenVip);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.GridView plans = dialog.findViewById(R.id.gridview);
        waitFor("the VIP plans", () -> plans.getAdapter().getCount() > 0);
        plans.performItemClick(null, 0, 0);
        dialog.findViewById(R.id.dialog_notic_confirm).performClick();
        com.pingplusplus.android.PaymentActivity.testResult = result;
        try {
            Activity pay = followWhenStarted(main);
            if (result == null) {
                find(pay.getWindow().getDecorView(), android.widget.Button.class).performClick(); // its 确定
            }
            returnResult(pay, main);
        } finally {
            com.pingplusplus.android.PaymentActivity.testResult = null;
        }
    }
}
