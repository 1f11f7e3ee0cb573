/*
 * Stand-in for the Play Billing library, which no registry here serves, under the names that
 * app.core.BillingManager calls. The client connects and answers on the main thread;
 * the store holds no purchases and refuses the purchase flow, so the app stays unpaid. A purchase
 * reaches the app only through a test's own call to its PurchasesListener.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.AcknowledgeParams;
import billing.ConnectionListener;
import billing.PurchasesListener;

public class BillingClient {

    // Response codes
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * startConnection
     */
    public void h(ConnectionListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onSetupFinished(new BillingResult(OK, "")));
    }

    /**
     * isReady
     */
    public boolean c() {
        return ready;
    }

    /**
     * endConnection
     */
    public void b() {
        ready = false;
    }

    /**
     * queryPurchasesAsync: the store holds no purchases.
     */
    public void f(String skuType, PurchasesResponseListener listener) {
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(OK, ""), Collections.emptyList()));
    }

    /**
     * acknowledgePurchase
     */
    public void a(AcknowledgeParams params, AcknowledgeResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(OK, "")));
    }

    /**
     * Each requested product is in the store.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(OK, ""), details));
    }

    /**
     * Purchases are not possible here.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BILLING_UNAVAILABLE, "Billing is not available for " + params.skuDetails.b());
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
    }

    public interface AcknowledgeResponseListener {
        void onAcknowledgePurchaseResponse(BillingResult result);
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details);
    }

    public static class Builder {

        /**
         * setListener: the store reports no purchases, so it is never called.
         */
        public Builder c(PurchasesListener listener) {
            return this;
        }

        /**
         * enablePendingPurchases
         */
        public Builder b() {
            return this;
        }

        /**
         * build
         */
        public BillingClient a() {
            return new BillingClient();
        }
    }
}
