/*
 * Tests reading the tutorial list through TutorialRepository and TutorialListParser, and keeping
 * AppSettings in shared preferences. The load helper turns each Observable's first signal into a
 * Notification, so one call returns either the list or the error while it pumps the looper. Opened
 * marks written through AppSettings, or written straight to the preferences, feed into the items
 * the repository builds. The last test writes every setting, clears the singletons and calls
 * AppSettings.init again, so the values are read back from the preferences alone.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.reactivex.rxjava3.core.Notification;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dravalio.draw.project.AppRobolectricTest;
import model.MediaItem;

public class TutorialRepositoryTest extends AppRobolectricTest {

    /**
     * The first signal of the load: its list or its error.
     */
    private static Notification<List<MediaItem>> load(Observable<List<MediaItem>> items) {
        // materialize turns onError into a value as well, so a failing load also ends the wait
        // instead of timing out.
        TestObserver<Notification<List<MediaItem>>> observer = items.materialize().test();
        idleUntil(() -> !observer.values().isEmpty());
        return observer.values().get(0);
    }

    @Test
    public void readsTheTutorialsWithTheirOpenedMarks() {
        // Tutorial 1 is marked opened before the load, so the repository merges that mark into the
        // first item.
        AppSettings.getInstance().markTutorialOpened(1);
        List<MediaItem> items = load(TutorialRepository.getInstance().getItems()).getValue();

        // The asset list holds four tutorials: the first is free and opened, the third is locked,
        // and the fourth has no tutorial mark.
        assertEquals(4, items.size());
        MediaItem first = items.get(0);
        assertEquals("Viking Dagger", first.getName("en"));
        assertEquals("Wikingerdolch", first.getName("de"));
        assertEquals("Easy, 3 steps", first.getInfo());
        assertEquals(3, first.getImageCount());
        assertEquals("file:///android_asset/tutorials/1/1.png", first.getImage(0));
        assertTrue(first.isUnlocked());
        // New, but opened before.
        assertFalse(first.hasTutorialMark());
        assertFalse(items.get(2).isUnlocked());
        assertFalse(items.get(3).hasTutorialMark());

        // getItemsById yields a list holding only the matching item; an unknown id such as 9 gives
        // an empty list rather than an error.
        List<MediaItem> opened = load(TutorialRepository.getInstance().getItemsById(2)).getValue();
        assertEquals(1, opened.size());
        assertEquals(2, opened.get(0).getId());
        assertTrue(load(TutorialRepository.getInstance().getItemsById(9)).getValue().isEmpty());
    }

    @Test
    public void anOpenedEntryThatDoesNotParseIsAnError() {
        // The value "1-0" is written straight under the key that holds the opened map, so parsing
        // it fails and reaches the subscriber as a NumberFormatException.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_name", Context.MODE_PRIVATE)
                .edit().putString("tutorials_opened_map", "1-0").commit();

        assertTrue(load(TutorialRepository.getInstance().getItems()).getError() instanceof NumberFormatException);
    }

    @Test
    public void missingFieldsTakeTheirDefaults() throws Exception {
        // The first object has no id fields and gives steps as a number; the second has only "n":
        // "1", which is enough to set its tutorial mark.
        List<MediaItem> items = new TutorialListParser("[{\"t\": \"Knife\", \"steps\": 2}, {\"n\": \"1\"}]").parseItems();
        MediaItem item = items.get(0);

        // Absent ids default to -1 and the unlocked flag defaults to true.
        assertEquals(-1, item.getId());
        assertEquals(-1, item.getCategoryId());
        assertTrue(item.isUnlocked());
        assertFalse(item.hasTutorialMark());
        assertTrue(items.get(1).hasTutorialMark());
        // An extra field may be any JSON value.
        assertEquals(2, item.getImageCount());
    }

    @Test
    public void settingsAreKeptInThePreferences() throws Exception {
        AppSettings settings = AppSettings.getInstance();
        // Marking 5 twice keeps a single key, and insertion order is kept, so the keys read back
        // as -1, 5, 3.
        settings.markTutorialOpened(5);
        settings.markTutorialOpened(3);
        settings.markTutorialOpened(5);
        settings.incrementImageOpenCount();
        settings.incrementImageOpenCount();
        // incrementInterstitialWaitCount returns the count after the increment, here 1.
        assertEquals(1, settings.incrementInterstitialWaitCount());
        settings.setAppRated();
        settings.setPremium(true);
        settings.setVisibilityUi(true);
        settings.setRateDeclined();

        // A new process reads the same preferences.
        resetSingletons();
        AppSettings.init(RuntimeEnvironment.getApplication());
        settings = AppSettings.getInstance();
        assertEquals("[-1, 5, 3]", settings.getTutorialsOpenedMap().keySet().toString());
        assertEquals(2, settings.getImageOpenCount());
        assertEquals(1, settings.getInterstitialWaitCount());
        assertEquals(1, settings.getLaunchCount());
        assertTrue(settings.isAppRated() && settings.isPremium() && settings.isVisibilityUi());
        // The declined flag is read from the preferences directly, under its stored key.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("shared_name", Context.MODE_PRIVATE)
                .getBoolean("is_rate_declined", false));

        // Each reset brings its counter back to zero, so the sum of the three counters is 0.
        settings.resetImageOpenCount();
        settings.resetLaunchCount();
        settings.resetInterstitialWaitCount();
        assertEquals(0, settings.getImageOpenCount() + settings.getLaunchCount() + settings.getInterstitialWaitCount());
    }
}
