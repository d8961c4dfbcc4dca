/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.internal.api.AdViewParentApi (not served
 * by any registry): the AdView's parent callbacks.
 */
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
