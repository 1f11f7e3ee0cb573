/*
 * Stand-in for the measurement service that app.analytics.AnalyticsBridgeImpl wraps, which no
 * registry here serves. The crash and clx listener: passes on every event, under event code
 * 2, with the event name in the bundle.
 */
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import app.analytics.AnalyticsBridge;
import measurement.AppMeasurement;

public final class f_2 {

    static final int EVENT = 2;

    public f_2(AppMeasurement measurement, AnalyticsBridge.EventCallback callback) {
        measurement.registerOnMeasurementEventListener((origin, name, params) -> callback.onEvent(EVENT, withName(name, params)));
    }

    static Bundle withName(String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("name", name);
        return event;
    }
}
