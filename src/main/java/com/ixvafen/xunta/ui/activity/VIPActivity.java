/*
 * Handles buying VIP time. It loads the VIP plans into a single-select list and lets the user pick
 * Alipay or WeChat. On confirm it asks the server for a Ping++ charge and opens PaymentActivity
 * with it. Tapping a plan sets price and days, which the confirm step and the payment result rely
 * on. When PaymentActivity returns success, days goes to presenter.joinVIP and a second request
 * posts rdm and sign to change_static. The toolbar action opens a Meiqia chat screen.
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
import com.ixvafen.xunta.presenter.VIPPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.adapter.VIPAdapter;
import com.ixvafen.xunta.ui.view.VIPView;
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
 * 贵宾
 */
public class VIPActivity extends ToolBarActivity<VIPPresenter> implements VIPView {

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
     * Defaults to alipay; the two check-box branches of onClick switch it whenever either box is
     * tapped.
     */
    private String payChannel = "alipay";
    /**
     * Stays empty until a plan is tapped, and the confirm branch treats empty as no plan chosen.
     */
    private String price = "";
    /**
     * The tapped plan's days, sent to joinVIP only after a successful payment.
     */
    private String days = "0";

    @Override
    protected CharSequence provideTitle() {
        return "贵宾婚恋助理";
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
        // MQIntentBuilder builds the Meiqia chat intent, which fits the 客服 label set on the action
        // view in initThings.
        Intent intent = new MQIntentBuilder(getContext()).build();
        startActivity(intent);
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        tvAction.setText("客服");
        // Plans arrive through getVipPriceSuccess, which refills list in place so the adapter
        // built below keeps reading the same backing list.
        presenter.getVipPrice(App.rdm,App.sign,new UserUtil(getContext()).getSharedPreferences("member_id"),"3");
        list = new ArrayList<>();
        adapter = new VIPAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears every flag first so only the tapped plan stays selected; for example,
                // tapping row 2 after row 0 leaves only row 2 selected.
                for (BecomeVipDialog str : list) {
                    str.setSelect(false);
                }
                list.get(i).setSelect(true);
                adapter.notifyDataSetChanged();
                // Stores the tapped plan's price and days so the confirm click and the payment
                // result use this plan.
                price = list.get(i).getPrice();
                days = list.get(i).getDays();
                // A plan priced "98" is shown as "98元".
                txtPrice.setText(list.get(i).getPrice() + "元");
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public VIPPresenter createPresenter() {
        return new VIPPresenter();
    }

    @OnClick({R.id.txtConfirm, R.id.chkWeChat, R.id.chkAlipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtConfirm:
                // An empty price means no plan has been tapped, so no charge is requested and a
                // prompt is shown instead.
                if (!TextUtils.isEmpty(price)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    // Concatenating with "" turns the stored member id into a String; a null value
                    // would become "null".
                    map.put("userid", "" + new UserUtil(getContext()).getSharedPreferences("member_id"));
                    map.put("channel", payChannel);
                    map.put("amount", price);
                    map.put("subject", "贵宾婚恋助理");
                    map.put("body", "贵宾婚恋助理");
                    // amount is the selected plan's price string, and channel is either alipay or
                    // wx depending on the last check box tapped.
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=Common&a=getCharge").params(map).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                            ToolsUtil.print("----", "获取charge：" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                // Payment opens only for code 200. Any other code leaves the
                                // screen as it is, and a missing code or data field throws
                                // JSONException, which is only printed.
                                if (code==200){
                                    JSONObject data = object.getJSONObject("data");
                                    Intent intent = new Intent(getContext(), PaymentActivity.class);
                                    // data + "" passes the charge JSON as a string under the extra
                                    // key that PaymentActivity reads.
                                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data + "");
                                    // onActivityResult uses request code 1 to recognize the
                                    // payment result.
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
                // Setting both boxes explicitly makes them act like radio buttons and overrides
                // the toggle the tap made, so the tapped box ends checked and the other unchecked.
                chkAlipay.setChecked(false);
                chkWeChat.setChecked(true);
                // wx is the channel name sent to getCharge when WeChat is chosen.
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
        //支付页面返回处理
        if (requestCode == 1) {
            // Results other than RESULT_OK are ignored. With RESULT_OK the pay_result extra picks
            // the branch, and a value outside the four handled ones shows nothing.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                ToolsUtil.print("----", "错误信息：" + errorMsg);
                ToolsUtil.print("----", "错误信息extra：" + extraMsg);
                if (result.equals("success")) {
                    Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    // Sends the days of the plan picked before payment, and the outcome comes back
                    // through joinVipSuccess or joinVipError.
                    presenter.joinVIP(App.rdm, App.sign, new UserUtil(getContext()).getSharedPreferences("member_id"), days, "2");

                    Map<String, String> map = new HashMap<>();
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    // The response of this request is discarded, so its outcome does not change
                    // the screen.
                    OkHttpUtils.post().url(Const.BASE + "api.php/user/change_static").params(map).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {

                        }
                    });

                } else if (result.equals("fail")) {
                    // 支付失败
                    Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                } else if (result.equals("cancel")) {
                    // 用户主动取消支付
                    Toast.makeText(getContext(), "取消支付", Toast.LENGTH_SHORT).show();
                } else if (result.equals("invalid")) {
                    // 没安装相关客户端
                    Toast.makeText(getContext(), "没有相关客户端", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void getVipPriceSuccess(ArrayList<BecomeVipDialog> data) {
        // Clears and refills the list object the adapter already holds instead of replacing it, so
        // notifyDataSetChanged shows the new plans.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getVipPriceError(String message) {
        toast(message);
    }

    @Override
    public void joinVipSuccess(String message) {
        toast(message);
    }

    @Override
    public void joinVipError(String message) {
        toast(message);
    }
}
