/*
 * Reports whether there is an active, connected network. Unlike the battery trackers, each
 * connectivity broadcast triggers a fresh query of the connectivity service, and the broadcast's
 * extras are not read. The state therefore always equals what computeState returns at that moment.
 */
package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import executor.TaskExecutor;

/**
 * True while the device has a connected network.
 */
public class NetworkStateTracker extends BroadcastReceiverConstraintTracker<Boolean> {

    NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public Boolean computeState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives false. An active network counts only once isConnected is true,
        // not while it is still connecting.
        return network != null && network.isConnected();
    }

    @Override
    IntentFilter getIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    void onBroadcastReceive(Intent intent) {
        // The broadcast only signals that something changed, and the value itself comes from the
        // service.
        setState(computeState());
    }
}
