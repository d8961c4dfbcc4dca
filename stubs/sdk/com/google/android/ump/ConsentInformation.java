/* Stand-in for the User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform), which no registry here serves. */
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();
}
