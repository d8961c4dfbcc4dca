/*
 * Runs the splash screen's three steps, chosen by kind and chained by creating new SplashInvoker
 * instances. Kind 0 creates and loads an interstitial ad whose callback is kind 1. Kind 1 shows
 * that ad with kind 2 as its follow-up. Kind 2 leaves the splash for the next screen.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ads2.InterstitialManager;

import kotlin.Unit;

import com.evratro.colorwidgets.assemblewidget.ActivitySplash;
import com.evratro.colorwidgets.assemblewidget.MainActivity;
import com.evratro.colorwidgets.assemblewidget.activity.LanguageActivity;

import kotlin.jvm.functions.Function0;

public final class SplashInvoker implements Function0 {
    public final int kind;
    public final ActivitySplash activity;

    public SplashInvoker(ActivitySplash activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ActivitySplash activitySplash = this.activity;
        switch (i) {
            case 0:
                int i2 = ActivitySplash.stable;
                InterstitialManager interstitialManager = new InterstitialManager(
                        activitySplash,
                        "ca-app-pub-0000000000000000/0000000000",
                        "splash",
                        new SplashInvoker(activitySplash, 1));
                // Stored on the activity before loading so that kind 1, which runs later as the ad
                // callback, can find it.
                activitySplash.interstitialManager = interstitialManager;
                interstitialManager.loadAd();
                return unit;
            case 1:
                InterstitialManager interstitialManager2 = activitySplash.interstitialManager;
                // If no manager has been set, nothing is shown and kind 2 is never reached from
                // here.
                if (interstitialManager2 != null) {
                    interstitialManager2.show(new SplashInvoker(activitySplash, 2));
                }
                break;
            default:
                int i3 = ActivitySplash.stable;
                // MainActivity opens when the first check passes or when the "fist_app" flag is
                // already false; the flag reads true if it was never written. Otherwise this
                // counts as the first launch: the flag is set to false and LanguageActivity opens
                // with isStartFromSplash set.
                if (com.bumptech.glide.e_2.e(activitySplash)
                        || !activitySplash
                                .getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
                                .getBoolean("fist_app", true)) {
                    activitySplash.startActivity(new Intent(activitySplash, MainActivity.class));
                    activitySplash.finish();
                } else {
                    SharedPreferences.Editor editorEdit = activitySplash
                            .getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
                            .edit();
                    editorEdit.putBoolean("fist_app", false);
                    editorEdit.apply();
                    Intent intentConfig = new Intent(activitySplash, LanguageActivity.class);
                    intentConfig.putExtra("isStartFromSplash", true);
                    activitySplash.startActivity(intentConfig);
                    activitySplash.finish();
                }
                break;
        }
        return unit;
    }
}
