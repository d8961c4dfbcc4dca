/* Stand-in for Play Billing's QueryPurchasesParams (see BillingClient.java). */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    /** The stand-in owns subscriptions only, so the product type chooses nothing. */
    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
