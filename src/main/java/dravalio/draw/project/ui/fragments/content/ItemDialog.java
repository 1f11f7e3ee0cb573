/*
 * Wraps one confirm dialog built at construction. show stores a media item and opens the dialog,
 * OK hands that item to the listener, Cancel only closes it, and the neutral button starts a
 * premium purchase. dismissDialog drops the listener and the item, after which show does nothing.
 */
package dravalio.draw.project.ui.fragments.content;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import model.MediaItem;

import dravalio.draw.project.App;
import dravalio.draw.wow.daggers.R;

public class ItemDialog {
    private AlertDialog dialog;
    private ItemListener listener;
    private MediaItem pendingItem;

    public ItemDialog(Context context, int titleResId, int messageResId, ItemListener listener) {
        this.listener = listener;

        dialog = new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Skips the callback when no item was passed to show.
                    if (pendingItem != null) {
                        this.listener.onSelected(pendingItem);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton(R.string.premium, (dialog, which) -> {
                    ((App) context.getApplicationContext()).premiumManager.purchasePremium();
                })
                .create();
    }

    public void dismissDialog() {
        listener = null;
        pendingItem = null;

        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = null;
    }

    public void show(MediaItem item) {
        // Each call replaces the pending item, so OK reports the item from the latest show.
        pendingItem = item;

        if (dialog != null) {
            dialog.show();
        }
    }

    interface ItemListener {
        void onSelected(MediaItem item);
    }
}
