// Stand-in for JsBridge's BridgeHandler: handles one message sent by the web page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
