// Stand-in for JsBridge's DefaultHandler: the handler for messages that name no registered handler; answers nothing.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    public DefaultHandler() {
    }

    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
