/*
 * Implements the analytics bridge as a process-wide singleton that wraps an AppMeasurement object.
 * getInstance builds it once under the class lock and, for the default app, wires data-collection
 * change events into the measurement's enabled flag. registerListener keeps at most one listener
 * object per origin in a concurrent map. logEvent passes a bundle through three checks and one
 * further call before handing it to measurement.logEvent.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.x2_2;
import com.google.firebase.analytics.connector.internal.f_2;
import com.google.firebase.FirebaseApp;

import com.google.firebase.events.Subscriber;
import measurement.AppMeasurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsBridgeImpl implements AnalyticsBridge {

    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully published
     * instance; it is written only inside the class lock.
     */
    private static volatile AnalyticsBridge instance;
    /**
     * Keyed by origin and holding the listener objects built in registerListener; being a
     * ConcurrentHashMap, reads and puts need no class lock.
     */
    final Map<String, Object> listeners;
    final AppMeasurement measurement;

    /**
     * Package-private, so callers outside the package go through getInstance; a null measurement
     * is rejected before any field is set.
     */
    AnalyticsBridgeImpl(AppMeasurement measurement) {
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
        this.listeners = new ConcurrentHashMap<>();
    }

    /**
     * Returns the singleton instance of {@link AnalyticsBridge} if already loaded, otherwise creates
     * it.
     *
     * @param app               the {@link FirebaseApp} of the application.
     * @param cx                the {@link Context} of the application.
     * @param subscriber        the {@link Subscriber} instance.
     * @return the configured {@link AnalyticsBridge} instance.
     */
    public static AnalyticsBridge getInstance(FirebaseApp app, Context cx, Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(cx);
        Preconditions.checkNotNull(subscriber);
        // All four checks run on every call, even once the instance exists, so null arguments
        // always fail fast.
        Preconditions.checkNotNull(cx.getApplicationContext());
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops a thread that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (AnalyticsBridgeImpl.class) {
                if (instance == null) {
                    // A capacity of one fits the single flag this bundle may carry.
                    Bundle bundle1 = new Bundle(1);
                    if (app.isDefaultApp()) {
                        // Subscribed only when app.isDefaultApp() is true. Each change event runs inline through
                        // Runnable::run, under the same class lock used while creating the
                        // instance.
                        subscriber.subscribe(com.google.firebase.DataCollectionDefaultChange.class, Runnable::run, event
                                -> {
                            boolean enabled = event.getPayload().enabled;
                            // Takes the class lock, so the update cannot interleave with
                            // getInstance assigning the instance; checkNotNull turns a missing
                            // instance into an exception rather than a silent skip.
                            synchronized (AnalyticsBridgeImpl.class) {
                                ((AnalyticsBridgeImpl) Preconditions.checkNotNull(instance)).measurement.setMeasurementEnabled(enabled);
                            }
                        });
                        // The flag is added only in the isDefaultApp() branch; otherwise the bundle goes out
                        // empty.
                        bundle1.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }
                    // The context and the bundle are the only non-null arguments passed; the
                    // resulting measurement is wrapped and published as the singleton.
                    instance = new AnalyticsBridgeImpl(x2_2.t(cx, null, null, null, bundle1).u());
                }
            }
        }
        return instance;
    }

    /**
     * True only for a non-empty origin whose map entry exists and is not null; an empty origin
     * never counts as having a listener, and a null origin throws.
     */
    private boolean hasListener(String origin) {
        return !origin.isEmpty() && listeners.containsKey(origin) && listeners.get(origin) != null;
    }

    @Override
    public ListenerRegistration registerListener(String origin, EventCallback callback) {
        // The callback is checked first, so a null callback throws even for an origin that would
        // be rejected.
        Preconditions.checkNotNull(callback);
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
            return null;
        }
        // An origin that already has a listener keeps it; the new callback is dropped and null is
        // returned.
        if (hasListener(origin)) {
            return null;
        }
        // Only three origins produce a listener: "fiam" gets a d_2, while "crash" and "clx" both
        // get an f_2; any other origin gives null and nothing is stored.
        Object listener =
                "fiam".equals(origin)
                        ? new com.google.firebase.analytics.connector.internal.d_2(measurement, callback) :
                        "crash".equals(origin) ||
                                "clx".equals(origin)
                                ? new f_2(measurement, callback) : null;

        if (listener != null) {
            listeners.put(origin, listener);
            // The returned handle has no members, so callers can only tell from null or non-null
            // whether registration succeeded.
            return new ListenerRegistration() {
            };
        }
        return null;
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {

        // Replacing null with an empty bundle before the checks means every later call receives a
        // non-null bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // A failed check ends the call silently, with nothing logged and no error for the caller;
        // the checks run on origin, then on name with bundle, then on all three together.
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.b(name, bundle)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.d(origin, name, bundle)) {
            return;
        }

        // Runs only after all three checks pass, on the same bundle that is then logged, so any
        // change it makes to the bundle reaches measurement.logEvent.
        com.google.firebase.analytics.connector.internal.b_2.f(origin, name, bundle);
        measurement.logEvent(origin, name, bundle);
    }

}
