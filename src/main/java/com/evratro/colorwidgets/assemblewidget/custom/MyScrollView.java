/*
 * A NestedScrollView whose interception of child touches can be switched off through setTouchDis.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public final class MyScrollView extends NestedScrollView {
    public boolean touchEnabled = true;

    public final boolean getTouchDis() {
        return touchEnabled;
    }

    /**
     * Stores the argument as is: true lets the view intercept, false stops it.
     */
    public final void setTouchDis(boolean disable) {
        touchEnabled = disable;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the whole gesture to the children.
        if (!touchEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
