package app.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import executor.TaskExecutor;

/**
 * A tracker whose state follows the platform's broadcasts, received only while it has listeners.
 */
abstract class BroadcastReceiverConstraintTracker<T> extends ConstraintTracker<T> {

    /**
     * One receiver instance per tracker, so stopping unregisters exactly what starting registered.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceive(intent);
        }
    };

    BroadcastReceiverConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    abstract IntentFilter getIntentFilter();

    abstract void onBroadcastReceive(Intent intent);

    /**
     * The last sticky broadcast that matches the filter, or null.
     */
    Intent getStickyIntent(IntentFilter filter) {
        // A null receiver registers nothing and only returns the current sticky intent.
        return context.registerReceiver(null, filter);
    }

    @Override
    public void onTrackerStarted() {
        // Registered only while the tracker runs. A matching sticky broadcast reaches the receiver
        // at once.
        context.registerReceiver(receiver, getIntentFilter());
    }

    @Override
    public void onTrackerStopped() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so a stop must follow a start.
        context.unregisterReceiver(receiver);
    }
}
