/*
 * Hosts a JS-bridge web view showing the server's activity list for the stored member and reacts
 * to the page's messages: flg 999 closes the screen and flg 6 starts a sign-up. For a sign-up that
 * is neither expired nor already joined, a PayDialog picks Alipay or WeChat, a charge is requested
 * from the server, and its data goes to the Ping++ PaymentActivity under request code 1.
 * onActivityResult then reads the payment result and, on success, posts joinActivity with the
 * activityid saved from the bridge message, closing the screen once the server answers code 200.
 * The back key steps through web history before leaving.
 */
package com.ixvafen.xunta.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.pingplusplus.android.PaymentActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.MyWebViewClient;
import com.ixvafen.xunta.ui.widget.PayDialog;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//活动列表
public class ActivityActivity extends AppCompatActivity{
    Context mContext = this;
    BridgeWebView webView;
    /**
     * Filled by the latest flg 6 message; price feeds the dialog and charge amount, and activityid
     * is read later in onActivityResult, so both must outlive the handler call.
     */
    String price,activityid;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity);
        webView = (BridgeWebView)findViewById(R.id.webview);
        // JavaScript must be enabled for the page to exchange messages with the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        // Messages the page sends without a named handler arrive at myHadlerCallBack.
        webView.setDefaultHandler(new myHadlerCallBack());
        webView.setWebViewClient(new MyWebViewClient(webView));
        String member_id = new UserUtil(mContext).getSharedPreferences("member_id");
        // The list is a server-rendered H5 page under Const.BASE, scoped by the stored member_id
        // passed as userid.
        webView.loadUrl(Const.BASE + "api.php?c=h5&a=huodonglist"+
                "&userid="+member_id);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean resule = false;
        // While the page has history, back navigates inside it and the event is consumed; only on
        // the first page does the key reach the normal Activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            resule = true;
        } else {
            resule = super.onKeyDown(keyCode, event);
        }
        return resule;
    }
    class myHadlerCallBack extends DefaultHandler{
        @Override
        public void handler(String data, CallBackFunction function) {
            // Messages without a callback function are ignored, even though nothing is ever sent
            // back through it.
            if (function != null)
            {
                ToolsUtil.print("----","数据："+data);
                try
                {
                    JSONObject json = new JSONObject(data);
                    // getInt throws JSONException when flg is missing or not numeric; the catch
                    // below only logs it, so a malformed message does nothing.
                    int flg = json.getInt("flg");
                    ToolsUtil.print("----","flg："+flg);
                    // flg values other than 999 and 6 fall through the switch with no effect.
                    switch (flg)
                    {
                        case 999:
                            finish();
                            break;
                        case 6:
                            // getString requires all four keys; any missing one aborts the whole
                            // message through the catch.
                            final String isjorn = json.getString("isjorn");
                            price = json.getString("price");
                            String isexpiry = json.getString("isexpiry");
                            activityid = json.getString("activityid");
                            // Expiry is checked before sign-up status, so an activity that is both
                            // expired and already joined shows only the expired toast.
                            if (isexpiry.equals("已经过期")){
                                Toast.makeText(ActivityActivity.this,"该活动已过期",Toast.LENGTH_SHORT).show();
                            }else
                            if (isjorn.equals("已经报名")){
                                Toast.makeText(ActivityActivity.this,"您已报名过该活动",Toast.LENGTH_SHORT).show();
                            }else{
                                final PayDialog dialog = new PayDialog(ActivityActivity.this);
                                dialog.setText("活动价格");
                                dialog.setPrice(price);
                                // These two listeners make the checkboxes act as a single choice:
                                // tapping one checks it and unchecks the other.
                                dialog.chk_wechat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.chk_alipay.setChecked(false);
                                        dialog.chk_wechat.setChecked(true);
                                    }
                                });
                                dialog.chk_alipay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.chk_alipay.setChecked(true);
                                        dialog.chk_wechat.setChecked(false);
                                    }
                                });
                                dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //创建charge
                                        String channel = "";
                                        // Alipay is tested first, so it wins if both boxes are
                                        // checked; with neither checked, channel keeps its initial
                                        // value.
                                        if (dialog.chk_alipay.isChecked()){
                                            channel = "alipay";
                                        }else if (dialog.chk_wechat.isChecked()){
                                            channel = "wx";
                                        }
                                        Map<String, String> params = new HashMap<>();
                                        // rdm and sign are shared static values on App, sent
                                        // together with the stored member_id on each request in
                                        // this screen.
                                        params.put("rdm",App.rdm);
                                        params.put("sign",App.sign);
                                        params.put("userid",new UserUtil(ActivityActivity.this).getSharedPreferences("member_id"));
                                        params.put("channel",channel);
                                        // amount is the price string exactly as the page sent it;
                                        // no conversion happens here.
                                        params.put("amount",price+"");
                                        params.put("subject","活动");
                                        params.put("body","活动");
                                        // The charge request is asynchronous; payment only starts
                                        // inside the response callback.
                                        OkHttpUtils.post().url(Const.BASE + "api.php?c=Common&a=getCharge").params(params).build().execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e) {

                                            }

                                            @Override
                                            public void onResponse(String s) {
                                                ToolsUtil.print("----","获取charge："+s);
                                                try{
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    int code = jsonObject.getInt("code");
                                                    // Only code 200 launches payment; any other code
                                                    // leaves the screen unchanged.
                                                    if (code == 200){
                                                        JSONObject data = jsonObject.getJSONObject("data");
                                                        Intent intent = new Intent(ActivityActivity.this, PaymentActivity.class);
                                                        // The charge object is turned into a string under
                                                        // the extra key that the Ping++ PaymentActivity
                                                        // reads.
                                                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data+"");
                                                        // Request code 1 is what onActivityResult matches to
                                                        // recognise the return from this payment.
                                                        startActivityForResult(intent, 1);
                                                    }
                                                }catch (JSONException e){
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                            break;
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the payment launch (request code 1) with RESULT_OK is handled;
        // other results pass through untouched.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                ToolsUtil.print("----","错误信息："+errorMsg);
                ToolsUtil.print("----","错误信息extra："+extraMsg);
                // A pay_result other than the four checked values shows no toast at all.
                if (result.equals("success")) {
                    Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
                    Map<String, String> params = new HashMap<>();
                    params.put("rdm", App.rdm);
                    params.put("sign", App.sign);
                    params.put("userid",new UserUtil(this).getSharedPreferences("member_id"));
                    // p1 carries the activityid kept from the most recent flg 6 message, so the
                    // sign-up targets the activity that was paid for.
                    params.put("p1", activityid);
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=joinActivity").params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Toast.makeText(ActivityActivity.this,"报名失败，请联系客服",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("message");
                                // Code 200 confirms the sign-up and closes the screen; otherwise
                                // the server's message is shown and the list stays open.
                                if (code == 200){
                                    Toast.makeText(ActivityActivity.this,"报名成功",Toast.LENGTH_SHORT).show();
                                    finish();
                                }else{
                                    Toast.makeText(ActivityActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (result.equals("fail")) {
                    Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
                } else if (result.equals("cancel")) {
                    Toast.makeText(this,"取消支付",Toast.LENGTH_SHORT).show();
                } else if (result.equals("invalid")){
                    Toast.makeText(this,"没有相关客户端",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
