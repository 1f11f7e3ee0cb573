/*
 * Stand-in for the measurement service that app.analytics.AnalyticsBridgeImpl wraps, which no
 * registry here serves. Starts the service for the app, with data collection on unless
 * the settings bundle's "dataCollectionDefaultEnabled" says otherwise.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import measurement.AppMeasurement;

public class x2_2 {

    private final AppMeasurement measurement;

    private x2_2(AppMeasurement measurement) {
        this.measurement = measurement;
    }

    /**
     * The three strings are not used here; the bridge passes null for each.
     */
    public static x2_2 t(Context context, String first, String second, String third, Bundle settings) {
        return new x2_2(new AppMeasurement(settings.getBoolean("dataCollectionDefaultEnabled", true)));
    }

    public AppMeasurement u() {
        return measurement;
    }
}
