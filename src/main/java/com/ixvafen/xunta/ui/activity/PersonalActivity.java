/*
 * Lets the signed-in member pick a VIP plan, pay for it through PaymentActivity, and then
 * registers the membership. initThings requests prices, and getVipPriceSuccess fills the list
 * behind the ListView. Tapping a row marks it selected and copies its price and days into fields.
 * Confirm posts those, with the chosen channel, to getCharge and launches PaymentActivity with the
 * returned charge under request code 1. On success, onActivityResult calls presenter.joinVIP with
 * the stored days and posts change_static. The toolbar action opens a customer-service chat
 * screen.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.pingplusplus.android.PaymentActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.BecomeVipDialog;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.PersonalPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.adapter.VIPAdapter;
import com.ixvafen.xunta.ui.view.PersonalView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalActivity extends ToolBarActivity<PersonalPresenter> implements PersonalView {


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
    private ArrayList<BecomeVipDialog> list;
    private VIPAdapter adapter;
    /**
     * Either alipay or wx, set by the check boxes in onClick and sent as the charge channel. It
     * stays alipay until a box is tapped.
     */
    private String payChannel = "alipay"; // 支付方式
    /**
     * Stays empty until a plan row is tapped, and confirm refuses to pay while it is empty.
     */
    private String price = ""; // 支付金额
    /**
     * Days of the tapped plan, passed to joinVIP after a successful payment.
     */
    private String days = "0";//开通天数

    @Override
    protected CharSequence provideTitle() {
        return "私人婚恋助理";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_vip;
    }

    @Override
    public boolean canAction() {
        return true;
    }

    @Override
    protected void action() {
        super.action();
        // MQIntentBuilder builds the intent for the chat screen this toolbar action opens.
        // initThings sets the action's label.
        Intent intent = new MQIntentBuilder(getContext()).build();
        startActivity(intent);
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        tvAction.setText("客服");
        presenter.getVipPrice(App.rdm, App.sign, new UserUtil(getContext()).getSharedPreferences("member_id"), "2");

        list = new ArrayList<>();
        adapter = new VIPAdapter(this, list);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clears every selection first so at most one plan is marked. For example, tapping
                // row 2 after row 0 leaves only row 2 selected.
                for (BecomeVipDialog li : list) {
                    li.setSelect(false);
                }
                list.get(position).setSelect(true);
                adapter.notifyDataSetChanged();

                // The tapped plan's price and days are kept for confirm and for the payment
                // result. The label shows the price with the currency suffix.
                price = list.get(position).getPrice();
                days =list.get(position).getDays();
                txtPrice.setText(list.get(position).getPrice() + "元");
            }
        });
    }

    @Override
    public void initListeners() {

    }




    @Override
    public PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @OnClick({R.id.txtConfirm, R.id.chkAlipay, R.id.chkWeChat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtConfirm:
                // An empty price means no plan was chosen, so a prompt is toasted instead of
                // requesting a charge.
                if (!TextUtils.isEmpty(price)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    map.put("userid", ""+new UserUtil(getContext()).getSharedPreferences("member_id"));
                    map.put("channel", payChannel);
                    map.put("amount", price);
                    map.put("subject", "私人婚恋助理");
                    map.put("body", "私人婚恋助理");

                    OkHttpUtils.post()
                            .url(Const.BASE + "api.php?c=Common&a=getCharge")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                // A failed request leaves the screen as it is, with no message.
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String s) {
                                    ToolsUtil.print("----", "获取charge："+s);
                                    try {
                                        JSONObject obj = new JSONObject(s);
                                        // Only code 200 launches payment. Any other code, or an
                                        // unparsable reply, does nothing more than the print of
                                        // the raw reply above.
                                        if (obj.getInt("code") == 200) {
                                            JSONObject dataObj = obj.getJSONObject("data");
                                            Intent intent = new Intent(getContext(), PaymentActivity.class);
                                            // The charge object is passed as its JSON text under
                                            // the extra key PaymentActivity reads. Request code 1
                                            // ties the result back to onActivityResult.
                                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", dataObj + "");
                                            startActivityForResult(intent, 1);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    toast("请选择开通时间");
                }
                break;
            case R.id.chkWeChat:
                chkAlipay.setChecked(false);
                chkWeChat.setChecked(true);
                payChannel = "wx";
                break;
            case R.id.chkAlipay:
                chkAlipay.setChecked(true);
                chkWeChat.setChecked(false);
                payChannel = "alipay";
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 with RESULT_OK are handled, and the payment outcome is
        // read from the pay_result extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("pay_result");

            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息extra
            ToolsUtil.print("----", "错误信息："+errorMsg);
            ToolsUtil.print("----", "错误信息extra："+extraMsg);

            // Only success registers the membership. joinVIP gets the stored days, and
            // change_static is posted with just rdm and sign, with its reply ignored.
            if (result.equals("success")) {
                // 支付成功
                Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                presenter.joinVIP(App.rdm, App.sign, new UserUtil(getContext()).getSharedPreferences("member_id"), days, "1");

                Map<String, String> map = new HashMap<>();
                map.put("rdm", App.rdm);
                map.put("sign", App.sign);
                OkHttpUtils.post()
                        .url(Const.BASE + "api.php/user/change_static")
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String s) {

                            }
                        });
            } else if (result.equals("fail")) {
                // 支付失败
                Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
            } else if (result.equals("cancel")) {
                // 支付取消
                Toast.makeText(getContext(), "取消支付", Toast.LENGTH_SHORT).show();
            } else if (result.equals("invalid")) {
                // invalid is toasted as no matching payment client; any other result string shows
                // nothing.
                Toast.makeText(getContext(), "没有相关客户端", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getVipPriceSuccess(ArrayList<BecomeVipDialog> data) {
        // Refills the list in place, replacing any earlier prices, then refreshes the adapter.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getVipPriceError(String msg) {
        toast(msg);
    }

    /**
     * Both join outcomes only toast the presenter's message.
     */
    @Override
    public void joinVipSuccess(String msg) {
        toast(msg);
    }

    @Override
    public void joinVipError(String msg) {
        toast(msg);
    }

}
