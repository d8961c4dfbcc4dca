/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.MediationNativeAdCallback (not
 * served by any registry): only the member the app calls.
 */
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void onVideoComplete();
}
