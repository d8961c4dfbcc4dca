/*
 * Receives the result of InterstitialAd.load for one InterstitialManager. It stores the ad, or
 * null on failure, clears the manager's loading flag and runs the manager's callback in both
 * outcomes, so the caller continues whether or not an ad arrived.
 */
package app.ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function0;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialManager manager;

    public InterstitialLoadCallback(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ad.getClass();
        manager.ad = ad;
        // With loading cleared, loadAd may start again, but a non-null ad still blocks new
        // requests.
        manager.loading = false;
        Function0 action = manager.callback;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getClass();
        manager.ad = null;
        manager.loading = false;
        Function0 action = manager.callback;
        if (action != null) {
            action.invoke();
        }
    }
}
