package com.ironsource.mediationsdk.sdk;

/**
 * Stand-in for IronSource's init listener: the IronSource stand-in calls it when init is done.
 */
public interface InitializationListener {
    void onInitializationComplete();
}
