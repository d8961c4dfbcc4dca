/*
 * Stand-in for the UMP consent SDK's ConsentInformation implementation (zzj in
 * com.google.android.ump:user-messaging-platform), which no registry here serves. It answers as for a
 * user outside the consent regions: consent is not required and ads may be requested (the ads
 * stand-ins then answer every load as failed).
 */
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;

public final class zzj implements ConsentInformation {
    @Override
    public boolean canRequestAds() {
        return true;
    }
}
