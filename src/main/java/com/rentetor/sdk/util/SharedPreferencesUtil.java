/*
 * Saves and reads strings in one private preferences file, each value under its own key.
 */
package com.rentetor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values the SDK keeps between runs, such as the bill server address.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "uniu_sdk";

    public static void saveValue(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // getValue right after already sees it.
        sp.edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }
}
