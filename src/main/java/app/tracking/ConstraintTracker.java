/*
 * Tracks one piece of device state of type T and pushes its changes to a set of listeners. Adding
 * the first listener runs computeState and onTrackerStarted, and removing the last runs
 * onTrackerStopped, so subclasses watch the state only while someone listens. Subclasses call
 * setState on a change, and listeners are then told on the task executor.
 */
package app.tracking;

import android.content.Context;

import constraints.ConstraintListener;
import executor.TaskExecutor;
import logging.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker<T> {
    
    private static final String TAG = Logger.createTag("ConstraintTracker");
    
    protected final Context context;
    protected final TaskExecutor taskExecutor;
    private final Set<ConstraintListener<T>> listeners = new LinkedHashSet<>();
    private final Object lock = new Object();
    T currentState;
    
    ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        // Keeps the application context, so a tracker never holds on to the context it was given.
        this.context = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }
    
    public void addListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            if (listeners.add(listener)) {
                if (listeners.size() == 1) {
                    currentState = computeState();
                    Logger.get().debug(TAG, String.format("%s: initial state = %s", getClass().getSimpleName(), currentState));
                    onTrackerStarted();
                }
                
                // Each newly added listener gets the current state at once, inside the lock;
                // adding the same listener twice does nothing.
                listener.onConstraintChanged(currentState);
            }
        }
    }
    
    public abstract T computeState();
    
    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                onTrackerStopped();
            }
        }
    }
    
    public abstract void onTrackerStarted();
    
    public abstract void onTrackerStopped();
    
    public void setState(final T newState) {
        synchronized (lock) {
            // Skips the update when the new value is the same object as the current one or equal
            // to it; the null check keeps equals from being called on null.
            if (currentState != newState && (currentState == null || !currentState.equals(newState))) {
                currentState = newState;
                // The listeners are copied so that later add or remove calls do not affect the
                // executor's loop.
                final List<ConstraintListener<T>> snapshot = new ArrayList<>(listeners);
                
                taskExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (ConstraintListener<T> listener : snapshot) {
                            listener.onConstraintChanged(currentState);
                        }
                    }
                });
            }
        }
    }
    
}
