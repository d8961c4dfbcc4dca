/*
 * Stand-in for Play Billing's internal logging reason enum com.google.android.gms.internal.play_billing.zzjd
 * (not served by any registry): only the constants the app names; zza() is the reason's number.
 */
package com.google.android.gms.internal.play_billing;

public enum zzjd {
    ERROR_IN_ACTIVITY_RESULT(1);

    private final int number;

    zzjd(int number) {
        this.number = number;
    }

    public int zza() {
        return number;
    }
}
