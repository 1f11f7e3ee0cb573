/*
 * Visibility helpers that accept null and change a view only when the requested visibility differs
 * from its current one, so repeated calls do nothing.
 */
package util;

import android.view.View;
import android.view.animation.AlphaAnimation;

public final class ViewUtils {

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Shows or hides the view, keeping its place in the layout; animated, it fades.
     */
    public static void setVisible(View view, boolean visible, boolean animated) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;

        // The early return also skips the fade, so a view that is already in the requested state
        // does not flash.
        if (view == null || view.getVisibility() == visibility) {
            return;
        }

        if (animated) {
            AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            // A 200 ms alpha fade, from 0 to 1 when showing and from 1 to 0 when hiding.
            fade.setDuration(200);
            view.startAnimation(fade);
        }

        view.setVisibility(visibility);
    }
}
