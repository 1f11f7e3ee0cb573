/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: written from the calls of
 * app.core.AdManager. Called when a rewarded ad grants its reward.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem reward);
}
