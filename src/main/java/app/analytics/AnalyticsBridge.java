package app.analytics;

import android.os.Bundle;

/**
 * Logs analytics events and registers listeners for event origins.
 */
public interface AnalyticsBridge {
    /**
     * Receives events for a registered origin.
     */
    interface EventCallback {
        /**
         * Called when an event is delivered to this callback.
         *
         * @param origin     an int identifying the event
         * @param parameters a Bundle containing the event's parameters and values
         */
        void onEvent(int origin, Bundle parameters);
    }

    /**
     * Handle returned when a listener has been registered.
     */
    interface ListenerRegistration {
    }

    /**
     * Registers an {@link EventCallback} for the specified origin.
     * Returns null if the origin is not supported or already has a listener.
     *
     * @param origin   A String representing the origin to be listened to.
     * @param callback A {@link EventCallback} to trigger when the event occurs. Must not be null.
     */
    ListenerRegistration registerListener(String origin, EventCallback callback);

    /**
     * Logs an app event. A null bundle is treated as empty; events that fail validation are dropped.
     *
     * @param origin     A String representing the origin of the event
     * @param name       A String representing the name of the event
     * @param parameters The Bundle containing the event's parameters and values
     */
    void logEvent(String origin, String name, Bundle parameters);
}
