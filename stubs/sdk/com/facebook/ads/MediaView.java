/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.MediaView (not served by any registry):
 * a plain view that shows no media.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
