/*
 * A text view that sets its typeface from a weight attribute when created and can later load a
 * font file from the app assets.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import app.fonts.TypefaceWeights;

import app.di.AttrIds;

import androidx.appcompat.widget.AppCompatTextView;

public class MyText extends AppCompatTextView {
    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 400 is used when there are no attributes or attribute 0 of AttrIds.secondaryAttrs is
        // unset.
        int fontWeight = 400;
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.secondaryAttrs);
            fontWeight = array.getInt(0, 400);
            array.recycle();
        }
        // Runs after the super constructor, so this typeface replaces any set there.
        setStyleText(fontWeight);
    }

    public void setFont(String font) {
        // Null or empty names keep the current typeface; otherwise "a.ttf" loads "fonts/a.ttf"
        // from assets and replaces the weight-based typeface.
        if (font != null && !font.isEmpty()) {
            AssetManager assets = getContext().getAssets();
            setTypeface(Typeface.createFromAsset(assets, "fonts/" + font));
        }
    }

    public void setStyleText(int fontWeight) {
        // On API 28 and above the exact weight goes to TypefaceWeights. Older versions only switch
        // between normal and bold, so weight 500 renders bold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface customTypeface = TypefaceWeights.create(fontWeight);
            setTypeface(customTypeface);
        } else {
            if (fontWeight <= 400) {
                setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            } else {
                setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            }
        }
    }
}
