/*
 * Reports whether the device is on external power as a Boolean state. computeState reads the
 * sticky battery broadcast once for a first value. While the tracker is started, the power
 * connected and disconnected broadcasts set the state directly, without reading the battery again.
 */
package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import executor.TaskExecutor;

/**
 * True while the device is plugged in to a power source.
 */
public class BatteryChargingTracker extends BroadcastReceiverConstraintTracker<Boolean> {

    BatteryChargingTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public Boolean computeState() {
        Intent battery = getStickyIntent(new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing sticky intent counts as not charging. EXTRA_PLUGGED is 0 on battery and a
        // nonzero source code otherwise, so any source, such as USB or AC, gives true.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    @Override
    IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        return filter;
    }

    @Override
    void onBroadcastReceive(Intent intent) {
        // Only the two filtered actions arrive here, so anything but connected is read as
        // disconnected.
        setState(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
    }
}
