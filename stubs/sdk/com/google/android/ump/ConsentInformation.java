/* Stand-in for the User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform), which no registry here serves. */
package com.google.android.ump;

public interface ConsentInformation {
    int CONSENT_STATUS_UNKNOWN = 0;
    int CONSENT_STATUS_NOT_REQUIRED = 1;
    int CONSENT_STATUS_REQUIRED = 2;
    int CONSENT_STATUS_OBTAINED = 3;

    int getConsentStatus();

    boolean canRequestAds();
}
