/*
 * Inflates a two-child item layout, an image and a MyText label, into this ConstraintLayout. It
 * wraps both children in an ItemBinding kept in the binding field.
 */
package com.evratro.colorwidgets.assemblewidget.activity.premium.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ItemBinding;

import com.google.android.gms.internal.measurement.a_2;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;

public final class ViewItem extends ConstraintLayout {
    public final ItemBinding binding;

    public ViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_item, this, false);
        addView(view);
        // Tracks which child is being looked up, so a failure names the first missing one.
        int missingId = R.id.im;
        ImageView imageView = (ImageView) view.findViewById(R.id.im);
        if (imageView != null) {
            missingId = R.id.tv;
            MyText text = (MyText) view.findViewById(R.id.tv);
            if (text != null) {
                this.binding = new ItemBinding(18, imageView, text);
                return;
            }
        }
        // Reached only when the image or the label was absent from the inflated layout.
        a_2.p("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }
}
