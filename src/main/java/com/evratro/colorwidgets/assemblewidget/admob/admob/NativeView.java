/*
 * Shows a shimmer placeholder for a native ad, in one of three sizes chosen by an XML attribute.
 */
package com.evratro.colorwidgets.assemblewidget.admob.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evratro.colorwidgets.assemblewidget.R;

import styleable.StyleableAttrs;

@SuppressLint("InflateParams")
public final class NativeView extends FrameLayout {
    public final int layoutType;

    public NativeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int type = 0;
        // Without XML attributes the type stays 0, which selects the big layout.
        if (attributeSet != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.nativeView, 0, 0);
            try {
                type = array.getInt(0, 0);
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                array.recycle();
            }
        }
        this.layoutType = type;
        Object systemService = context.getSystemService("layout_inflater");
        LayoutInflater layoutInflater = (LayoutInflater) systemService;
        // A type of 0 selects the big layout, 1 selects the medium layout, and any other value
        // selects the small layout.
        View view = layoutType != 0
                ? layoutType != 1
                ? layoutInflater.inflate(R.layout.shimmer_native_small, null)
                : layoutInflater.inflate(R.layout.shimmer_native_medium, null)
                : layoutInflater.inflate(R.layout.shimmer_native_big, null);
        // The layouts are inflated with a null root, so their own layout params are dropped.
        // Explicit params are given here: -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT
        // for the height.
        addView(view, -1, -2);
    }
}
