package com.rentetor.multisdklibrary.sdk.utils;

import android.util.Log;

/**
 * The SDK's log: every line at error level, on unless setDebug(false).
 */
public class UniuSDkLoger {
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }
}
