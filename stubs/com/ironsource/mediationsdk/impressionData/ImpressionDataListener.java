package com.ironsource.mediationsdk.impressionData;

/**
 * Stand-in for IronSource's impression listener: the IronSource stand-in calls it for each shown ad.
 */
public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
