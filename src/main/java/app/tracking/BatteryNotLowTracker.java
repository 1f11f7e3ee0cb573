/*
 * Reports whether the battery is not low, where low means unplugged with a charge fraction at or
 * under 0.15. The first value comes from the sticky battery broadcast. While the tracker is
 * started, the platform's battery okay and battery low broadcasts set the state instead of the
 * level being recomputed.
 */
package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import executor.TaskExecutor;

/**
 * True unless the battery is low: at or under 15% and not plugged in.
 */
public class BatteryNotLowTracker extends BroadcastReceiverConstraintTracker<Boolean> {

    private static final float LOW_LEVEL = 0.15f;

    BatteryNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public Boolean computeState() {
        Intent battery = getStickyIntent(new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // No sticky intent, or any power source plugged in, counts as not low, so a charging
        // device never reports low here.
        if (battery == null || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0) {
            return true;
        }

        // Level over scale gives a fraction: 14 of 100 gives 0.14, which is low, and 16 of 100
        // gives 0.16, which is not.
        float level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level > LOW_LEVEL;
    }

    @Override
    IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        return filter;
    }

    @Override
    void onBroadcastReceive(Intent intent) {
        // The filter holds only okay and low, so any other action here is the low broadcast and
        // gives false.
        setState(Intent.ACTION_BATTERY_OKAY.equals(intent.getAction()));
    }
}
