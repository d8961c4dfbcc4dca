package app.widget.actions;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads2.InterstitialManager;
import kotlin.jvm.functions.Function0;

/**
 * A Runnable posted with a delay; kind picks the work. Kind 16 ends InterstitialManager.showAd's
 * 1 s wait: the loading dialog goes away and the cached interstitial shows; the callback runs when
 * the ad is closed, or at once when there is nothing to show.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final InterstitialManager manager;
    public final Function0 callback;

    public DelayedTask(int kind, InterstitialManager manager, Function0 callback) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        InterstitialManager manager = this.manager;
        if (manager.dialog.isShowing()) {
            manager.dialog.dismiss();
        }
        InterstitialAd ad = manager.ad;
        if (ad == null || manager.activity.isFinishing() || manager.activity.isDestroyed()) {
            callback.invoke();
            return;
        }
        ad.setFullScreenContentCallback(new ShowCallback(manager, callback));
        ad.show(manager.activity);
    }

    /** The shown ad is used up; the time it showed starts the next interval ("time_show_inter"). */
    static final class ShowCallback extends FullScreenContentCallback {
        final InterstitialManager manager;
        final Function0 callback;

        ShowCallback(InterstitialManager manager, Function0 callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            manager.ad = null;
            SharedPreferences.Editor editor = manager.activity.getSharedPreferences("premium", 0).edit();
            editor.putLong("time_show_inter", System.currentTimeMillis());
            editor.apply();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            manager.ad = null;
            callback.invoke();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            manager.ad = null;
            callback.invoke();
        }
    }
}
