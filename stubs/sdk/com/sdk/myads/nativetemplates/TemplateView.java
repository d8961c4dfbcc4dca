/*
 * Stand-in for the AdMob native templates' TemplateView (googleads-mobile-android-native-templates,
 * repackaged by the app as com.sdk.myads.nativetemplates), which no registry serves. The root view of
 * the native_ads_* layouts: setNativeAd shows the ad's headline and body, when an ad is given.
 */
package com.sdk.myads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        removeAllViews();
        if (nativeAd == null) return;
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(getContext());
        headline.setText(nativeAd.getHeadline());
        column.addView(headline);
        TextView body = new TextView(getContext());
        body.setText(nativeAd.getBody());
        column.addView(body);
        addView(column);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void destroyNativeAd() {
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = null;
    }
}
