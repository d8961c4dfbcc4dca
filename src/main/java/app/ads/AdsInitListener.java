/*
 * Waits for Mobile Ads initialization to finish, then posts an AdsInitRunnable with action 1 to
 * the Handler held in the owner's d field, so the owner's b callback runs on that handler's
 * thread.
 */
package app.ads;

import android.os.Handler;

import androidx.emoji2.text.w_2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final w_2 owner;

    public AdsInitListener(w_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // The status is ignored, and the same owner goes to the runnable so action 1 reaches that
        // owner's b field.
        w_2 owner = this.owner;
        ((Handler) owner.d).post(new AdsInitRunnable(owner, 1));
    }
}
