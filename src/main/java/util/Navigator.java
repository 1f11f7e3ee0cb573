package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Navigation helpers for fragments and outside apps.
 */
public final class Navigator {

    /**
     * Returns to the screen the fragment was opened from.
     */
    public static void goBack(Fragment fragment) {
        // The pop runs asynchronously. With an empty back stack nothing happens.
        fragment.requireFragmentManager().popBackStack();
    }

    /**
     * Opens the address in the app that handles it: a store page in the store, a mail address in
     * the mail app.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no app handles the address.
        context.startActivity(intent);
    }
}
