/*
 * Stand-in for the Facebook mediation adapter's native ad
 * com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd (not served by any registry): it loads no
 * ad; callback is the mediation callback its MediaViewListener reports to.
 */
package com.google.ads.mediation.facebook.rtb;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class FacebookRtbNativeAd {
    public MediationNativeAdCallback callback;
}
