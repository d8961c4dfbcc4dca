/*
 * Stand-in for UMP's internal com.google.android.gms.internal.consent_sdk.zza (not served by any
 * registry): zza(context) is the SDK's per-app holder, zzb() its ConsentInformation (zzj).
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;
    private final zzj consentInformation = new zzj();

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public zzj zzb() {
        return consentInformation;
    }
}
