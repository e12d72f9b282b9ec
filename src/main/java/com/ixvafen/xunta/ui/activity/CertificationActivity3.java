/*
 * Shows the paid certification screen. On start it asks the presenter for a price list and shows
 * the RZF_PRICE entry. Tapping pay opens a channel dialog, posts the channel and amount to the
 * getCharge endpoint, and passes the returned charge to the Ping++ PaymentActivity under request
 * code 1. onActivityResult reads pay_result. On success it stores isPayFirst, sends two status
 * posts, uploads any pending images and moves to MainActivity. boxPrice and payChannel are the
 * state shared by the price callback, the pay dialog and the charge request.
 */
package com.ixvafen.xunta.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.OtherPrice;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.CertificationPresenter3;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.CertificationView3;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.OneButtonDialog;
import com.ixvafen.xunta.ui.widget.PayDialog;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收费认证
 */

public class CertificationActivity3 extends ToolBarActivity<CertificationPresenter3> implements CertificationView3 {

    @Bind(R.id.txtCertifyMoney)
    TextView txtCertifyMoney;
    @Bind(R.id.txtWhyCertifyMoney)
    TextView txtWhyCertifyMoney;
    @Bind(R.id.txtPay)
    TextView txtPay;
    /**
     * Stays empty if neither box is checked at confirm time, and is then sent as it stands in the
     * channel param.
     */
    private String payChannel = "";
    /**
     * Set only by getBoxPriceSuccess; until then the pay dialog shows only the unit and the charge
     * request sends an empty amount.
     */
    private String boxPrice = "";

    @Override
    protected CharSequence provideTitle() {
        return "提交认证申请";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_certification3;
    }

    @Override
    public void initListeners() {

    }

    /**
     * The price request's answer arrives later through getBoxPriceSuccess or getBoxPriceError,
     * which fill boxPrice and the price label.
     */
    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        txtWhyCertifyMoney.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txtWhyCertifyMoney.getPaint().setAntiAlias(true);//抗锯齿
        //获取费用
        presenter.getBoxPrice(App.rdm, App.sign, ""+new UserUtil(this).getSharedPreferences("member_id"));
    }

    @Override
    public CertificationPresenter3 createPresenter() {
        return new CertificationPresenter3();
    }

    /**
     * Shared handler for both bound views, reached through the debounced listeners that the view
     * binder installs; it branches on view id.
     */
    @OnClick({R.id.txtWhyCertifyMoney, R.id.txtPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtWhyCertifyMoney:
                // The explanation dialog's only button just closes it.
                final OneButtonDialog dialog1 = new OneButtonDialog(getContext());
                dialog1.setText("优爱婚恋致力打造100%真实的平台，通过收取基本的认证费用可以筛选掉大部分的虚假用户。\n\n进行严格的身份认证需要耗费大量的人力成本，收取基本的认证费用可以保证优爱婚恋持续稳定运营。");
                dialog1.txt_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.txtPay:
                // A new PayDialog is built on each tap, so no listener or check state carries over
                // from an earlier dialog.
                final PayDialog dialog = new PayDialog(this);
                dialog.txt_price.setText(boxPrice + "元");
                // These two listeners make the boxes act as a radio pair: clicking one checks it
                // and unchecks the other.
                dialog.chk_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.chk_wechat.setChecked(true);
                        dialog.chk_alipay.setChecked(false);
                    }
                });
                dialog.chk_alipay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.chk_wechat.setChecked(false);
                        dialog.chk_alipay.setChecked(true);
                    }
                });
                dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // WeChat is tested first, so if both boxes were checked the channel would
                        // be wx.
                        if(dialog.chk_wechat.isChecked()) {
                            payChannel = "wx";
                        }else if(dialog.chk_alipay.isChecked()){
                            payChannel = "alipay";
                        }
                        // The dialog closes before the request starts, and nothing waits on the
                        // request.
                        dialog.dismiss();
                        //确定 用第三方

                        Map<String,String> map = new HashMap<>();
                        // Sends the rdm and sign values from App that the presenter calls also
                        // use, plus the stored member_id, the channel and the amount; subject and
                        // body are fixed texts.
                        map.put("rdm",App.rdm);
                        map.put("sign",App.sign);
                        map.put("userid",""+new UserUtil(CertificationActivity3.this).getSharedPreferences("member_id"));
                        map.put("channel",payChannel);
                        map.put("amount",boxPrice);
                        map.put("subject","认证费用");
                        map.put("body","认证费用");
                        OkHttpUtils.post()
                                .url(Const.BASE + "api.php?c=Common&a=getCharge")
                                .params(map)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {

                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        ToolsUtil.print("----","获取charge："+response);
                                        try {
                                            JSONObject obj = new JSONObject(response);
                                            // Only code 200 goes on. The data object is passed as
                                            // its JSON string under the extra key PaymentActivity
                                            // reads for the charge, and request code 1 routes its
                                            // result to onActivityResult.
                                            if(obj.getInt("code") == 200){
                                                JSONObject js_data = obj.getJSONObject("data");
                                                Intent intent = new Intent(CertificationActivity3.this, PaymentActivity.class);
                                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", "" + js_data);
                                                startActivityForResult(intent, 1);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });

                break;
        }
    }

    /**
     * Scans every entry and keeps the one whose id is RZF_PRICE, using its name field as the price
     * text. For example, an entry with id RZF_PRICE and name 99 sets boxPrice to 99 and the label
     * to ￥99. If several entries match, the last one wins.
     */
    @Override
    public void getBoxPriceSuccess(ArrayList<OtherPrice> data) {
        for (OtherPrice item : data) {
            if (item.getId().equals("RZF_PRICE")) {
                boxPrice = item.getName();
                txtCertifyMoney.setText("永久认证仅需￥"+boxPrice);
            }
        }
    }

    @Override
    public void getBoxPriceError(String message) {
        toast(message);
    }

    /**
     * Passes the charge string to Pingpp.createPayment; the Gson call only logs that string
     * re-encoded as a JSON string literal.
     */
    @Override
    public void paySuccess(String charge) {
        ToolsUtil.print("----","支付返回："+charge);
        Gson gson=new Gson();
        ToolsUtil.print("----","支付返回json："+gson.toJson(charge, new TypeToken<String>(){}.getType()).toString());
        Pingpp.createPayment(this, charge);
    }

    @Override
    public void payError(String message) {
        toast(message);
    }

    /**
     * Closes the screen once the presenter reports the upload done.
     */
    @Override
    public void uploadSuccess(String message) {
        finish();
    }

    @Override
    public void uploadError(String message) {
        toast(message);
    }

    /**
     * Request code 1 is the PaymentActivity launched from the pay dialog; request code 0 with
     * result 1 just closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            if (resultCode == Activity.RESULT_OK) {
                // The outcome is one of the strings compared below, success, fail, cancel or
                // invalid, and each one gets its own toast.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息extra
                ToolsUtil.print("----","错误信息："+errorMsg);
                ToolsUtil.print("----","错误信息extra："+extraMsg);

                if (result.equals("success")) {
                    Toast.makeText(getContext(), "支付成功,请等待审核", Toast.LENGTH_SHORT).show();
                    // Result 1 tells the caller that payment went through; the back-key path sets
                    // 0 instead.
                    setResult(1,new Intent());
                    // isPayFirst is stored before any server call, so it is set whatever those
                    // calls return.
                    new UserUtil(this).putSharedPreferences("isPayFirst","1");

                    Map<String,String> map1 = new HashMap<>();
                    map1.put("rdm",App.rdm);
                    map1.put("sign", App.sign);

                    // This post and the is_auth post are fire-and-forget: both callbacks ignore
                    // the outcome, and neither is awaited before moving on.
                    OkHttpUtils.post()
                            .url(Const.BASE + "api.php/user/change_static")
                            .params(map1)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                }
                            });


                    //标记为已认证
                    Map<String,String> map = new HashMap<>();
                    map.put("rdm",App.rdm);
                    map.put("sign", App.sign);
                    map.put("userid", new UserUtil(CertificationActivity3.this).getSharedPreferences("member_id"));
                    OkHttpUtils.post()
                            .url(Const.BASE + "api.php/user/is_auth")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                }
                            });
                    //上传头像
                    if(!TextUtils.isEmpty(App.imgStr1)){
                        // Runs only when App.imgStr1 is non-empty, sending the face image and both
                        // image strings kept on App.
                        presenter.uploadUserImg(App.rdm,App.sign,new UserUtil(CertificationActivity3.this).getSharedPreferences("member_id"),App.imgFace,App.imgStr1,App.imgStr2);
                    }
                    // MainActivity starts and this screen closes at once, without waiting for the
                    // posts or the upload.
                    startActivity(MainActivity.class);
                    finish();
                } else if (result.equals("fail")) {
                    Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                } else if (result.equals("cancel")) {
                    Toast.makeText(getContext(), "取消支付", Toast.LENGTH_SHORT).show();
                } else if (result.equals("invalid")) {
                    Toast.makeText(getContext(), "没有相关客户端", Toast.LENGTH_SHORT).show();
                }
            }

        }else if(requestCode == 0 && resultCode == 1){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0,new Intent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key itself, returning true to consume it and giving the caller
        // result 0 before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按物理返回键
            setResult(0,new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
