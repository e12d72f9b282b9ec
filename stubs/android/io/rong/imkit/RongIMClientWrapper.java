// Stand-in for RongCloud IMKit's RongIMClientWrapper: keeps the connection-status listener; a test fires a
// status change through notifyConnectionStatus.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;

public class RongIMClientWrapper {

    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static RongIMClient.ConnectionStatusListener getConnectionStatusListener() {
        return connectionStatusListener;
    }

    /** Test hook: delivers a connection-status change to the kept listener on the main thread. */
    public static void notifyConnectionStatus(final RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RongIMClient.ConnectionStatusListener listener = connectionStatusListener;
                if (listener != null) listener.onChanged(status);
            }
        });
    }
}
