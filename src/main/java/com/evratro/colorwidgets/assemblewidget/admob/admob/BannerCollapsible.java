/*
 * Holds a banner AdView and a collapsed view, which are not set here, and fetches an ObjectHolder
 * for its context when constructed.
 */
package com.evratro.colorwidgets.assemblewidget.admob.admob;

import app.core.ObjectHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

public final class BannerCollapsible extends FrameLayout {
    public AdView adView;
    public final ObjectHolder adHelper;
    public View collapsedView;

    public BannerCollapsible(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Fetched once per view instance from the constructing context.
        this.adHelper = ObjectHolder.getInstance(context);
    }

}
