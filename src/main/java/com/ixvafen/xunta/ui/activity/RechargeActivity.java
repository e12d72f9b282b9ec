/*
 * Tops up the wallet through Ping++. The two check boxes set payChannel. Confirm checks the amount
 * and calls getCharge, which asks the server for a charge object and hands it to Ping++'s
 * PaymentActivity under request code 1. onActivityResult reads pay_result from that screen, closes
 * this one on success and shows a toast for the other results.
 */
package com.ixvafen.xunta.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pingplusplus.android.PaymentActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.RechargePresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.RechargeView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包充值：输入金额，支付宝或微信经 Ping++ 支付
 */
public class RechargeActivity extends ToolBarActivity<RechargePresenter> implements RechargeView {

    @Bind(R.id.etAmount)
    EditText etAmount;
    @Bind(R.id.chkAlipay)
    CheckBox chkAlipay;
    @Bind(R.id.chkWeChat)
    CheckBox chkWeChat;
    @Bind(R.id.txtConfirm)
    TextView txtConfirm;

    /**
     * Ping++ channel code sent as the channel parameter. It starts at "alipay", so confirming
     * without touching a box pays by Alipay.
     */
    private String payChannel = "alipay";

    @Override
    protected CharSequence provideTitle() {
        return "充值";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @OnClick({R.id.txtConfirm, R.id.chkAlipay, R.id.chkWeChat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chkAlipay:
                // Both boxes are set each time, so the two act as a radio pair.
                chkAlipay.setChecked(true);
                chkWeChat.setChecked(false);
                payChannel = "alipay";
                break;
            case R.id.chkWeChat:
                chkAlipay.setChecked(false);
                chkWeChat.setChecked(true);
                payChannel = "wx";
                break;
            case R.id.txtConfirm:
                String amount = etAmount.getText().toString().trim();
                // Empty or non-numeric text parses to 0 and is rejected with the same message as
                // zero or a negative amount: "abc" and "-5" both fail, while "0.01" passes. The
                // trimmed text, not the parsed number, is sent, so "010" goes out as typed.
                double value = 0;
                try {
                    value = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    value = 0;
                }
                if (TextUtils.isEmpty(amount) || value <= 0) {
                    toast("请输入充值金额");
                } else {
                    getCharge(amount);
                }
                break;
        }
    }

    /**
     * Posts the user id, channel and amount, plus a fixed subject and body, to getCharge. On code
     * 200 the data object is turned back into JSON text and passed to PaymentActivity in its
     * CHARGE extra. Any other code shows the server's message, and a network error or malformed
     * reply is only logged.
     */
    private void getCharge(String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);
        map.put("userid", new UserUtil(getContext()).getSharedPreferences("member_id"));
        map.put("channel", payChannel);
        map.put("amount", amount);
        map.put("subject", "钱包充值");
        map.put("body", "钱包充值");
        OkHttpUtils.post().url(Const.BASE + "api.php?c=Common&a=getCharge").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToolsUtil.print("----", "获取charge失败：" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                ToolsUtil.print("----", "获取charge：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 200) {
                        Intent intent = new Intent(getContext(), PaymentActivity.class);
                        // Concatenating with "" calls toString on the JSONObject, which yields its
                        // JSON text as a String extra.
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", object.getJSONObject("data") + "");
                        startActivityForResult(intent, 1);
                    } else {
                        toast(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 belongs to the Ping++ screen. Its answer is in the extras, and error_msg
        // and extra_msg are logged for every outcome.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getExtras().getString("pay_result");
            ToolsUtil.print("----", "错误信息：" + data.getExtras().getString("error_msg"));
            ToolsUtil.print("----", "错误信息extra：" + data.getExtras().getString("extra_msg"));
            // Only success closes the screen. fail, cancel and invalid keep the form open for
            // another try, and any other value is ignored.
            if ("success".equals(result)) {
                toast("支付成功");
                finish();
            } else if ("fail".equals(result)) {
                toast("支付失败");
            } else if ("cancel".equals(result)) {
                toast("取消支付");
            } else if ("invalid".equals(result)) {
                toast("没有相关客户端");
            }
        }
    }
}
