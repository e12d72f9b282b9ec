// Stand-in for Meiqia's OnClientInfoCallback: the outcome of setting the client info.
package com.meiqia.core.callback;

public interface OnClientInfoCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
