/*
 * Wraps the AppsFlyer SDK singleton: Init starts tracking and caches the device's AppsFlyer ID,
 * and GetAppflyerId and LogEvent depend on state it sets, so Init must run first.
 */
package com.bz.idolworld.library;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class AppflyerService {
    private String mAppflyerId;
    private Context mContext;

    public void Init(String devKey, Activity activity, boolean isDebug) {
        // Kept so that LogEvent reuses the application context rather than the activity.
        mContext = activity.getApplicationContext();
        AppsFlyerLib.getInstance().init(devKey, null, mContext);
        AppsFlyerLib.getInstance().start(mContext);
        AppsFlyerLib.getInstance().setDebugLog(isDebug);
        // Read once here, so GetAppflyerId returns this cached value.
        mAppflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(mContext);
    }

    public String GetAppflyerId() { return mAppflyerId; }

    public void LogEvent(String eventName, Map<String, Object> params) {
        AppsFlyerLib.getInstance().logEvent(mContext, eventName, params);
    }
}
