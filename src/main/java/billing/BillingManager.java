package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import app.compat.MultiTypeHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The premium screen's link to Play Billing: connects (retrying every second while the connection
 * fails), then reads the owned subscriptions through PurchasesCallback and lists the three plans
 * (com.evratro.colorwidgets_week/_month/_year) to productsCallback. A purchase answered as paid is
 * recorded by PurchasesCallback; anything else leaves premium as it was.
 */
public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final String[] PRODUCT_IDS = {
            "com.evratro.colorwidgets_week", "com.evratro.colorwidgets_month", "com.evratro.colorwidgets_year"};

    public final Context context;
    public final BillingClient billingClient;
    /** The same client, under the name the connection handler reads. */
    public final Object client;
    /** The retry Handler; the purchase screen puts its purchase handler here when a purchase starts. */
    public Object handler = new Handler(Looper.getMainLooper());
    public final Runnable retryTask;
    public boolean queryOnConnect = true;
    public Function0 readyCallback;
    public final Function1 productsCallback;
    /** The purchases of the last answer (paid ones only). */
    public final List<Purchase> purchases = new ArrayList<>();

    public BillingManager(Context context, Function1 productsCallback) {
        this.context = context;
        this.productsCallback = productsCallback;
        this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        this.client = billingClient;
        this.retryTask = this::startConnection;
        this.readyCallback = new Function0() {
            @Override
            public Object invoke() {
                queryProducts();
                return kotlin.Unit.INSTANCE;
            }
        };
    }

    public void startConnection() {
        billingClient.startConnection(this);
    }

    /** Connected: MultiTypeHandler reads the owned subscriptions and lists the plans; a failure retries. */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        new MultiTypeHandler(this, 1).onResultReceived(billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
        new MultiTypeHandler(this, 1).scheduleReset();
    }

    /** Lists the three plans to productsCallback (a List of ProductDetails). */
    public void queryProducts() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : PRODUCT_IDS) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id).setProductType(BillingClient.ProductType.SUBS).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, list) -> {
                    if (productsCallback != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        productsCallback.invoke(list);
                    }
                });
    }

    /** A purchase's answer: paid ones are recorded, an unpaid answer changes nothing. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        new PurchasesCallback(this).b(billingResult, list);
    }

    public void endConnection() {
        if (handler instanceof Handler) {
            ((Handler) handler).removeCallbacks(retryTask);
        }
        billingClient.endConnection();
    }
}
