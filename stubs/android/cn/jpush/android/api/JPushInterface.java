// Stand-in for JPush's JPushInterface: no push service here. The alias and the push on/off state are kept
// (readable by tests); setAlias reports through its TagAliasCallback on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    /** Key of a pushed message's JSON extras in the broadcast Bundle. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile String alias;
    private static volatile boolean pushStopped;
    private static volatile CustomPushNotificationBuilder notificationBuilder;

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.gotResult(0, newAlias, Collections.unmodifiableSet(new HashSet<String>()));
            }
        });
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void setDefaultPushNotificationBuilder(CustomPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    /** The alias last set (test hook). */
    public static String getAlias() {
        return alias;
    }

    /** The builder last passed to setDefaultPushNotificationBuilder (test hook). */
    public static CustomPushNotificationBuilder getDefaultPushNotificationBuilder() {
        return notificationBuilder;
    }
}
