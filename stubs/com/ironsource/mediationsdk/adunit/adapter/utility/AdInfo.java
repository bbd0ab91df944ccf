package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Stand-in for IronSource's description of a loaded ad: the IronSource stand-in makes one per
 * rewarded video it loads; the app reads nothing from it.
 */
public class AdInfo {
}
