/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves: it serves no ad; every load answers as a failed load (no fill), so the app goes on. */
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message, String domain) {
    }
}
