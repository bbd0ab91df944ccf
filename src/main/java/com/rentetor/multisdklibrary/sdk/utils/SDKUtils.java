package com.rentetor.multisdklibrary.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the application's meta-data settings from the manifest.
 */
public class SDKUtils {

    /**
     * The value as text (numbers too, e.g. uniupid), or null when the key is absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            UniuSDkLoger.e("SDKUtils", "getMetaData " + key + ": " + e);
            return null;
        }
    }
}
