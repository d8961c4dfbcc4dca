/*
 * Runs one of two steps against a shared w_2 owner. Action 0 starts Mobile Ads, using the owner's
 * a field as the ActivitySplash. The completion listener then posts action 1, which invokes the
 * owner's b field as a SplashInvoker.
 */
package app.ads;

import androidx.emoji2.text.w_2;

import com.google.android.gms.ads.MobileAds;
import com.evratro.colorwidgets.assemblewidget.ActivitySplash;

import app.di.SplashInvoker;

public final class AdsInitRunnable implements Runnable {
    public final int action;
    public final w_2 owner;

    public AdsInitRunnable(w_2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 0 starts Mobile Ads; any other action runs the pending callback
        switch (this.action) {
            case 0:
                w_2 owner = this.owner;
                // The listener gets this same owner, so the later action-1 run sees the same b
                // callback.
                MobileAds.initialize((ActivitySplash) owner.a, new AdsInitListener(owner));
                return;
            default:
                ((SplashInvoker) this.owner.b).invoke();
                return;
        }
    }
}
