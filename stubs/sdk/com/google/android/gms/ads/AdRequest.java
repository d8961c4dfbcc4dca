/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves: it serves no ad; every load answers as a failed load (no fill), so the app goes on. */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
