package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the IronSource ads SDK: no ad network is reached and nothing is earned. init with the
 * rewarded-video unit loads one video, ready once the main thread has run its queued work; before
 * init none is ready. Showing the ready video plays it at once: opened, the impression (revenue 0),
 * rewarded, closed; then the next video loads the same way. Showing with none ready fails.
 */
public class IronSource {
    private static final String TAG = "IronSource";

    public enum AD_UNIT {
        REWARDED_VIDEO
    }

    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static LevelPlayRewardedVideoListener rewardedListener;
    private static AdInfo readyVideo;

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void init(Activity activity, String appKey, InitializationListener listener, AD_UNIT... adUnits) {
        Log.i(TAG, "init " + appKey + " " + Arrays.toString(adUnits) + " in " + activity.getLocalClassName());
        listener.onInitializationComplete();
        if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            loadRewardedVideo();
        }
    }

    private static void loadRewardedVideo() {
        new Handler(Looper.getMainLooper()).post(() -> {
            readyVideo = new AdInfo();
            rewardedListener.onAdAvailable(readyVideo);
        });
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getLocalClassName());
    }

    public static boolean isRewardedVideoAvailable() {
        return readyVideo != null;
    }

    public static void showRewardedVideo() {
        AdInfo video = readyVideo;
        if (video == null) {
            rewardedListener.onAdShowFailed(new IronSourceError(509, "Show Fail - No ads to show"), null);
            return;
        }
        readyVideo = null;
        rewardedListener.onAdOpened(video);
        for (ImpressionDataListener listener : impressionListeners) {
            listener.onImpressionSuccess(new ImpressionData("ironSource", "rewarded_video", "Default", 0.0));
        }
        rewardedListener.onAdRewarded(new Placement("Virtual Item"), video);
        rewardedListener.onAdClosed(video);
        loadRewardedVideo();
    }
}
