/*
 * Lazily created shared holder that builds and exposes the ad, attribution and analytics services.
 * Init stores the activity and sets up Firebase at once; InitAds and InitAppflyer must follow Init
 * because they pass that stored activity on. Each Init method replaces the previous service with a
 * new one.
 */
package com.bz.idolworld.library;

import android.app.Activity;

public class LibHelper {
    private static LibHelper mInstace;
    private AdsService mAdsService;
    private AppflyerService mAppflyerService;
    private FirebaseService mFirebaseService;

    private Activity mActivity;

    public LibHelper() {
    }

    /**
     * Returns null until InitAppflyer has run; getmAdsService is likewise null until InitAds.
     */
    public AppflyerService getmAppflyerService() {
        return mAppflyerService;
    }

    public AdsService getmAdsService() {
        return mAdsService;
    }

    public FirebaseService getmFirebaseService() {
        return mFirebaseService;
    }

    /**
     * Creates the instance on the first call and returns that same one afterward.
     */
    public static LibHelper getInstance() {
        if (mInstace == null)
            mInstace = new LibHelper();
        return mInstace;
    }

    public void Init(Activity activity) {
        mActivity = activity;
        InitFirebase();
    }

    public void InitAds(String adId, AdsCallback callback) {
        mAdsService = new AdsService();
        mAdsService.Init(mActivity, adId, callback);
    }

    public void InitFirebase() {
        mFirebaseService = new FirebaseService();
        mFirebaseService.Init(mActivity);
    }

    public void InitAppflyer(String adId, boolean isDebug) {
        mAppflyerService = new AppflyerService();
        mAppflyerService.Init(adId, mActivity, isDebug);
    }
}
