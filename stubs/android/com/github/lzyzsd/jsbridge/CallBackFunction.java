// Stand-in for JsBridge's CallBackFunction: answers a page's message (reaches the page's callback, if it gave one).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
