/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: written from the calls of
 * app.core.AdManager. A request for one ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
