/*
 * Keeps the browsing state for one media item's images: the current position, a reversed flag and
 * whether navigation is visible. Moves and toggles change that state and tell the listener.
 * saveState writes the same three values under the keys the constructor reads back, with position
 * 0, not reversed and visible as defaults.
 */
package dravalio.draw.project.ui.fragments.detail;

import android.os.Bundle;

import model.MediaItem;

class StepController {
    private final MediaItem images;
    private final StepListener listener;
    private int position;
    private boolean reversed, visible;

    StepController(MediaItem images, Bundle savedState, StepListener listener) {
        this.images = images;
        this.position = (savedState != null ? savedState.getInt("position") : 0);
        this.reversed = (savedState != null && savedState.getBoolean("reversed"));
        // visible defaults to true both without saved state and when the key is missing.
        this.visible = (savedState == null || savedState.getBoolean("visible", true));
        this.listener = listener;
    }

    Object currentImage() {
        return images.getImage(this.position);
    }

    int getPosition() {
        return position;
    }

    int getCount() {
        return images.getImageCount();
    }

    boolean isReversed() {
        return reversed;
    }

    boolean isVisible() {
        return visible;
    }

    /**
     * Increments position if it is smaller than count - 1.
     */
    public void next() {
        // On the last step nothing changes and no callback fires; with count 3, position 2 stays
        // 2.
        if (position < getCount() - 1) {
            position += 1;

            if (listener != null) {
                listener.onStepChanged(currentImage(), reversed, visible, position, getCount());
            }
        }
    }

    /**
     * Decrements position if it is greater than 0.
     */
    public void previous() {
        // On the first step nothing changes and no callback fires.
        if (position > 0) {
            position -= 1;

            if (listener != null) {
                listener.onStepChanged(currentImage(), reversed, visible, position, getCount());
            }
        }
    }

    /**
     * Toggles the reversed flag.
     */
    public void toggleReversed() {
        reversed = !reversed;

        if (listener != null) {
            // The callback fires with an unchanged position so the listener reloads the current
            // image with the new flag.
            listener.onStepChanged(currentImage(), reversed, visible, position, getCount());
        }
    }

    /**
     * Toggles the visible flag.
     */
    public void toggleVisible() {
        visible = !visible;

        if (listener != null) {
            // Uses onVisibilityToggled instead of onStepChanged, so the listener does not reload
            // the image.
            listener.onVisibilityToggled(visible, position, getCount());
        }
    }

    public Bundle saveState() {
        Bundle state = new Bundle();
        state.putInt("position", this.position);
        state.putBoolean("reversed", this.reversed);
        state.putBoolean("visible", this.visible);
        return state;
    }

    interface StepListener {
        void onStepChanged(Object image, boolean reversed, boolean navVisible, int position, int count);

        void onVisibilityToggled(boolean visible, int position, int count);
    }
}
