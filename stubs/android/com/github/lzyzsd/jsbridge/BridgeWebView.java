// Stand-in for JsBridge's BridgeWebView: a WebView with named handlers and a default handler. The page reaches
// them through a JavaScript interface: window.WebViewJavascriptBridge.send(data[, cb]) /
// .callHandler(name, data[, cb]) (a small script added by BridgeWebViewClient when a page finishes loading), or
// directly JsBridgeNative.send(json) with json = {"handlerName"?: ..., "data": ..., "callbackId"?: ...} (a JSON
// text without a "data" key is itself the data). Handlers run on the main thread with a non-null CallBackFunction.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** Name of the JavaScript interface object the page sees. */
    public static final String JS_INTERFACE = "JsBridgeNative";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null) handlers.put(handlerName, handler);
    }

    /** The page's side: the object added with addJavascriptInterface under JS_INTERFACE. */
    public class JsInterface {
        @JavascriptInterface
        public void send(String message) {
            String handlerName = null;
            String data = message;
            String callbackId = null;
            try {
                JSONObject json = new JSONObject(message);
                if (json.has("data") || json.has("handlerName")) {
                    handlerName = json.isNull("handlerName") ? null : json.optString("handlerName", null);
                    callbackId = json.isNull("callbackId") ? null : json.optString("callbackId", null);
                    Object d = json.opt("data");
                    data = d == null || d == JSONObject.NULL ? null : d.toString();
                }
            } catch (JSONException notAnEnvelope) {
                // a non-JSON message is passed on as it is
            }
            dispatch(handlerName, data, callbackId);
        }
    }

    private void dispatch(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler h = handlerName != null && handlers.containsKey(handlerName) ? handlers.get(handlerName) : defaultHandler;
                if (h != null) h.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String answer) {
                        if (callbackId != null) respond(callbackId, answer);
                    }
                });
            }
        });
    }

    private void respond(String callbackId, String answer) {
        final String script = "window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleResponse("
                + JSONObject.quote(callbackId) + "," + (answer == null ? "null" : JSONObject.quote(answer)) + ");";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                runScript(script);
            }
        });
    }

    void runScript(String script) {
        if (Build.VERSION.SDK_INT >= 19) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }
}
