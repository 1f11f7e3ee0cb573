/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: written from the calls of
 * app.core.AdManager. The reward of a rewarded ad.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
