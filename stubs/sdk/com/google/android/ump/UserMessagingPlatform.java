/* Stand-in for the User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform), which no registry here serves. */
package com.google.android.ump;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzj;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    /** One consent state per process, as in the SDK. */
    public static ConsentInformation getConsentInformation(Context context) {
        return zzj.get(context);
    }
}
