/*
 * Wires the ironSource rewarded-video events to an AdsCallback and then starts the SDK for that ad
 * unit. The listener is registered before init. Of its seven events, only open, reward and close
 * reach the callback; availability, show failure and clicks are dropped.
 */
package com.bz.idolworld.library;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

/**
 * Readies the rewarded-video unit of the given app key and passes its open, reward and close to the
 * AdsCallback.
 */
public class AdsService {
    public void Init(Activity activity, String adId, AdsCallback callback) {
        // Registered before IronSource.init, so the listener is already in place for any event the
        // SDK reports once it starts.
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override
            public void onAdAvailable(AdInfo adInfo) {
            }

            @Override
            public void onAdUnavailable() {
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                callback.onRewardedVideoAdOpened();
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                // Only the placement's reward name is passed on; the placement's other data and
                // the AdInfo stay here.
                callback.onRewardedVideoAdRewarded(placement.getRewardName());
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                callback.onRewardedVideoAdClosed();
            }
        });
        // Only the rewarded-video unit is initialized, and the completion listener just logs.
        IronSource.init(activity, adId, () -> Log.d("AdsService", "onInitializationComplete"), IronSource.AD_UNIT.REWARDED_VIDEO);
    }
}
