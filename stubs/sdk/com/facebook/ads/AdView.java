/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.AdView (not served by any registry): a
 * banner view that serves no ad. access$001 is the synthetic accessor of its super.onConfigurationChanged
 * that the AdViewParentApi callback calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    public static void access$001(AdView adView, Configuration configuration) {
        adView.superOnConfigurationChanged(configuration);
    }

    private void superOnConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
}
