/*
 * Stand-in for the measurement service that app.analytics.AnalyticsBridgeImpl wraps, which no
 * registry here serves. The in-app messaging listener: passes on the events of the other
 * origins, under event code 1, with the event name in the bundle.
 */
package com.google.firebase.analytics.connector.internal;

import app.analytics.AnalyticsBridge;
import measurement.AppMeasurement;

public final class d_2 {

    static final int EVENT = 1;

    public d_2(AppMeasurement measurement, AnalyticsBridge.EventCallback callback) {
        measurement.registerOnMeasurementEventListener((origin, name, params) -> {
            if (!"fiam".equals(origin)) {
                callback.onEvent(EVENT, f_2.withName(name, params));
            }
        });
    }
}
