/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: written from the calls of
 * app.core.AdManager. An ad that could not load.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
