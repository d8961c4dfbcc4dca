/* Stand-in for Play Billing's Purchase (see BillingClient.java). */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        private PurchaseState() {
        }
    }

    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    /** The stand-in makes purchases only when it answers paid. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
