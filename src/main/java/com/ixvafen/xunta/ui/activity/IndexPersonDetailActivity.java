/*
 * Shows another member's profile as an H5 page in a JS-bridge WebView. The member is identified by
 * the id, name and imgHead passed in the launching intent. In onCreate it starts an identity-info
 * request alongside the page load, and shows a caution dialog when the seventh returned tag's name
 * is not "1". Messages from the page reach myHadlerCallBack, which switches on the integer "flg"
 * to open screens, start a chat, copy a link, close, or build the share dialog. All share buttons
 * report to the callback field, whose successful shares keep asking for a membership reward until
 * a reply with code 200 sets isFirstShare.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.PersonalTag;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.FilterAlertDialog;
import com.ixvafen.xunta.ui.widget.MyWebViewClient;
import com.ixvafen.xunta.ui.widget.ShareDialog;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexPersonDetailActivity extends AppCompatActivity {

    private BridgeWebView webView;
    /**
     * Held so that anonymous callbacks can pass a Context to UserUtil and Toast without qualifying
     * the outer class.
     */
    private Context mContext = this;
    private String id;
    /**
     * Starts as an empty string, but onCreate replaces it with the bundle value, which
     * Bundle.getString returns as null when the key is absent; it is only used in share text.
     */
    private String name="";
    private String imgHead;
    /**
     * Assigned only in mShowShare, and the share callback dismisses it, so share results are
     * expected only after that method has run.
     */
    ShareDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_person_detail);

        // Callers must put a Bundle under "data" holding "id" and, optionally, "name" and
        // "imgHead"; without that bundle these chained calls throw.
        id = getIntent().getBundleExtra("data").getString("id");
        name = getIntent().getBundleExtra("data").getString("name");
        imgHead = getIntent().getBundleExtra("data").getString("imgHead");


        ToolsUtil.print("----", "首页个人详情id:"+id);

        // rdm and sign are read from App's static fields at call time; userid here is the viewed
        // profile's id, not the logged-in member.
        Map<String, String> map = new HashMap<>();
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);
        map.put("userid",id);
        // Runs asynchronously, so its reply may arrive before or after the page loads; network
        // errors are silently ignored.
        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=getIdentityInfo").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == Const.OK) {

                        JSONArray array = jsonObject.getJSONArray("data");

                        ArrayList<PersonalTag> list = new ArrayList<>();
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type so Gson builds PersonalTag
                        // objects rather than maps.
                        list = gson.fromJson(array.toString(), new TypeToken<ArrayList<PersonalTag>>() {
                        }.getType());

                        // Only the entry at index 6 is checked, so the reply needs at least seven
                        // tags. Its name is compared with the string "1" (built as 1+""), and any
                        // other value, such as "0", triggers the caution dialog.
                        if (!list.get(6).getName().equals(1+"")){

                            new FilterAlertDialog(IndexPersonDetailActivity.this).setContent("对方认证暂未通过，请谨慎使用注意安全");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        webView = (BridgeWebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Messages the page sends without a registered handler name are delivered to this default
        // handler.
        webView.setDefaultHandler(new myHadlerCallBack());
        webView.setWebViewClient(new MyWebViewClient(webView));
        // The URL carries both the viewed userid and comeuserid, the logged-in member_id from
        // shared preferences; for example, viewing 42 as member 7 gives userid=42&comeuserid=7.
        webView.loadUrl(Const.BASE + "api.php?c=h5&a=xiangqing&userid=" + id+"&comeuserid="+new UserUtil(mContext).getSharedPreferences("member_id"));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and only when there is no page to return to does
        // the key fall through to the activity and close it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handled flg values: 0 opens the marriage assistant, 1 chats, 2 reports with the id, 4 copies
     * UrlStr, 199 opens help with type "1", 399 shares, 555 shows VIP info and 999 finishes. Any
     * other value does nothing.
     */
    class myHadlerCallBack extends DefaultHandler {
        @Override
        public void handler(String data, CallBackFunction function) {

            // Messages that arrive without a callback function are ignored entirely, even when
            // their payload is valid.
            if (function != null) {
                ToolsUtil.print("----", "数据："+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getInt throws JSONException when "flg" is missing or not numeric; the catch
                    // at the end only logs it.
                    int flag = jsonObject.getInt("flg");

                    ToolsUtil.print("----", "flg："+flag);
                    if (flag==0){
                        /**姻缘助手*/
                        Intent intent = new Intent();
                        intent.setClass(IndexPersonDetailActivity.this,MarriageAssistantActivity.class);
                        startActivity(intent);
                    }else if (flag==1){
                        /**聊天*/
                        if (new UserUtil(IndexPersonDetailActivity.this).getSharedPreferences("member_id").equals(id)){
                            Toast.makeText(IndexPersonDetailActivity.this,"不能和自己聊天",Toast.LENGTH_SHORT).show();
                        }else{
                            // The page's "name" becomes the chat title, with an empty string
                            // replaced by a fixed placeholder; getString throws if the key is
                            // missing.
                            RongIM.getInstance().startPrivateChat(IndexPersonDetailActivity.this, id, jsonObject.getString("name").equals("") ? "未设置" : jsonObject.getString("name"));
                        }
                    }else if (flag==2){
                        /**举报*/
                        Intent intent = new Intent();
                        intent.putExtra("id",id);
                        intent.setClass(IndexPersonDetailActivity.this,ReportActivity.class);
                        startActivity(intent);
                    }else if (flag==999){
                        /**返回*/
                        finish();
                    }else if (flag==4){
                        /**复制链接*/
                        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                        Toast.makeText(IndexPersonDetailActivity.this,"复制成功",Toast.LENGTH_LONG).show();
                        // The copied text comes from the page's "UrlStr". The share dialog's copy
                        // button builds the profile URL itself instead.
                        myClip = ClipData.newPlainText("text", jsonObject.getString("UrlStr"));
                        myClipboard.setPrimaryClip(myClip);
                    }else if (flag==199){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // HelpActivity receives its arguments the same way this activity does: a
                        // Bundle under "data", here with type "1".
                        bundle.putString("type","1");
                        intent.putExtra("data",bundle);
                        intent.setClass(IndexPersonDetailActivity.this,HelpActivity.class);
                        startActivity(intent);
                    }else if (flag==399){
                        mShowShare();
                    } else if (flag==555) {
                        /**个人VIP说明*/
                        Intent intent = new Intent();
                        intent.setClass(IndexPersonDetailActivity.this,VipIntroduceActivity.class);
                        startActivity(intent);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Shared by the flag 4 handler and the share dialog's copy button; each use reassigns both
     * fields.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;

    public void mShowShare(){
        // Each call initialises ShareSDK and creates a fresh ShareDialog, replacing the dialog
        // field that the share callback dismisses.
        ShareSDK.initSDK(this);
        dialog = new ShareDialog(this);
        //Set sharing module
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("优爱婚恋-高品质婚恋平台");
        // imgHead is treated as a path relative to Const.BASE.
        sp.setImageUrl(Const.BASE +imgHead);
        // Shared URLs add v=2 to the same query that the WebView loads.
        sp.setTitleUrl(Const.BASE + "api.php?c=h5&a=xiangqing&v=2&userid=" + id+"&comeuserid="+new UserUtil(mContext).getSharedPreferences("member_id"));
        sp.setText(name + "还单着呢，TA想谈一场不分手的恋爱，赶紧认识一下吧");
        sp.setUrl(Const.BASE + "api.php?c=h5&a=xiangqing&v=2&userid=" + id+"&comeuserid="+new UserUtil(mContext).getSharedPreferences("member_id"));
        sp.setComment(name + "还单着呢，TA想谈一场不分手的恋爱，赶紧认识一下吧");
        sp.setSite(getString(R.string.app_name));
        sp.setSiteUrl(Const.BASE + "api.php?c=h5&a=xiangqing&v=2&userid=" + id+"&comeuserid="+new UserUtil(mContext).getSharedPreferences("member_id"));

        // Each platform button attaches the same callback before sharing, so all results funnel
        // into one listener.
        dialog.ll_QQ.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(callback);
                // 执行图文分享
                qq.share(sp);
            }
        });
        dialog.ll_QZONE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(callback);
                // 执行图文分享
                qzone.share(sp);
            }
        });
        dialog.ll_WECHAT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(callback);
                // 执行图文分享
                wechat.share(sp);
            }
        });
        dialog.ll_WECHATMOMENTS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(callback);
                // 执行图文分享
                wechatMoments.share(sp);
            }
        });
        dialog.copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Copy closes the dialog itself, because no platform callback fires for this
                // button.
                dialog.dismiss();
                myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                Toast.makeText(IndexPersonDetailActivity.this,"复制成功",Toast.LENGTH_LONG).show();
                myClip = ClipData.newPlainText("text", Const.BASE + "api.php?c=h5&a=xiangqing&v=2&userid=" + id+"&comeuserid="+new UserUtil(mContext).getSharedPreferences("member_id"));
                myClipboard.setPrimaryClip(myClip);
            }
        });


    }


    /**
     * Receives results from every platform share started in mShowShare. It uses the dialog field,
     * so it relies on mShowShare having run first.
     */
    PlatformActionListener callback = new PlatformActionListener() {
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            dialog.dismiss();
            Toast.makeText(IndexPersonDetailActivity.this,"分享失败",Toast.LENGTH_SHORT).show();

        }
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Toast.makeText(IndexPersonDetailActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
            dialog.dismiss();


            // The reward request is sent only while isFirstShare is empty. The flag becomes "1"
            // only after a code 200 reply, so a failed or non-200 request leaves later shares
            // eligible again.
            if (TextUtils.isEmpty(new UserUtil(IndexPersonDetailActivity.this).getSharedPreferences("isFirstShare"))){
                    Map<String,String> map = new HashMap<>();
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    map.put("userid",new UserUtil(IndexPersonDetailActivity.this).getSharedPreferences("member_id"));
                    // p1 is sent as the string "3"; the success toast announces three days of
                    // membership.
                    map.put("p1",3+"");
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=joinvip").params(map).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }
                        @Override
                        public void onResponse(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                jsonObject.getString("message");
                                // Success is tested against the literal 200 here, while onCreate
                                // compares with Const.OK.
                                if (code==200){
                                    Toast.makeText(mContext,"获赠三天会员",Toast.LENGTH_SHORT).show();
                                    new UserUtil(IndexPersonDetailActivity.this).putSharedPreferences("isFirstShare","1");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
        }
        @Override
        public void onCancel(Platform platform, int i) {
            Toast.makeText(IndexPersonDetailActivity.this,"分享取消",Toast.LENGTH_SHORT).show();
        }
    };


}
