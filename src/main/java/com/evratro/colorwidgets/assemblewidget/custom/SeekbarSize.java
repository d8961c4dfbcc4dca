/*
 * A horizontal size slider: a track that widens from left to right, filled with a gradient, and a
 * white round thumb with a soft shadow. pos is the thumb place as a fraction of the track; touch
 * down and move set it and report it through callback, while setPos only moves the thumb. Track
 * shape, thumb size and gradient all derive from the view size, set up in onLayout and used in
 * onDraw.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.d_2;
import com.bumptech.glide.f_2;
import com.evratro.colorwidgets.assemblewidget.R;

import kotlin.jvm.functions.Function1;

public final class SeekbarSize extends View {
    public final Paint paint;
    public final Path path;
    public Function1 callback;
    /**
     * 0 puts the thumb center on the left end of the track and 1 on the right end; it starts at
     * 0.4.
     */
    public float pos;
    public float thumbRadius;
    public float inset;
    public LinearGradient gradient;

    public final float getPos() {
        return pos;
    }

    public SeekbarSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // -1 is white; the shader covers it for the track, while the thumb is drawn with no
        // shader.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        // Both values are replaced in onLayout by values taken from the height.
        thumbRadius = context.getResources().getDimension(R.dimen.thumb_size);
        inset = context.getResources().getDimension(R.dimen.thumb_size);
        pos = 0.4f;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Built only once, from the colors f_2.f0 gives for "#000000"; later colors come from
        // setColor.
        if (gradient == null) {
            gradient = new LinearGradient(
                    getWidth() / 5f,
                    0f,
                    getWidth() * 4f / 5f,
                    getHeight(),
                    CollectionsKt.toIntArray(f_2.f0("#000000")),
                    null,
                    Shader.TileMode.CLAMP
            );
        }
        // For a 60 px tall view, inset is 20 and the thumb radius about 17.6.
        inset = getHeight() / 3f;
        thumbRadius = getHeight() / 3.4f;
        // Clearing the path makes onDraw rebuild the track for the new size.
        path.reset();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track half-height grows from h/10 on the left to h/3.6 on the right, 6 px to about
        // 16.7 px at h = 60; the two end circles round off both ends.
        float startRadius = getHeight() / 10f;
        float endRadius = getHeight() / 3.6f;
        if (path.isEmpty()) {
            path.moveTo(inset, getHeight() / 2f - startRadius);
            path.lineTo(getWidth() - inset, getHeight() / 2f - endRadius);
            path.lineTo(getWidth() - inset, getHeight() / 2f + endRadius);
            path.lineTo(inset, getHeight() / 2f + startRadius);
            path.close();
        }
        paint.setShader(gradient);
        canvas.drawPath(path, paint);
        canvas.drawCircle(inset, getHeight() / 2f, startRadius, paint);
        canvas.drawCircle(getWidth() - inset, getHeight() / 2f, endRadius, paint);
        paint.setShader(null);

        paint.setShadowLayer(thumbRadius / 6, 0f, 0f, Color.parseColor("#20000000"));
        // Maps pos onto the track: width 300, inset 20 and pos 0.4 give 0.4*260+20 = 124.
        canvas.drawCircle(pos * (getWidth() - inset * 2) + inset, getHeight() / 2f, thumbRadius, paint);
        paint.clearShadowLayer();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only down and move change pos; every event returns true, so the view keeps the whole
        // gesture.
        if (event != null && event.getAction() == MotionEvent.ACTION_MOVE || event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float clampedX = d_2.g(x, inset, getWidth() - inset);
            // The inverse of the thumb formula in onDraw: x 124 on width 300 with inset 20 gives
            // 0.4.
            this.pos = (clampedX - inset) / (getWidth() - inset * 2);
            if (this.callback != null) {
                this.callback.invoke(this.pos);
            }
            invalidate();
        }
        return true;
    }

    public final void setPos(float pos) {
        this.pos = pos;
        invalidate();
    }

    public final void setColor(String colors) {
        // Before layout the call is ignored, and onLayout then builds the default gradient.
        if (getWidth() > 0) {
            float w = getWidth();
            float h = getHeight();
            this.gradient = new LinearGradient(
                    w / 5f,
                    0f,
                    w * 4f / 5f,
                    h,
                    CollectionsKt.toIntArray(f_2.f0(colors)),
                    null,
                    Shader.TileMode.CLAMP
            );
            invalidate();
        }
    }

    public final void setCallback(Function1 callback) {
        this.callback = callback;
    }

}
