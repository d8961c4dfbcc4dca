/* Stand-in for Play Billing's ProductDetails and its offer classes (see BillingClient.java). */
package com.android.billingclient.api;

import java.util.ArrayList;

public final class ProductDetails {
    public final String productId;
    public final ArrayList<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, ArrayList<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.subscriptionOfferDetails = offers;
    }

    /** A subscription with one offer of one pricing phase at formattedPrice. */
    static ProductDetails subscription(String productId, String formattedPrice) {
        ArrayList<PricingPhase> phases = new ArrayList<>();
        phases.add(new PricingPhase(formattedPrice));
        ArrayList<SubscriptionOfferDetails> offers = new ArrayList<>();
        // The offer token here is just the product id with ":base" appended, whereas Play Billing
        // hands out store-issued tokens that cannot be derived from the id.
        offers.add(new SubscriptionOfferDetails(productId + ":base", new PricingPhases(phases)));
        return new ProductDetails(productId, offers);
    }

    /** A one-time product's offer; the app's three plans are subscriptions, so there is none. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return null;
    }

    public static final class SubscriptionOfferDetails {
        public final String offerToken;
        public final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }
    }

    public static final class PricingPhases {
        public final ArrayList<PricingPhase> pricingPhaseList;

        PricingPhases(ArrayList<PricingPhase> list) {
            this.pricingPhaseList = list;
        }
    }

    public static final class PricingPhase {
        public final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        public String formattedPrice;
        public String offerToken;
    }
}
