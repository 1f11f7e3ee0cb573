/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: written from the calls of
 * app.core.AdManager. An error of an ad request or show.
 */
package com.google.android.gms.ads;

public class AdError {
}
