/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves: it serves no ad; every load answers as a failed load (no fill), so the app goes on. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner holders' field type; no banner is ever loaded into it. */
public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
