/*
 * Receives rewarded-video ad events: opening, closing, and the granted reward string.
 */
package com.bz.idolworld.library;

public interface AdsCallback {
    public void onRewardedVideoAdClosed();
    public void onRewardedVideoAdOpened();
    public void onRewardedVideoAdRewarded(String reward);
}
