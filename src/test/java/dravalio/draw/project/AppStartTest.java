/*
 * Checks a single launch: the banner container is shown and holds an AdView as its first child,
 * the ad manager reports ready, and AppSettings has counted one launch.
 */
package dravalio.draw.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import dravalio.draw.project.ui.activity.AppHostActivity;
import dravalio.draw.wow.daggers.R;

public class AppStartTest extends AppRobolectricTest {

    @Test
    public void launchShowsListAndBanner() {
        AppHostActivity activity = launch();

        ViewGroup banner = activity.findViewById(R.id.adViewContainer);
        assertTrue(banner.isShown());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(activity.getApp().adManager.isReady());
        assertEquals(1, app.settings.AppSettings.getInstance().getLaunchCount());
    }
}
