/*
 * Loads and shows one interstitial ad for an activity. The constructor reads the ad configuration
 * stored as JSON under "item_ads_1" in the "premium" preferences and keeps the interstitial
 * settings named by configName. loadAd starts a request only when it is allowed and nothing is
 * loaded or loading; InterstitialLoadCallback then fills ad and clears loading. show checks the
 * time since "time_show_inter" and, if an ad is ready, shows a loading dialog and hands off to a
 * task that runs one second later; every other path invokes the passed callback at once.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.gson.Gson;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.admob.item.ItemAds;
import com.evratro.colorwidgets.assemblewidget.admob.item.ItemConfig;

import app.ads.AdsItemStore;
import app.core.ObjectHolder;
import app.di.SplashInvoker;
import app.widget.actions.DelayedTask;
import dialogs.LoadingDialog;
import kotlin.jvm.functions.Function0;

public final class InterstitialManager {
    public final Activity activity;
    public final String adUnitId;
    public final ItemConfig itemConfig;
    /**
     * Runs after each load attempt finishes or is skipped; when it is null, nothing runs.
     */
    public final Function0 callback;
    public final ObjectHolder consentInfo;
    public final LoadingDialog dialog;
    public final Handler handler;
    public InterstitialAd ad;
    /**
     * True from the start of a request until its callback, which keeps two loads from overlapping.
     */
    public boolean loading;

    public InterstitialManager(
            Activity activity,
            String interAdUnitId,
            String configName,
            SplashInvoker splashInvoker
    ) {
        this.activity = activity;
        this.adUnitId = interAdUnitId;
        this.callback = splashInvoker;
        ObjectHolder instance = ObjectHolder.getInstance(activity);
        this.consentInfo = instance;

        LoadingDialog loadingDialog = new LoadingDialog(activity, R.style.Dialog_FullScreen_Light);
        // Not cancelable, so the user cannot dismiss it while the delayed show is pending.
        loadingDialog.setCancelable(false);
        this.dialog = loadingDialog;

        // Bound to the activity's main looper, so posted tasks run on the UI thread.
        this.handler = new Handler(activity.getMainLooper());
        SharedPreferences prefs = activity.getSharedPreferences("premium", Context.MODE_PRIVATE);
        prefs.getClass();

        ItemAds itemAds;
        // A missing key, or JSON that parses to null, both fall back to a default ItemAds.
        if (prefs.contains("item_ads_1")) {
            String json = prefs.getString("item_ads_1", "");
            Gson gson = new Gson();
            itemAds = (ItemAds) gson.fromJson(json, (new AdsItemStore()).getType());
            if (itemAds == null) {
                itemAds = new ItemAds();
            }
        } else {
            itemAds = new ItemAds();
        }

        this.itemConfig = itemAds.findInterstitialConfig(configName);
    }

    public void loadAd() {
        // All five conditions must hold; if any one fails, the callback runs immediately, so
        // callers proceed just as they would after a finished load.
        if (((zzj) this.consentInfo.value).canRequestAds()
                && itemConfig.isEnabledByChance()
                && !this.loading
                && this.ad == null
                && !com.bumptech.glide.e_2.e(this.activity)) {

            // Set before the asynchronous call, so a second loadAd during the request takes the
            // else branch.
            this.loading = true;

            AdRequest request = new AdRequest.Builder().build();
            request.getClass();

            InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
            InterstitialAd.load(this.activity, this.adUnitId, request, callback);
        } else {
            Function0 action = this.callback;
            if (action != null) {
                action.invoke();
            }
        }
    }

    public void show(Function0 cb) {
        ItemAds itemAds;
        SharedPreferences prefs = this.activity.getSharedPreferences("premium", Context.MODE_PRIVATE);
        prefs.getClass();

        // abs also counts a stored time that lies in the future as elapsed time; with no stored
        // value, the default 0 makes elapsed the whole current epoch time, which passes any
        // interval. Example: an interval of 30 gives a threshold of 30000 ms, and a stored time 20
        // s ago gives 20000, so cb runs at once without an ad.
        long elapsed = Math.abs(System.currentTimeMillis() - prefs.getLong("time_show_inter", 0L));

        // The configuration is read again on each show, so the latest stored interval applies.
        if (prefs.contains("item_ads_1")) {
            String json = prefs.getString("item_ads_1", "");
            itemAds = (ItemAds) (new Gson().fromJson(json, (new AdsItemStore()).getType()));
            if (itemAds == null) {
                itemAds = new ItemAds();
            }
        } else {
            itemAds = new ItemAds();
        }

        // The interval is multiplied by 1000 to compare with the millisecond difference.
        if (elapsed >= itemAds.getIntervalInterstitialAd() * 1000 && !com.bumptech.glide.e_2.e(this.activity)) {
            if (this.ad != null) {
                this.dialog.show();
                // cb is handed to the task rather than invoked here; the task runs 1000 ms later,
                // after the dialog is visible.
                DelayedTask showTask = new DelayedTask(16, this, cb);
                this.handler.postDelayed(showTask, 1000L);
            } else {
                cb.invoke();
            }
        } else {
            cb.invoke();
        }
    }
}
