// Stand-in for Meiqia's MQManager: no customer-service backend here. The client info is kept (readable by tests)
// and setClientInfo reports onSuccess on the main thread.
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnClientInfoCallback;

import java.util.HashMap;
import java.util.Map;

public class MQManager {

    private static final MQManager INSTANCE = new MQManager();
    private final Map<String, String> clientInfo = new HashMap<>();

    public static MQManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setClientInfo(Map<String, String> info, final OnClientInfoCallback callback) {
        synchronized (clientInfo) {
            if (info != null) clientInfo.putAll(info);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    /** A copy of the client info set so far (test hook). */
    public Map<String, String> getClientInfo() {
        synchronized (clientInfo) {
            return new HashMap<>(clientInfo);
        }
    }
}
