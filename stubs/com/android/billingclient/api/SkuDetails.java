/*
 * Stand-in for the Play Billing library, which no registry here serves, under the names that
 * app.core.BillingManager calls. A product of the store.
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    /**
     * getSku
     */
    public String b() {
        return sku;
    }
}
