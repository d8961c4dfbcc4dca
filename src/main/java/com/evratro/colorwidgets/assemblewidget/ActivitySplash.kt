package com.evratro.colorwidgets.assemblewidget

import android.os.Bundle
import android.os.Handler
import androidx.emoji2.text.w_2
import androidx.lifecycle.lifecycleScope
import app.ads.AdsInitRunnable
import app.ads2.InterstitialManager
import app.di.SplashInvoker
import app.wallpaper.WallpaperLoadTask
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The launcher. While it shows, the ad config is fetched (WallpaperLoadTask type 5), then Mobile
 * Ads starts (AdsInitRunnable 0 -> AdsInitListener -> AdsInitRunnable 1) and SplashInvoker takes
 * over: kind 0 loads the splash interstitial, kind 1 shows it, kind 2 opens MainActivity or, on a
 * first start, LanguageActivity.
 */
class ActivitySplash : BaseLibActivity() {

    /** Set by SplashInvoker kind 0, read back by kind 1. */
    @JvmField
    var interstitialManager: InterstitialManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val handler = Handler(mainLooper)
        // a = this activity, b = the first step, d = the Handler the steps are posted on.
        val holder = w_2(this, SplashInvoker(this, 0), null, handler)
        lifecycleScope.launch {
            try {
                WallpaperLoadTask(holder, 5).invoke(this)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Without a fresh config the stored (or default) one is used.
                e.printStackTrace()
            }
            handler.post(AdsInitRunnable(holder, 0))
        }
    }

    companion object {
        @JvmField
        var stable: Int = 0
    }
}
