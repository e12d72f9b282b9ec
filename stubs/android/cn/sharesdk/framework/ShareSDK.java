// Stand-in for ShareSDK's ShareSDK entry point: hands out one stand-in Platform per platform name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static void initSDK(Context context) {
        // nothing to set up: the stand-in needs no app key
    }

    public static Platform getPlatform(String name) {
        synchronized (PLATFORMS) {
            Platform platform = PLATFORMS.get(name);
            if (platform == null) {
                platform = new Platform(name);
                PLATFORMS.put(name, platform);
            }
            return platform;
        }
    }
}
