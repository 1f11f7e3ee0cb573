/*
 * Tests the battery, storage and network trackers that ConstraintTrackers provides. Each listener
 * gets the current state when it is added, then one value for each change that a broadcast brings.
 * The tracker executor is Runnable::run, so callbacks run on the calling thread, and broadcast
 * idles the main looper so receivers have run before anything is asserted. states collects, in
 * order, every value given to the shared listener.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import constraints.ConstraintListener;
import dravalio.draw.project.AppRobolectricTest;

public class ConstraintTrackersTest extends AppRobolectricTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The supplied executor runs each task inline, so no background thread has to be waited for.
     */
    private final ConstraintTrackers trackers = ConstraintTrackers.getInstance(context, () -> Runnable::run);
    private final List<Boolean> states = new ArrayList<>();
    private final ConstraintListener<Boolean> listener = states::add;

    private void broadcast(String action) {
        context.sendBroadcast(new Intent(action));
        // Idling the main looper delivers the broadcast to the registered receivers before the
        // helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The scale is fixed at 100, so the level reads as a percentage, for example 10 of 100; a
     * plugged value of 0 means no power source.
     */
    private static Intent battery(int level, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    @Test
    public void chargingFollowsThePowerUntilTheLastListenerLeaves() {
        // The sticky intent is sent before the listener is added, so the tracker's first read sees
        // AC power and reports true.
        context.sendStickyBroadcast(battery(50, BatteryManager.BATTERY_PLUGGED_AC));
        BatteryChargingTracker tracker = trackers.getBatteryChargingTracker();
        tracker.addListener(listener);
        broadcast(Intent.ACTION_POWER_DISCONNECTED);

        List<Boolean> second = new ArrayList<>();
        ConstraintListener<Boolean> secondListener = second::add;
        // A late listener gets only the current state, false, while the first listener holds both
        // values.
        tracker.addListener(secondListener);
        assertEquals("[false]", second.toString());
        assertEquals("[true, false]", states.toString());

        tracker.removeListener(listener);
        // While one listener remains the tracker keeps its single receiver; removing the last one
        // unregisters it.
        assertEquals(1, shadowOf(context).getRegisteredReceivers().size());
        tracker.removeListener(secondListener);
        assertEquals(0, shadowOf(context).getRegisteredReceivers().size());
    }

    @Test
    public void batteryNotLowFollowsLowAndOkay() {
        // A level of 10 of 100 gives false first, then ACTION_BATTERY_OKAY flips the state to
        // true.
        context.sendStickyBroadcast(battery(10, 0));
        trackers.getBatteryNotLowTracker().addListener(listener);
        broadcast(Intent.ACTION_BATTERY_OKAY);
        assertEquals("[false, true]", states.toString());
    }

    @Test
    public void storageNotLowFollowsLowAndOk() {
        // No storage-low broadcast is pending at the start, so the first value is true and the low
        // broadcast then gives false.
        trackers.getStorageNotLowTracker().addListener(listener);
        broadcast(Intent.ACTION_DEVICE_STORAGE_LOW);
        assertEquals("[true, false]", states.toString());
    }

    @Test
    public void networkFollowsTheActiveNetwork() {
        trackers.getNetworkStateTracker().addListener(listener);
        // A null active network makes the connectivity broadcast report false, after the shadow's
        // default network gave true.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals("[true, false]", states.toString());
    }
}
