/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which no
 * registry here serves. It connects at once, lists the app's three subscriptions
 * (com.evratro.colorwidgets_week/_month/_year) with their prices, and answers every purchase as
 * unpaid (USER_CANCELED, no purchase). Only a test's own call to setAnswerPaid(true) makes it answer
 * a purchase as paid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
        private ProductType() {
        }
    }

    private static volatile boolean answerPaid = false;

    /** For tests only: true makes the next purchases answer as paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Purchase> owned = new ArrayList<>();

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
    }

    /** The app's three subscriptions; an id not listed is left out of the answer. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            ProductDetails details = catalogue(product.productId);
            if (details != null) found.add(details);
        }
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    static ProductDetails catalogue(String productId) {
        switch (productId) {
            case "com.evratro.colorwidgets_week":
                return ProductDetails.subscription(productId, "$1.99");
            case "com.evratro.colorwidgets_month":
                return ProductDetails.subscription(productId, "$4.99");
            case "com.evratro.colorwidgets_year":
                return ProductDetails.subscription(productId, "$19.99");
            default:
                return null;
        }
    }

    /** Opens no Play screen: answers the purchase through the listener, unpaid unless a test said otherwise. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        main.post(() -> {
            if (answerPaid) {
                Purchase purchase = new Purchase(details.productId);
                owned.add(purchase);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    /** The purchases this client answered as paid (none unless a test asked for it). */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        final List<Purchase> list = new ArrayList<>(owned);
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), list));
    }
}
