/*
 * Stand-in for the Play Billing library, which no registry here serves, under the names that
 * app.core.BillingManager calls. The products to look up.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {

    final List<String> skus;

    private SkuDetailsParams(List<String> skus) {
        this.skus = skus;
    }

    /**
     * newBuilder
     */
    public static Builder c() {
        return new Builder();
    }

    public static class Builder {

        private List<String> skus = new ArrayList<>();

        /**
         * build
         */
        public SkuDetailsParams a() {
            return new SkuDetailsParams(skus);
        }

        /**
         * setSkusList
         */
        public Builder b(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        /**
         * setType
         */
        public Builder c(String type) {
            return this;
        }
    }
}
