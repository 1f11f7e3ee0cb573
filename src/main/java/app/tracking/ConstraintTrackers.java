/*
 * Holds one instance each of four constraint trackers, created together and shared process-wide
 * through a synchronized singleton, all built from the application context and the executor given
 * on the first getInstance call.
 */
package app.tracking;

import android.content.Context;

import executor.TaskExecutor;

public class ConstraintTrackers {

    private static ConstraintTrackers instance;
    /**
     * All four fields are set once in the constructor and afterwards only read through the
     * getters.
     */
    private BatteryChargingTracker batteryChargingTracker;
    private BatteryNotLowTracker batteryNotLowTracker;
    private NetworkStateTracker networkStateTracker;
    private StorageNotLowTracker storageNotLowTracker;

    private ConstraintTrackers(Context context, TaskExecutor internalTaskExecutor) {
        Context appContext = context.getApplicationContext();
        batteryChargingTracker = new BatteryChargingTracker(appContext, internalTaskExecutor);
        batteryNotLowTracker = new BatteryNotLowTracker(appContext, internalTaskExecutor);
        networkStateTracker = new NetworkStateTracker(appContext, internalTaskExecutor);
        storageNotLowTracker = new StorageNotLowTracker(appContext, internalTaskExecutor);
    }

    /**
     * Only the first call's context and executor are used; later calls return the same object and
     * ignore their arguments.
     */
    public static synchronized ConstraintTrackers getInstance(Context context,
                                                              TaskExecutor internalTaskExecutor) {
        if (instance == null) {
            instance = new ConstraintTrackers(context, internalTaskExecutor);
        }
        return instance;
    }

    public BatteryChargingTracker getBatteryChargingTracker() {
        return batteryChargingTracker;
    }

    public BatteryNotLowTracker getBatteryNotLowTracker() {
        return batteryNotLowTracker;
    }

    public NetworkStateTracker getNetworkStateTracker() {
        return networkStateTracker;
    }

    public StorageNotLowTracker getStorageNotLowTracker() {
        return storageNotLowTracker;
    }
}
