/*
 * Shows the blacklist as a server H5 page in a JS-bridge web view, scoped by the stored member_id.
 * The only bridge message acted on is flg 999, which closes the activity; the back key steps
 * through web history before leaving.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.ui.widget.MyWebViewClient;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

//黑名单
public class BlackListActivity extends AppCompatActivity{
    private BridgeWebView webview;
    private Context mContext = this;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        webview = (BridgeWebView)findViewById(R.id.webview);
        //支持javascript
        webview.getSettings().setJavaScriptEnabled(true);
        // Messages the page sends without a named handler go to myHadlerCallBack.
        webview.setDefaultHandler(new myHadlerCallBack());
        webview.setWebViewClient(new MyWebViewClient(webview));
        String member_id = new UserUtil(mContext).getSharedPreferences("member_id");
        webview.loadUrl(Const.BASE + "api.php?c=h5&a=heimingdan"+
                        "&userid="+member_id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean resule = false;
        // As on the activity list screen, back navigates web history first and only falls through
        // to the normal Activity handling on the first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            resule = true;
        } else {
            resule = super.onKeyDown(keyCode, event);
        }
        return resule;
    }
    class myHadlerCallBack extends DefaultHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            // Messages without a callback function are skipped, though nothing is ever sent back
            // through it.
            if (function != null)
            {
                ToolsUtil.print("----","数据："+data);
                try
                {
                    // Malformed JSON or a missing flg is only logged by the catch below.
                    JSONObject json = new JSONObject(data);
                    int flg = json.getInt("flg");
                    ToolsUtil.print("----","flg："+flg);
                    switch (flg)
                    {
                        // Any flg other than 999 has no effect.
                        case 999:
                            finish();
                            break;
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
