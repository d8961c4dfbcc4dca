/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves: it serves no ad; every load answers as a failed load (no fill), so the app goes on. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /** Completes at once (no adapters to start); the listener runs on the main thread, as in the SDK. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        final InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
