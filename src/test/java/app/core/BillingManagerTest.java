/*
 * Robolectric tests that feed purchase updates with response code 0 and purchase JSON into the
 * launched app's billing flow. They then check the premium flag in AppSettings and whether
 * AdManager is ready. An acknowledged purchase sets premium and turns ads off. A later pending
 * purchase, or one whose acknowledgement fails, leaves premium off.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.settings.AppSettings;
import dravalio.draw.project.AppRobolectricTest;

public class BillingManagerTest extends AppRobolectricTest {

    @Test
    public void acknowledgedPurchaseMakesPremiumAndTurnsAdsOff() throws Exception {
        AdManager adManager = launch().getApp().adManager;
        // A purchase already marked acknowledged is enough to set premium.
        purchasesUpdated(0, "{\"purchaseToken\":\"token\",\"acknowledged\":true}");

        assertTrue(AppSettings.getInstance().isPremium());
        assertFalse(adManager.isReady());
    }

    @Test
    public void pendingPurchaseOrOneThatCannotBeAcknowledgedLeavesTheAppUnpaid() throws Exception {
        AdManager adManager = launch().getApp().adManager;
        purchasesUpdated(0, "{\"purchaseToken\":\"token\",\"acknowledged\":true}");
        // The store's purchase state 4 is a pending purchase.
        purchasesUpdated(0, "{\"purchaseState\":4,\"purchaseToken\":\"token\",\"acknowledged\":false}");
        // The pending update turns premium off again and makes ads ready again, even though
        // premium was set just before.
        assertFalse(AppSettings.getInstance().isPremium());
        assertTrue(adManager.isReady());

        // Play's billing service is not on this device, so the acknowledgement fails.
        purchasesUpdated(0, "{\"purchaseToken\":\"token\",\"acknowledged\":false}");
        assertFalse(AppSettings.getInstance().isPremium());
    }
}
