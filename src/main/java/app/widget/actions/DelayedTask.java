package app.widget.actions;

import app.ads2.InterstitialManager;
import kotlin.jvm.functions.Function0;

/**
 * A Runnable posted with a delay. Kind 16, the one its caller posts, ends InterstitialManager.show's
 * 1 s wait: the loading dialog goes away, the cached interstitial shows (it is used up), and the
 * callback runs.
 */
public final class DelayedTask implements Runnable {
    public final InterstitialManager manager;
    public final Function0 callback;

    public DelayedTask(int kind, InterstitialManager manager, Function0 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.dialog.dismiss();
        manager.ad.show(manager.activity);
        manager.ad = null;
        callback.invoke();
    }
}
