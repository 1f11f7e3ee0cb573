/*
 * Tests the tutorial detail screen: stepping through images, the hint dialog, mirroring the
 * picture, hiding the controls on tap, and keeping state across recreation. Most tests open the
 * first tutorial from row 1 and wait for its bitmap. loadedImage reads that bitmap from the
 * ImageView and takes the incoming layer when a cross-fade TransitionDrawable is set. NATIVE
 * graphics mode gives real pixels, so the mirror test can compare colours at opposite sides.
 */
package dravalio.draw.project.ui.fragments.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.settings.AppSettings;
import dravalio.draw.project.AppRobolectricTest;
import dravalio.draw.project.ui.activity.AppHostActivity;
import dravalio.draw.wow.daggers.R;
import model.MediaItem;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailFragmentTest extends AppRobolectricTest {

    private AppHostActivity activity;

    /**
     * Opens the first tutorial (free, new, 3 steps) from the list and waits for its picture.
     */
    private void openFirstTutorial() {
        activity = launch();
        click(row(activity, 1).itemView);
        idleUntil(() -> loadedImage() != null);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String steps() {
        return ((TextView) view(R.id.txtSteps)).getText().toString();
    }

    private Bitmap loadedImage() {
        Drawable drawable = ((ImageView) view(R.id.imageView)).getDrawable();
        // Layer 1 of the transition is the new image being faded in.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // Returns null while no bitmap is set, which the waits depend on.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Test
    public void freeItemOpensAndStepsThrough() {
        openFirstTutorial();

        // The action bar is hidden while the detail shows, and it shows again after back.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("Step 1 of 3", steps());
        // On the first step the previous button is INVISIBLE, not GONE, so it keeps its place in
        // the layout.
        assertEquals(View.INVISIBLE, view(R.id.btnPrevImage).getVisibility());
        assertFalse(view(R.id.loadingView).isShown());
        assertTrue(AppSettings.getInstance().getTutorialsOpenedMap().containsKey(1));
        // (?s) lets .* match across the newlines between logged events.
        assertTrue(analyticsEvents().matches("(?s).*select_item .*item_list_id=T1.*"));

        // OK in the hint dialog stores the visibility-UI setting.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppSettings.getInstance().isVisibilityUi());

        click(view(R.id.btnNextImage));
        assertEquals("Step 2 of 3", steps());
        assertTrue(view(R.id.btnPrevImage).isShown());
        click(view(R.id.btnNextImage));
        assertEquals("Step 3 of 3", steps());
        // On the last step the next button hides and the ad layout shows; stepping back hides the
        // ad again.
        assertFalse(view(R.id.btnNextImage).isShown());
        assertTrue(view(R.id.adAppLayout).isShown());
        click(view(R.id.btnPrevImage));
        assertEquals("Step 2 of 3", steps());
        assertFalse(view(R.id.adAppLayout).isShown());

        click(view(R.id.btnBack));
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(view(R.id.recyclerView).isShown());
    }

    @Test
    public void revertMirrorsThePicture() {
        openFirstTutorial();
        Bitmap plain = loadedImage();
        // The blade's base is at the left of the picture.
        int left = plain.getPixel(plain.getWidth() / 10, plain.getHeight() / 2);
        assertNotEquals(Color.WHITE, left);

        // Revert loads the picture again, mirrored left to right.
        click(view(R.id.btnRevert));
        // Glide may decode into the same bitmap again, so the pixels tell the loads apart.
        idleUntil(() -> loadedImage() != null && loadedImage().getPixel(loadedImage().getWidth() / 10, plain.getHeight() / 2) == Color.WHITE);
        Bitmap mirrored = loadedImage();
        // Mirroring maps a column near 1/10 of the width to one near 9/10; for a width of 1000,
        // column 100 moves to about column 900.
        assertEquals(left, mirrored.getPixel(mirrored.getWidth() * 9 / 10, mirrored.getHeight() / 2));
    }

    @Test
    public void tapTogglesButtonsAndStateSurvivesRecreation() {
        openFirstTutorial();
        click(view(R.id.btnNextImage));
        // A tap on the image hides the back button and the step text.
        click(view(R.id.imageView));
        assertFalse(view(R.id.btnBack).isShown());
        assertFalse(view(R.id.txtSteps).isShown());

        // recreate builds a new activity instance, so the field must be read again from the
        // controller.
        controller.recreate();
        activity = controller.get();
        idleUntil(() -> loadedImage() != null);
        assertEquals("Step 2 of 3", steps());
        assertFalse(view(R.id.btnBack).isShown());
        // The hint shows again until OK is pressed; the recreation is not a new open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The open count is still 1, so recreation did not count as a new open.
        assertEquals(1, AppSettings.getInstance().getImageOpenCount());

        click(view(R.id.imageView));
        assertTrue(view(R.id.btnBack).isShown());
    }

    @Test
    public void twoStepItemKeepsPrevAndNextReachable() {
        activity = launch();
        ArrayMap<String, String> extraData = new ArrayMap<>();
        extraData.put("steps", "2");
        Bundle arguments = new Bundle();
        // The item's extra data sets two steps, so step 1 is the first and step 2 the last.
        arguments.putParcelable("state_key_images", new MediaItem(1, 1, 1, "Two steps", true, false, extraData));
        DetailFragment detail = new DetailFragment();
        detail.setArguments(arguments);
        // commitNow replaces the fragment at once, so its views exist for the clicks that follow.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, detail).commitNow();

        // With two steps, next shows the previous button and previous shows the next button again.
        click(view(R.id.btnNextImage));
        assertTrue(view(R.id.btnPrevImage).isShown());
        click(view(R.id.btnPrevImage));
        assertTrue(view(R.id.btnNextImage).isShown());
        assertFalse(view(R.id.adAppLayout).isShown());
    }
}
