/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: written from the calls of
 * app.core.AdManager. Follows a full screen ad as it shows.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
