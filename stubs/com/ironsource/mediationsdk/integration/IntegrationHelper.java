package com.ironsource.mediationsdk.integration;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for IronSource's integration check: there are no network adapters to verify, so it
 * checks and logs that the manifest asks for the one permission ads need.
 */
public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        String[] requested = null;
        try {
            requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("IntegrationHelper", e.toString());
        }
        boolean internet = requested != null && Arrays.asList(requested).contains(Manifest.permission.INTERNET);
        Log.i("IntegrationHelper", "android.permission.INTERNET - " + (internet ? "VERIFIED" : "MISSING"));
    }
}
