/*
 * Stand-in for Play Billing's internal helper com.google.android.gms.internal.play_billing.zzc (not
 * served by any registry): zzo logs a warning, zzi reads the billing response code from a result
 * intent's extras ("RESPONSE_CODE"; 6 = ERROR when there is no intent).
 */
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

public final class zzc {
    /** The billing result read from an intent: a = response code. */
    public static final class zzb {
        public final int a;

        public zzb(int a) {
            this.a = a;
        }
    }

    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }

    public static zzb zzi(Intent intent, String tag) {
        if (intent == null) {
            zzo(tag, "Got null intent!");
            return new zzb(6);
        }
        if (intent.getExtras() == null) {
            return new zzb(6);
        }
        return new zzb(intent.getExtras().getInt("RESPONSE_CODE", 6));
    }
}
