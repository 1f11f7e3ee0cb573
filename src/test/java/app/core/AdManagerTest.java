/*
 * Robolectric tests of AdManager inside a launched AppHostActivity. They check that a manager is
 * ready only after init once ads are enabled, and that turning ads off empties the banner
 * container. They also check that interstitial and rewarded ads can each be shown once and again
 * after idle, and that stop blocks rewards. The AppSettings image-open count is the visible sign
 * that an interstitial was shown.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import app.settings.AppSettings;
import dravalio.draw.project.AppRobolectricTest;
import dravalio.draw.project.ui.activity.AppHostActivity;
import dravalio.draw.wow.daggers.R;

public class AdManagerTest extends AppRobolectricTest {

    @Test
    public void adsStartStopAndFollowTheEnabledFlag() {
        AppHostActivity activity = launch();
        AdManager adManager = new AdManager();
        // setAdsEnabled before init leaves the manager not ready, init with false keeps it not
        // ready, and enabling afterwards makes it ready.
        adManager.setAdsEnabled(activity, false);
        assertFalse(adManager.isReady());

        adManager.init(activity, false);
        assertFalse(adManager.isReady());
        adManager.setAdsEnabled(activity, true);
        assertTrue(adManager.isReady());

        ViewGroup banner = activity.findViewById(R.id.adViewContainer);
        // This uses the activity's own manager, already started in onCreate, rather than the local
        // one: turning ads off hides the banner container and removes all its views.
        activity.getApp().adManager.setAdsEnabled(activity, false);
        assertFalse(activity.getApp().adManager.isReady());
        assertFalse(banner.isShown());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialShowsAndLoadsAgain() {
        AppHostActivity activity = launch();
        AdManager adManager = activity.getApp().adManager;
        // The count is 1 before the show, and the interstitial resets it to 0.
        AppSettings.getInstance().incrementImageOpenCount();
        adManager.showInterstitial();
        assertEquals(0, AppSettings.getInstance().getImageOpenCount());

        // The next ad is still loading.
        AppSettings.getInstance().incrementImageOpenCount();
        adManager.showInterstitial();
        // The second show finds no loaded ad, so the count stays 1. After idle lets the reload
        // finish, the third show resets the count.
        assertEquals(1, AppSettings.getInstance().getImageOpenCount());
        idle();
        adManager.showInterstitial();
        assertEquals(0, AppSettings.getInstance().getImageOpenCount());
    }

    @Test
    public void rewardedAdGrantsItsRewardAndLoadsAgain() {
        AppHostActivity activity = launch();
        AdManager adManager = activity.getApp().adManager;
        AtomicInteger rewards = new AtomicInteger();
        adManager.showRewardedAd(reward -> rewards.incrementAndGet());
        // The reward callback has already run when showRewardedAd returns, so the counter reads 1
        // right away.
        assertEquals(1, rewards.get());

        adManager.showRewardedAd(reward -> rewards.incrementAndGet());
        // Without a loaded ad, the manager shows this toast instead of granting a reward.
        assertEquals("Video ad is not loaded", ShadowToast.getTextOfLatestToast());
        idle();
        adManager.showRewardedAd(reward -> rewards.incrementAndGet());
        assertEquals(2, rewards.get());
    }

    @Test
    public void rewardedAdAfterStopDoesNothing() {
        AppHostActivity activity = launch();
        AdManager adManager = activity.getApp().adManager;
        // stop is the call onDestroy makes, and after it the reward callback is never invoked.
        adManager.stop();
        AtomicInteger rewards = new AtomicInteger();
        adManager.showRewardedAd(reward -> rewards.incrementAndGet());
        assertEquals(0, rewards.get());
    }
}
