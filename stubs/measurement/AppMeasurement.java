/*
 * Stand-in for the measurement service that app.analytics.AnalyticsBridgeImpl wraps, which no
 * registry here serves. Events logged while measurement is enabled reach each registered
 * listener; while it is disabled they are dropped.
 */
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppMeasurement {

    private final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean enabled;

    public AppMeasurement(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMeasurementEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void registerOnMeasurementEventListener(OnEventListener listener) {
        listeners.add(listener);
    }

    public void logEvent(String origin, String name, Bundle params) {
        if (enabled) {
            for (OnEventListener listener : listeners) {
                listener.onEvent(origin, name, params);
            }
        }
    }

    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params);
    }
}
