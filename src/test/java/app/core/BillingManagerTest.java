package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;

import java.util.Collections;

import app.settings.AppSettings;
import dravalio.draw.project.AppRobolectricTest;

public class BillingManagerTest extends AppRobolectricTest {

    private BillingManager billing;

    private void update(int responseCode, int purchaseState, boolean acknowledged) {
        billing.onPurchasesUpdated(new BillingResult(responseCode, ""),
                Collections.singletonList(new Purchase(purchaseState, "token", acknowledged)));
        idle();
    }

    @Test
    public void purchaseIsAcknowledgedMakesPremiumAndTurnsAdsOff() {
        AdManager adManager = launch().getApp().adManager;
        billing = controller.get().getApp().premiumManager;
        update(0, Purchase.PurchaseState.PURCHASED, false);

        assertTrue(AppSettings.getInstance().isPremium());
        assertFalse(adManager.isReady());
    }

    @Test
    public void pendingPurchaseOrOneTheStoreDoesNotHoldLeavesTheAppUnpaid() {
        AdManager adManager = launch().getApp().adManager;
        billing = controller.get().getApp().premiumManager;
        update(0, Purchase.PurchaseState.PURCHASED, true);
        update(0, Purchase.PurchaseState.PENDING, false);
        assertFalse(AppSettings.getInstance().isPremium());
        assertTrue(adManager.isReady());

        // "Already owned" asks the store again, which holds no purchase.
        update(0, Purchase.PurchaseState.PURCHASED, true);
        update(7, Purchase.PurchaseState.PURCHASED, true);
        assertFalse(AppSettings.getInstance().isPremium());
    }
}
