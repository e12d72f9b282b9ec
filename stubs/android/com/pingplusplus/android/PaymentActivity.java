// Stand-in for Ping++'s PaymentActivity: no billing service here, so it never reports a payment. It shows the
// charge and answers RESULT_OK with pay_result "fail" (or "cancel" when the user backs out), plus error_msg and
// extra_msg. Only test code may set testResult to make it answer something else (such as "success").
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    /** Test hook, set only by test code: when non-null the activity answers this pay_result at once. Default null. */
    public static volatile String testResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String hooked = testResult;
        if (hooked != null) {
            answer(hooked, "", "test result");
            finish();
            return;
        }
        answer("fail", "no payment channel in this build", "stand-in payment");

        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        String summary = "";
        try {
            JSONObject json = new JSONObject(charge);
            summary = "订单：" + json.optString("order_no") + "\n金额：" + json.optString("amount") + "\n渠道：" + json.optString("channel");
        } catch (Exception ignored) {
            // an unreadable charge is shown as nothing
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(this);
        text.setText("支付服务在此版本中不可用，未付款。\n" + summary);
        root.addView(text);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        answer("cancel", "user cancelled", "stand-in payment");
        finish();
    }

    private void answer(String payResult, String errorMsg, String extraMsg) {
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("error_msg", errorMsg);
        data.putExtra("extra_msg", extraMsg);
        setResult(RESULT_OK, data);
    }
}
