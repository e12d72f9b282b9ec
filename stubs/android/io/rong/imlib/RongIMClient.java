// Stand-in for RongCloud IMLib's RongIMClient: the callback and status types the app's code implements.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        /**
         * Only UNKNOWN here; RongCloud's ErrorCode defines many specific codes.
         */
        UNKNOWN
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
