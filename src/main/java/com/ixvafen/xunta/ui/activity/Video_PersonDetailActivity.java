/*
 * Shows another user's profile as a web page inside a JavaScript bridge web view and turns
 * messages from that page into native actions. Setup reads the user id, box id, name and head
 * image path from the "data" bundle of the launching intent, posts an identity query for that
 * user, and loads the page. The bridge handler dispatches on the page's integer "flg" value to
 * open screens, start a private chat, copy a link, request a video chat or open the share dialog.
 * Sharing builds one parameter set used by every platform button. A completed share posts a
 * joinvip request while the isFirstShare preference is empty, and a 200 reply sets that flag so
 * later shares skip the request.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import butterknife.Bind;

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
import com.ixvafen.xunta.presenter.Video_PersonDetailPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.Video_PersonDetailView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.FilterAlertDialog;
import com.ixvafen.xunta.ui.widget.MyWebViewClient;
import com.ixvafen.xunta.ui.widget.ShareDialog;
import com.ixvafen.xunta.ui.widget.TwoButtonDialog;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields id, boxid, name and imgHead are filled once in initThings and read later by the bridge
 * handler and share code; the handler is only registered in initThings, so those readers always
 * see the loaded values.
 */
public class Video_PersonDetailActivity extends ToolBarActivity<Video_PersonDetailPresenter> implements Video_PersonDetailView {

    @Bind(R.id.webview)
    BridgeWebView webView;
    /**
     * Profile user's id: sent as userid to the identity query and page URL, used as the chat
     * target and report extra, and compared with the logged-in member_id to block self-chat.
     */
    private String id;
    /**
     * Passed unchanged as boxid in the applyVideo request.
     */
    private String boxid;
    /**
     * Holds the dialog from the latest mShowShare call; the share callback dismisses this field,
     * so it always acts on the most recently built dialog.
     */
    ShareDialog dialog;
    /**
     * The clipboard manager and clip are fetched afresh on each copy, not in setup.
     */
    private  ClipboardManager myClipboard;
    private  ClipData myClip;
    /**
     * The empty defaults are overwritten in initThings with whatever the bundle holds, which is
     * null when the key is absent.
     */
    private String name ="";
    private String imgHead ="";
    @Override
    protected CharSequence provideTitle() {
        return "";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_persondetail;
    }

    /**
     * No native listeners are needed; user actions arrive through the bridge handler instead.
     */
    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        // webView is dereferenced below, so view binding must already have happened before this
        // method continues.
        super.initThings(savedInstanceState);

        // All four values come from the "data" bundle extra; a launch without that bundle throws a
        // NullPointerException here.
        id = getIntent().getBundleExtra("data").getString("id");
        boxid = getIntent().getBundleExtra("data").getString("boxid");
        name = getIntent().getBundleExtra("data").getString("name");
        imgHead = getIntent().getBundleExtra("data").getString("imgHead");


        // Request params are rdm and sign from App plus the profile id as userid; the same
        // rdm/sign pair goes with every request in this class.
        Map<String ,String > map =new HashMap<>();
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);
        map.put("userid", id);
        // The identity query is asynchronous, so the page load below starts without waiting for
        // its reply.
        OkHttpUtils
                .post()
                .url(Const.BASE + "api.php?c=user&a=getIdentityInfo")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored and the page still loads.
                    @Override
                    public void onError(Call call, Exception e) {


                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json =new JSONObject(response);
                            int code = json.getInt("code");
                            // Only a Const.OK reply is parsed; any other code falls through with
                            // no effect.
                            if(code ==Const.OK){
                                JSONArray data = json.getJSONArray("data");
                                List<PersonalTag> personTags = new ArrayList<>();
                                // Gson parses the data array into PersonalTag objects, replacing
                                // the empty list allocated on the previous line.
                                personTags = new Gson().fromJson(data.toString(), new TypeToken<List<PersonalTag>>() {}.getType());
                                // Only the tag at index 6 is checked; any name other than "1"
                                // builds a FilterAlertDialog with a warning text. A list of fewer
                                // than seven entries raises IndexOutOfBoundsException here.
                                if(!personTags.get(6).getName().equals("1")){
                                    FilterAlertDialog dialog =new FilterAlertDialog(Video_PersonDetailActivity.this);
                                    dialog.setContent("对方认证暂未通过，请谨慎使用注意安全");
                                }

                            }

                        } catch (JSONException e) {
                            // Malformed JSON is only logged.
                            e.printStackTrace();
                        }
                    }
                });


        WebSettings webSettings = webView.getSettings();

        // JavaScript must be enabled for the page to send bridge messages to the handler below.
        webSettings.setJavaScriptEnabled(true);

        // Messages the page sends without a named handler reach myHadlerCallBack, where all native
        // actions are dispatched.
        webView.setDefaultHandler(new myHadlerCallBack());

        MyWebViewClient webViewClient = new MyWebViewClient(webView);
        webView.setWebViewClient(webViewClient);
        // Loads the profile page with v=1 and comeuserid set to the logged-in member_id; the share
        // and copy links build the same URL with v=2.
        webView.loadUrl(Const.BASE + "api.php?c=h5&a=xiangqing&" + "v=" + 1 + "&userid=" + id + "&comeuserid=" + new UserUtil(this).getSharedPreferences("member_id"));//设置跳转地址
    }

    @Override
    public Video_PersonDetailPresenter createPresenter() {
        return new Video_PersonDetailPresenter();
    }
    /**
     * Parses each page message as JSON and branches on its flg value; flg values with no branch do
     * nothing.
     */
    class myHadlerCallBack extends DefaultHandler {

        @Override
        public void handler(String data, CallBackFunction function) {

            // Nothing runs when the page passes no callback, and the callback is never invoked, so
            // the page gets no reply.
            if (function != null) {

                ToolsUtil.print("----","数据：" + data);

                try {
                    JSONObject json = new JSONObject(data);

                    // A message without flg throws JSONException and is only logged.
                    int code = json.getInt("flg");
                    ToolsUtil.print("----","flg：" + code);
                    // flg 0 opens MarriageAssistantActivity.
                    if(code ==0){
                        Intent it = new Intent();
                        it.setClass(Video_PersonDetailActivity.this,MarriageAssistantActivity.class);
                        startActivity(it);
                    }else if(code ==1){//聊天
                        // Self-chat is blocked by comparing the stored member_id with the profile
                        // id; otherwise a private chat opens titled with the page-supplied name,
                        // or a fallback text when that name is empty.
                        if(new UserUtil(Video_PersonDetailActivity.this).getSharedPreferences("member_id").equals(id)){
                            Toast.makeText(Video_PersonDetailActivity.this,"不能和自己聊天",Toast.LENGTH_SHORT).show();
                        }else{
                            RongIM.getInstance().startPrivateChat(Video_PersonDetailActivity.this, id,json.getString("name").equals("")?"未设置":json.getString("name"));
                        }

                    }else if(code ==2){
                        // flg 2 opens ReportActivity with the profile id as the "id" extra.
                        Intent it = new Intent();
                        it.putExtra("id",id);
                        it.setClass(Video_PersonDetailActivity.this,ReportActivity.class);
                        startActivity(it);
                    }else if(code ==999){
                        // flg 999 closes this screen.
                        finish();
                    }else if(code ==4){

                        // flg 4 copies the page-supplied UrlStr; the toast appears before UrlStr
                        // is read, so a message lacking it shows the toast and then throws
                        // JSONException without copying.
                        myClipboard= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        Toast.makeText(Video_PersonDetailActivity.this,"复制成功",Toast.LENGTH_LONG).show();
                        myClip=ClipData.newPlainText("text",json.getString("UrlStr"));
                        myClipboard.setPrimaryClip(myClip);
                    }else if(code ==5){

                        // flg 5: when the isVip preference is "1", posts applyVideo with the
                        // member's own id and this profile's boxid; otherwise it sets up a
                        // TwoButtonDialog whose confirm button leads to VipIntroduceActivity.
                        if(new UserUtil(getContext()).getSharedPreferences("isVip").equals("1")){
                            Map<String ,String > map =new HashMap<>();
                            map.put("rdm", App.rdm);
                            map.put("sign", App.sign);
                            map.put("userid", new UserUtil(Video_PersonDetailActivity.this).getSharedPreferences("member_id"));
                            map.put("boxid", boxid);
                            OkHttpUtils
                                    .post()
                                    .url(Const.BASE + "api.php?c=user&a=applyVideo")
                                    .params(map)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {

                                            // Failures are only logged, with no message to the
                                            // user.
                                            ToolsUtil.print("----","申请一对一失败："+e.getMessage());

                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject json =new JSONObject(response);
                                                int code = json.getInt("code");
                                                // message is read before the code check, so a reply
                                                // lacking it throws JSONException and shows no toast
                                                // even on success.
                                                String message = json.getString("message");
                                                // Three outcomes: Const.OK and 201 show fixed texts,
                                                // any other code shows the server's message.
                                                if(code ==Const.OK){
                                                    Toast.makeText(getContext(),"申请成功，请耐心等待",Toast.LENGTH_SHORT).show();
                                                }else if(code ==201){
                                                    Toast.makeText(getContext(),"已经申请，请耐心等待",Toast.LENGTH_SHORT).show();
                                                }else{
                                                    Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }else{
                            final TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                            dialog.txt_content.setText("开通会员即可进行视频聊天");
                            dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The dialog is dismissed before the new screen starts.
                                    dialog.dismiss();
                                    Intent it = new Intent();
                                    it.setClass(getContext(), VipIntroduceActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when
                                    // getContext() does not return an Activity context.
                                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(it);
                                }
                            });
                        }


                    }else if(code == 200){
                        // flg 200 opens HelpActivity with a "data" bundle whose type is "1", the
                        // same bundle-in-extra shape this activity reads its own input from.
                        Intent it = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        it.putExtra("data", bundle);
                        it.setClass(Video_PersonDetailActivity.this, HelpActivity.class);
                        startActivity(it);

                    }else if(code ==399){//分享
                        mShowShare();
                    }else if(code ==555){
                        // flg 555 opens VipIntroduceActivity directly, without the isVip check
                        // used by flg 5.
                        Intent it = new Intent();
                        it.setClass(Video_PersonDetailActivity.this, VipIntroduceActivity.class);
                        startActivity(it);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web view's history first; only when there is no earlier page does
        // the activity handle Back itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

/**
 * One listener is shared by all four share platforms in mShowShare; it dismisses the dialog on
 * error and completion but not on cancel.
 */
PlatformActionListener callback = new PlatformActionListener(){

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            dialog.dismiss();
            Toast.makeText(Video_PersonDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            Toast.makeText(Video_PersonDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            // The reward request goes out only while isFirstShare is empty or unset; the flag is
            // written only after a 200 reply, so a failed request leaves later shares able to try
            // again.
            if(TextUtils.isEmpty(new UserUtil(Video_PersonDetailActivity.this).getSharedPreferences("isFirstShare"))) {
                Map<String, String> map = new HashMap<>();
                map.put("rdm", App.rdm);
                map.put("sign", App.sign);
                map.put("userid", new UserUtil(Video_PersonDetailActivity.this).getSharedPreferences("member_id"));
                map.put("p1", "3");
                OkHttpUtils
                        .post()
                        .url(Const.BASE + "api.php?c=user&a=joinvip")
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    int code = json.getInt("code");
                                    String message = json.getString("message");
                                    if (code == 200) {
                                        Toast.makeText(Video_PersonDetailActivity.this, "获赠三天会员", Toast.LENGTH_SHORT).show();
                                        // joinVipSuccess writes the same flag, so either path
                                        // stops further reward requests.
                                        new UserUtil(Video_PersonDetailActivity.this).putSharedPreferences("isFirstShare", "1");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
        @Override
        public void onCancel(Platform arg0, int arg1) {
            Toast.makeText(Video_PersonDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Rebuilds the dialog and share parameters on each call; sp is final so the button listeners
     * can capture it, and every platform shares the same title, text, image and links.
     */
    public  void mShowShare(){
        // The SDK is initialised here, before any platform lookup in the button listeners.
        ShareSDK.initSDK(this);

        dialog =new ShareDialog(this);
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(getString(R.string.share));
        // The image URL is Const.BASE plus imgHead, so a null imgHead yields the text "null"
        // appended to the base.
        sp.setImageUrl(Const.BASE+imgHead);
        // The same v=2 profile URL is built for the title link, url, site url and copy button;
        // they stay in step only if all four are edited together.
        sp.setTitleUrl(Const.BASE + "api.php?c=h5&a=xiangqing&" + "v=" + 2 + "&userid=" + id + "&comeuserid=" + new UserUtil(this).getSharedPreferences("member_id"));
        sp.setText(name+"还单着呢，TA想谈一场不分手的恋爱，赶紧认识一下吧");
        sp.setUrl(Const.BASE + "api.php?c=h5&a=xiangqing&" + "v=" + 2 + "&userid=" + id + "&comeuserid=" + new UserUtil(this).getSharedPreferences("member_id"));
        sp.setComment(name+"还单着呢，TA想谈一场不分手的恋爱，赶紧认识一下吧");
        sp.setSite(getString(R.string.app_name));
        sp.setSiteUrl(Const.BASE + "api.php?c=h5&a=xiangqing&" + "v=" + 2 + "&userid=" + id + "&comeuserid=" + new UserUtil(this).getSharedPreferences("member_id"));

        // Each platform button looks up its platform, attaches the shared callback and shares sp
        // on click.
        dialog.ll_QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(callback);
                qq.share(sp);
            }
        });
        dialog.ll_QZONE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(callback);
                qzone.share(sp);
            }
        });
        dialog.ll_WECHAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(callback);
                wechat.share(sp);
            }
        });
        dialog.ll_WECHATMOMENTS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(callback);
                wechatMoments.share(sp);
            }
        });
        // Copy puts the v=2 profile URL on the clipboard and bypasses the share callback, so
        // copying never triggers the reward request.
        dialog.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                myClipboard= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                Toast.makeText(Video_PersonDetailActivity.this,"复制成功",Toast.LENGTH_LONG).show();
                myClip=ClipData.newPlainText("text",Const.BASE + "api.php?c=h5&a=xiangqing&" + "v=" + 2 + "&userid=" + id + "&comeuserid=" + new UserUtil(getContext()).getSharedPreferences("member_id"));
                myClipboard.setPrimaryClip(myClip);
            }
        });

    }

    @Override
    public void joinVipSuccess(String message) {
        toast(message);
        new UserUtil(this).putSharedPreferences("isFirstShare", "1");
    }

    @Override
    public void joinVipError(String message) {
        toast(message);
    }

}
