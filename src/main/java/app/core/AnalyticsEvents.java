/*
 * Static helpers that each log one fixed-name Firebase Analytics event. Only logSelectApp and
 * logSelectItem attach parameters.
 */
package app.core;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsEvents {

    public static void logSelectApp(FirebaseAnalytics analytics, String packageName) {
        Bundle params = new Bundle();
        // Logs the given package name as is.
        params.putString("package_name", packageName);
        analytics.logEvent("select_app", params);
    }

    public static void logSelectApps(FirebaseAnalytics analytics) {
        analytics.logEvent("select_apps", null);
    }

    public static void logSelectCancelRate(FirebaseAnalytics analytics) {
        analytics.logEvent("select_cancel_rate", null);
    }

    public static void logSelectFeedback(FirebaseAnalytics analytics) {
        analytics.logEvent("select_feedback", null);
    }

    public static void logSelectPolicy(FirebaseAnalytics analytics) {
        analytics.logEvent("select_policy", null);
    }

    public static void logSelectRate(FirebaseAnalytics analytics) {
        analytics.logEvent("select_rate", null);
    }

    public static void logSelectShare(FirebaseAnalytics analytics) {
        analytics.logEvent("select_share", null);
    }

    public static void logSelectItem(FirebaseAnalytics analytics, int category) {
        Bundle params = new Bundle();
        // The id is "T" followed by the category number, so category 3 becomes "T3". The list name
        // is always "tutorials".
        params.putString("item_list_id", "T" + category);
        params.putString("item_list_name", "tutorials");
        analytics.logEvent("select_item", params);
    }
}
