/*
 * Hands the bridge web view to BridgeWebViewClient and adds no behaviour of its own.
 */
package com.ixvafen.xunta.ui.widget;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class MyWebViewClient extends BridgeWebViewClient {
    public MyWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
