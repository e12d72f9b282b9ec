/*
 * Shows a server-hosted H5 page in a bridged WebView, choosing the page from the intent's "type"
 * extra and adding the stored member id or a help id to the query. The page talks back through the
 * bridge's default handler with JSON whose "flg" value closes the activity, copies a link, or
 * opens a share dialog, but the dialog opens only on the type "6" page. mShowShare builds that
 * dialog and wires each platform button to ShareSDK with one shared result listener. On a
 * successful share while no "isFirstShare" flag is stored, that listener posts a reward request
 * and records the flag in shared preferences. The back key walks back through the WebView history
 * before leaving the activity.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.MyWebViewClient;
import com.ixvafen.xunta.ui.widget.ShareDialog;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends ToolBarActivity {
    @Bind (R.id.webHelp)
    BridgeWebView webHelp;
    /**
     * Page selector read from the intent in initThings; the bridge handler checks it again to
     * decide whether a share message may open the dialog.
     */
    private String type;
    /**
     * Help entry id, read from the intent only for type "2".
     */
    private String id;
    /**
     * Clipboard service and last clip, refilled on each copy, whether the page or the share dialog
     * asks for it.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Latest share dialog, replaced on each mShowShare call; the share result listener dismisses
     * whichever dialog this field holds when the result arrives.
     */
    ShareDialog dialog;

    @Override
    public void initListeners() {
    }

    @Override
    protected CharSequence provideTitle() {
        return "帮助";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);

        // Values other than "1" to "6" match no branch below, so no page is loaded and the WebView
        // stays blank.
        type = getIntentData().getString("type");
        WebSettings webSettings = webHelp.getSettings();
        // JavaScript must be on for the page and its bridge script to run; the handler and client
        // are set before any loadUrl below.
        webSettings.setJavaScriptEnabled(true);
        webHelp.setDefaultHandler(new myHadlerCallBack());
        webHelp.setWebViewClient(new MyWebViewClient(webHelp));

        // Types "1" and "6" load the same share page, with the member id as both userid and
        // fromuserid; only type "6" lets that page open the share dialog (see the flg 399 branch).
        if (type.equals("1")) {
            webHelp.loadUrl(Const.BASE + "api.php?c=h5&a=fenxiang&userid=" + new UserUtil(this).getSharedPreferences("member_id") + "&fromuserid=" + new UserUtil(this).getSharedPreferences("member_id"));
        } else if (type.equals("2")) {//帮助
            id = getIntentData().getString("id");
            // For example, id "12" gives Const.BASE followed by
            // api.php?c=h5&a=bangzhu&bangzhuid=12.
            webHelp.loadUrl(Const.BASE + "api.php?c=h5&a=bangzhu&bangzhuid=" + id);
        } else if (type.equals("3")) {//视频约会
            webHelp.loadUrl(Const.BASE + "api.php?c=h5&a=shipinyuehui&userid=" + new UserUtil(this).getSharedPreferences("member_id"));
        } else if (type.equals("4")) {//来访
            webHelp.loadUrl(Const.BASE + "api.php?c=h5&a=laifang&userid=" + new UserUtil(this).getSharedPreferences("member_id"));
        } else if (type.equals("5")) {//心动
            webHelp.loadUrl(Const.BASE + "api.php?c=h5&a=xindong&userid=" + new UserUtil(this).getSharedPreferences("member_id"));
        } else if (type.equals("6")) {//分享
            webHelp.loadUrl(Const.BASE + "api.php?c=h5&a=fenxiang&userid=" + new UserUtil(this).getSharedPreferences("member_id") + "&fromuserid=" + new UserUtil(this).getSharedPreferences("member_id"));
        }
    }

    @Override
    public BasePresenterImp createPresenter() {
        // This screen has no presenter; its content and actions come from the loaded page.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the WebView's own history and consumes the key; only when there is no
        // history does it fall through to the inherited handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webHelp.canGoBack()) {
            webHelp.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives messages the page sends through the bridge without naming a handler. The data must
     * be a JSON object with an integer "flg". Malformed JSON or a missing flg throws
     * JSONException, which is only printed, so the message is dropped. Calls with a null callback
     * function are ignored entirely, and unknown flg values do nothing.
     */
    class myHadlerCallBack extends DefaultHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (function != null) {
                ToolsUtil.print("----", "数据：" + data);
                int flg = 0;
                try {
                    JSONObject json = new JSONObject(data);
                    flg = json.getInt("flg");
                    ToolsUtil.print("----", "flg：" + flg);
                    if (flg == 999) {
                        finish();
                    } else if (flg == 4) {
                        // For flg 4 the page supplies the text to copy in "UrlStr". The toast is
                        // shown before getString runs, so it still appears when UrlStr is missing
                        // and the copy is skipped by the exception.
                        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        Toast.makeText(HelpActivity.this,
                                "复制成功", Toast.LENGTH_LONG).show();
                        myClip = ClipData.newPlainText("text", json.getString("UrlStr"));
                        myClipboard.setPrimaryClip(myClip);
                    } else if (flg == 399) {//分享
                        // True only when type is "6", so the type "1" page cannot open the share
                        // dialog even though it loads the same URL.
                        if (!type.equals("1") && type.equals("6")) {
                            mShowShare();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One listener is shared by all four platform buttons. Error and success dismiss the dialog
     * held in the field at that moment, while cancel only shows a toast and leaves the dialog
     * open.
     */
    PlatformActionListener callback = new PlatformActionListener() {
        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            dialog.dismiss();
            Toast.makeText(HelpActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            toast(("分享成功"));
            dialog.dismiss();
            // The reward request is sent only while "isFirstShare" is empty. The flag is set to
            // "1" only after a 200 reply, so a failed or rejected request leaves it empty and the
            // next successful share tries again.
            if (TextUtils.isEmpty(new UserUtil(HelpActivity.this).getSharedPreferences("isFirstShare"))) {
                Map<String, String> params = new HashMap<>();
                params.put("rdm", App.rdm);
                params.put("sign", App.sign);
                params.put("userid", new UserUtil(HelpActivity.this).getSharedPreferences("member_id"));
                params.put("p1", "3");
                OkHttpUtils
                        .post()
                        .url(Const.BASE + "api.php?c=user&a=joinvip")
                        .params(params)
                        .build()
                        .execute(new StringCallback() {

                            // Network failures are ignored, and the flag stays unset for a later
                            // retry.
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {

                                try {
                                    JSONObject json = new JSONObject(response);
                                    // "code" is read, then "message", before the 200 check. A
                                    // reply without "message" therefore throws and grants nothing,
                                    // even when the code is 200.
                                    int flg = json.getInt("code");
                                    json.getString("message");
                                    if (flg == 200) {
                                        toast("获赠三天会员");
                                        new UserUtil(HelpActivity.this).putSharedPreferences("isFirstShare", "1");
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
            Toast.makeText(HelpActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Initialises ShareSDK first, because the click handlers call ShareSDK.getPlatform, then
     * creates a fresh dialog and attaches its five buttons. All four platform buttons send the
     * same title, text, image and links built from the stored "shareCode". They differ only in the
     * target platform and the share type: 2 for QQ and QZone, 4 for the two WeChat targets.
     */
    public void mShowShare() {
        ShareSDK.initSDK(getContext());
        dialog = new ShareDialog(getContext());

        dialog.ll_QQ.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle(HelpActivity.this.getString(R.string.share));
                        sp.setTitleUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode")); //网友点进链接后，可以看到分享的详情
                        sp.setText("优爱婚恋100%实名认证，100%杜绝不良用户，相亲再也不用担心受怕了。");
                        sp.setShareType(2);
                        sp.setUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode"));
                        sp.setComment("优爱婚恋100%实名认证，100%杜绝不良用户，相亲再也不用担心受怕了。");
                        sp.setSite(getString(R.string.app_name));
                        sp.setSiteUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode"));
                        sp.setImageUrl(Const.BASE + "Public/Uploads/108.png");
                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
                        qq.setPlatformActionListener(callback);
                        qq.share(sp);
                    }
                }
        );
        dialog.ll_QZONE.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle(HelpActivity.this.getString(R.string.share));
                        sp.setTitleUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode")); //网友点进链接后，可以看到分享的详情
                        sp.setText("优爱婚恋100%实名认证，100%杜绝不良用户，相亲再也不用担心受怕了。");
                        sp.setShareType(2);
                        sp.setUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode"));
                        sp.setComment("优爱婚恋100%实名认证，100%杜绝不良用户，相亲再也不用担心受怕了。");
                        sp.setSite(getString(R.string.app_name));
                        sp.setSiteUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode"));
                        sp.setImageUrl(Const.BASE + "Public/Uploads/108.png");
                        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                        qzone.setPlatformActionListener(callback);
                        qzone.share(sp);
                    }
                }
        );
        dialog.ll_WECHAT.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle(HelpActivity.this.getString(R.string.share));
                        sp.setTitleUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode")); //网友点进链接后，可以看到分享的详情
                        sp.setText("优爱婚恋100%实名认证，100%杜绝不良用户，相亲再也不用担心受怕了。");
                        sp.setShareType(4);
                        sp.setUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode"));
                        sp.setComment("优爱婚恋100%实名认证，100%杜绝不良用户，相亲再也不用担心受怕了。");
                        sp.setSite(getString(R.string.app_name));
                        sp.setSiteUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode"));
                        sp.setImageUrl(Const.BASE + "Public/Uploads/108.png");
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        wechat.setPlatformActionListener(callback);
                        wechat.share(sp);
                    }
                }
        );
        dialog.ll_WECHATMOMENTS.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle(HelpActivity.this.getString(R.string.share));
                        sp.setTitleUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode")); //网友点进链接后，可以看到分享的详情
                        sp.setText("优爱婚恋100%实名认证，100%杜绝不良用户，相亲再也不用担心受怕了。");
                        sp.setShareType(4);
                        sp.setUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode"));
                        sp.setComment("优爱婚恋100%实名认证，100%杜绝不良用户，相亲再也不用担心受怕了。");
                        sp.setSite(getString(R.string.app_name));
                        sp.setSiteUrl(Const.BASE + "api.php?c=h5&a=saoma&ma=" + new UserUtil(getContext()).getSharedPreferences("shareCode"));
                        sp.setImageUrl(Const.BASE + "Public/Uploads/108.png");
                        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                        wechatMoments.setPlatformActionListener(callback);
                        wechatMoments.share(sp);
                    }
                }
        );
        dialog.copy.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The copy button closes the dialog first, then copies a qrcode link built
                        // from member_id rather than the shareCode link the platform buttons
                        // share; no share callback fires for it.
                        dialog.dismiss();
                        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        Toast.makeText(HelpActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                        myClip = ClipData.newPlainText("text", Const.BASE + "api.php?c=h5&a=qrcode&userid=" + new UserUtil(getContext()).getSharedPreferences("member_id"));
                        myClipboard.setPrimaryClip(myClip);
                    }
                }
        );
    }
}
