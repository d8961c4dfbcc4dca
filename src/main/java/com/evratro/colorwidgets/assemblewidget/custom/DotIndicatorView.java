/*
 * Draws a row of equal circles, one of them in the selected color, and sizes itself to fit the row
 * exactly. setDotCount triggers a new measure and a redraw because the width depends on the count,
 * while setSelectedIndex only repaints.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evratro.colorwidgets.assemblewidget.R;

public final class DotIndicatorView extends View {
    public final Paint selectedPaint;
    public final Paint unselectedPaint;
    public int dotCount;
    public int selectedIndex;
    /**
     * Radius 5 and spacing 10 are dp values turned into pixels with the screen density, so at
     * density 2 they are 10 px and 20 px.
     */
    public final float radius = 5 * getResources().getDisplayMetrics().density;
    public final float spacing = 10 * getResources().getDisplayMetrics().density; // cách nhau

    public final int getDotCount() {
        return dotCount;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(context.getColor(R.color.c_ori));

        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setColor(context.getColor(R.color.c_avatar));
    }

    public final void setDotCount(int count) {
        dotCount = count;
        requestLayout();
        invalidate();
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float startX = radius;
        for (int i = 0; i < dotCount; i++) {
            // An index outside 0 to dotCount-1 matches no dot, so every dot then uses the
            // unselected paint.
            Paint paint = (i == selectedIndex) ? selectedPaint : unselectedPaint;
            canvas.drawCircle(startX, centerY, radius, paint);
            // Each next center lies one diameter plus the spacing further right, for example 40 px
            // at density 2.
            startX += radius * 2 + spacing;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row is dotCount diameters plus the gaps between them: 3 dots at density 2 give 3*20
        // + 2*20 = 100 px.
        float totalWidth = dotCount * 2 * radius + (dotCount - 1) * spacing;
        setMeasuredDimension((int) totalWidth, heightMeasureSpec);
    }
}
