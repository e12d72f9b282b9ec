/*
 * Sells a VIP membership. Price options from the presenter fill a list; the user picks one option
 * and a payment channel. The screen then asks the server for a Ping++ charge and opens
 * PaymentActivity with it. The payment result comes back in onActivityResult: on "success" the
 * presenter is asked to join VIP for the chosen days, and joinVipSuccess records isVip and closes
 * the screen. price, days and payChannel carry the user's choices from one step to the next.
 */
package com.ixvafen.xunta.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pingplusplus.android.PaymentActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.BecomeVipDialog;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.VipIntroducePresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.adapter.VIPAdapter;
import com.ixvafen.xunta.ui.view.VipIntroduceView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通会员：选择时长和支付方式，Ping++ 支付成功后开通
 */
public class VipIntroduceActivity extends ToolBarActivity<VipIntroducePresenter> implements VipIntroduceView {

    @Bind(R.id.listview1)
    ListView listview;
    @Bind(R.id.chkAlipay)
    CheckBox chkAlipay;
    @Bind(R.id.chkWeChat)
    CheckBox chkWeChat;
    @Bind(R.id.txtPrice)
    TextView txtPrice;
    @Bind(R.id.txtConfirm)
    TextView txtConfirm;

    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
     * instance.
     */
    private ArrayList<BecomeVipDialog> list;
    private VIPAdapter adapter;

    /**
     * Channel sent with the charge request: "alipay" until the WeChat box is tapped, which sets
     * "wx".
     */
    private String payChannel = "alipay";
    /**
     * Both stay empty until a row is tapped, and confirm refuses while either is empty.
     */
    private String price = "";
    private String days = "";

    @Override
    protected CharSequence provideTitle() {
        return "开通会员";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_vip_introduce;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        list = new ArrayList<>();
        adapter = new VIPAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears every row and then marks only the tapped one, so at most one option is
                // selected at a time.
                for (BecomeVipDialog item : list) {
                    item.setSelect(false);
                }
                list.get(i).setSelect(true);
                adapter.notifyDataSetChanged();
                price = list.get(i).getPrice();
                days = list.get(i).getDays();
                // Shows the price with a currency suffix, e.g. price "30" shows "30元".
                txtPrice.setText(price + "元");
            }
        });
        // The answer arrives in getVipPriceSuccess or getVipPriceError.
        presenter.getVipPrice(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"), "1");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public VipIntroducePresenter createPresenter() {
        return new VipIntroducePresenter();
    }

    @OnClick({R.id.txtConfirm, R.id.chkAlipay, R.id.chkWeChat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chkAlipay:
                // Both boxes are set explicitly, so exactly one stays checked even when the tapped
                // box has just toggled itself off.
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
                // Both values are set together by a row tap, so this catches a confirm made before
                // any row is chosen.
                if (TextUtils.isEmpty(price) || TextUtils.isEmpty(days)) {
                    toast("请选择开通时间");
                } else {
                    getCharge();
                }
                break;
        }
    }

    private void getCharge() {
        Map<String, String> map = new HashMap<>();
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);
        map.put("userid", new UserUtil(getContext()).getSharedPreferences("member_id"));
        map.put("channel", payChannel);
        // The amount is the price string exactly as the server listed it.
        map.put("amount", price);
        map.put("subject", "开通会员");
        map.put("body", "开通会员");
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
                    // Code 200 means "data" holds the charge object. It is passed as JSON text
                    // under the extra key PaymentActivity reads, with request code 1, which
                    // onActivityResult checks.
                    if (object.getInt("code") == 200) {
                        Intent intent = new Intent(getContext(), PaymentActivity.class);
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
        // Only request 1 returning RESULT_OK with data is handled; any other result is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getExtras().getString("pay_result");
            ToolsUtil.print("----", "错误信息：" + data.getExtras().getString("error_msg"));
            ToolsUtil.print("----", "错误信息extra：" + data.getExtras().getString("extra_msg"));
            // Membership is requested only after a "success" result, using the days from the
            // chosen row; a pay_result other than the four listed shows nothing.
            if ("success".equals(result)) {
                toast("支付成功");
                presenter.joinVIP(App.rdm, App.sign, new UserUtil(getContext()).getSharedPreferences("member_id"), days);
            } else if ("fail".equals(result)) {
                toast("支付失败");
            } else if ("cancel".equals(result)) {
                toast("取消支付");
            } else if ("invalid".equals(result)) {
                toast("没有相关客户端");
            }
        }
    }

    @Override
    public void getVipPriceSuccess(ArrayList<BecomeVipDialog> data) {
        // The rows are replaced in place; price and days keep any values set earlier.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getVipPriceError(String msg) {
        toast(msg);
    }

    @Override
    public void joinVipSuccess(String msg) {
        // Stores isVip as "1" before showing the server message and closing the screen.
        new UserUtil(this).putSharedPreferences("isVip", "1");
        toast(msg);
        finish();
    }

    @Override
    public void joinVipError(String msg) {
        toast(msg);
    }
}
