/*
 * Stand-in for the AdMob native templates' TemplateView (googleads-mobile-android-native-templates,
 * repackaged by the app as com.sdk.myads.nativetemplates), which no registry serves. The root view of
 * the native_ads_* layouts; no native ad ever comes, so it shows nothing.
 */
package com.sdk.myads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
