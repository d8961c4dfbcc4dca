/* Stand-in for Play Billing's Purchase (see BillingClient.java). */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
        private PurchaseState() {
        }
    }

    private final String productId;
    private final String packageName;
    private final String purchaseToken;
    private boolean acknowledged;

    Purchase(String productId, String packageName, String purchaseToken) {
        this.productId = productId;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
