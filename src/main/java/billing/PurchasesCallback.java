/*
 * Turns a Play Billing answer into the stored premium flag. The listener entry and
 * BillingManager's direct call both end in b. It filters the answer, adds each matching purchase
 * to the shared manager's purchases list, and writes the premium preferences through the manager's
 * context.
 */
package billing;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Answer of a purchases query or of a purchase: a paid (PURCHASED) subscription of the app's
 * plans writes premium/app_premium and premium/isPremiumInApp as true; an unpaid answer writes
 * nothing.
 */
public final class PurchasesCallback implements PurchasesResponseListener {
    public final BillingManager billingManager;

    public PurchasesCallback(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        b(billingResult, purchases);
    }

    public void b(BillingResult billingResult, List<Purchase> purchases) {
        // A non-OK code or a null list returns before anything is written, so a failed or
        // cancelled answer never clears a premium flag already stored.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        boolean paid = false;
        for (Purchase purchase : purchases) {
            // Pending purchases are skipped, so only completed payments count.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            for (String id : purchase.getProducts()) {
                for (String plan : BillingManager.PRODUCT_IDS) {
                    if (plan.equals(id)) {
                        paid = true;
                        billingManager.purchases.add(purchase);
                    }
                }
            }
        }
        // The write happens once after the loop, and only when at least one paid purchase held one
        // of the three plan ids.
        if (paid) {
            SharedPreferences.Editor editor = billingManager.context.getSharedPreferences("premium", 0).edit();
            editor.putBoolean("app_premium", true);
            editor.putBoolean("isPremiumInApp", true);
            editor.apply();
        }
    }
}
