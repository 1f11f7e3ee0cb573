/*
 * Stand-in for the Play Billing library, which no registry here serves, under the names that
 * app.core.BillingManager calls. One purchase.
 */
package com.android.billingclient.api;

public class Purchase {

    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;

    public Purchase(int purchaseState, String purchaseToken, boolean acknowledged) {
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    /**
     * getPurchaseState
     */
    public int b() {
        return purchaseState;
    }

    /**
     * getPurchaseToken
     */
    public String c() {
        return purchaseToken;
    }

    /**
     * isAcknowledged
     */
    public boolean e() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
