/*
 * Reports whether device storage is not low, turning false only after the platform's storage low
 * broadcast. computeState passes the same two-action filter to the sticky lookup as is used for
 * live listening, so the first value and later updates follow one rule.
 */
package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import executor.TaskExecutor;

/**
 * True unless the platform has said that the device storage is low.
 */
public class StorageNotLowTracker extends BroadcastReceiverConstraintTracker<Boolean> {

    StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public Boolean computeState() {
        Intent storage = getStickyIntent(getIntentFilter());
        // With no sticky broadcast yet, storage counts as fine, and only a last action of storage
        // low gives false.
        return storage == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(storage.getAction());
    }

    @Override
    IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_OK);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return filter;
    }

    @Override
    void onBroadcastReceive(Intent intent) {
        setState(!Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction()));
    }
}
