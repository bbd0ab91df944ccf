package com.ironsource.mediationsdk.model;

/**
 * Stand-in for IronSource's ad placement: the name of the reward a rewarded video gives.
 */
public class Placement {
    private final String rewardName;

    public Placement(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRewardName() {
        return rewardName;
    }
}
