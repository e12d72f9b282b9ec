package com.ixvafen.xunta.utils;

import android.util.Log;

/**
 * Debug logging used by the presenters and screens.
 */
public class ToolsUtil {

    /**
     * Writes msg to the debug log under tag. Some messages carry account data (phone, rdm,
     * sign), so nothing is written unless the tag's debug level is switched on, e.g. with
     * `adb shell setprop log.tag.---- DEBUG`.
     */
    public static void print(String tag, String msg) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }
}
