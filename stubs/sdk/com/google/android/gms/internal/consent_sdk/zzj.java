/*
 * Stand-in for the UMP consent SDK's ConsentInformation implementation (zzj in
 * com.google.android.ump:user-messaging-platform), which no registry here serves. It answers as for a
 * user outside the consent regions: consent is not required and ads may be requested (the ads
 * stand-ins then answer every load as failed).
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class zzj implements ConsentInformation {
    private static zzj instance;

    private zzj() {
    }

    /** The form h-W3's zza builds (one per app through zza). */
    public zzj(Context context) {
    }

    public static synchronized zzj get(Context context) {
        if (instance == null) {
            instance = new zzj();
        }
        return instance;
    }

    @Override
    public int getConsentStatus() {
        return CONSENT_STATUS_NOT_REQUIRED;
    }

    @Override
    public boolean canRequestAds() {
        return true;
    }
}
