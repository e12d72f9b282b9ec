// Stand-in for JsBridge's BridgeWebViewClient: when a page finishes loading it adds the small script that gives
// the page window.WebViewJavascriptBridge (send / callHandler) on top of BridgeWebView's JavaScript interface.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0;"
            + "function post(h,d,cb){var m={data:(d===undefined||d===null)?null:(typeof d==='string'?d:JSON.stringify(d))};"
            + "if(h)m.handlerName=h;if(typeof cb==='function'){m.callbackId='cb_'+(++n);cbs[m.callbackId]=cb;}"
            + BridgeWebView.JS_INTERFACE + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={init:function(){},registerHandler:function(){},"
            + "send:function(d,cb){post(null,d,cb);},callHandler:function(h,d,cb){post(h,d,cb);},"
            + "_handleResponse:function(id,d){var f=cbs[id];if(f){delete cbs[id];f(d);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.runScript(BRIDGE_SCRIPT);
    }
}
