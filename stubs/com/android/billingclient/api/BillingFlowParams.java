/*
 * Stand-in for the Play Billing library, which no registry here serves, under the names that
 * app.core.BillingManager calls. The product to buy.
 */
package com.android.billingclient.api;

public class BillingFlowParams {

    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    /**
     * newBuilder
     */
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {

        private SkuDetails skuDetails;

        /**
         * build
         */
        public BillingFlowParams a() {
            return new BillingFlowParams(skuDetails);
        }

        /**
         * setSkuDetails
         */
        public Builder b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }
    }
}
