/*
 * Stand-in for UMP's internal ConsentInformation implementation
 * com.google.android.gms.internal.consent_sdk.zzj (not served by any registry): no consent form is
 * ever shown and no ad is served, so ads cannot be requested.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zzj {
    public zzj(Context context) {
    }

    public boolean canRequestAds() {
        return false;
    }
}
