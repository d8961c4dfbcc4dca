/*
 * Shows freehand strokes over a fixed-aspect area and, when touch is enabled, records new ones.
 * Each stroke is an ItemDrawNote whose points are stored as fractions of the view size, so onDraw
 * can rebuild its path at any size through RenderUtils.buildSmoothPath. setData replaces the
 * stroke list, and the color, stroke and alpha setters only affect strokes started afterwards.
 * Note gradients are recomputed whenever the size is known or changes, and the touch callback runs
 * when a gesture ends.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.d_2;
import com.evratro.colorwidgets.assemblewidget.item.ItemDrawNote;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import app.widget.render.RenderUtils;

public final class ImagePreviewDraw extends View {

    /**
     * Drawn in list order; getArrDraw returns this same list, so changes made through it show on
     * the next draw.
     */
    public final ArrayList<ItemDrawNote> notes = new ArrayList<>();
    /**
     * Cleared each time a new stroke starts.
     */
    public final ArrayList<ItemDrawNote> history = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /**
     * Passed through RenderUtils.applyFontScale in onMeasure to get the aspect rate of the view.
     */
    public int ratio;
    public boolean touchEnabled;
    public Function0 touchCallback;
    public float alpha = 1f;
    public float stroke = 0.4f;
    public String color = "#000000";
    public ItemDrawNote currentNote;

    public ImagePreviewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public final void setData(int ratio, ArrayList<ItemDrawNote> lst, boolean touchEnabled) {
        this.ratio = ratio;
        this.touchEnabled = touchEnabled;
        // A null list keeps the current strokes and only updates ratio and touch mode.
        if (lst != null) {
            for (ItemDrawNote it : lst) {
                // Shaders are dropped here and rebuilt by updateGradient below, or by
                // onSizeChanged once the view has a size.
                it.shader = null;
            }
            notes.clear();
            notes.addAll(lst);
        }
        // Before the first layout the width is 0, so the gradients wait for onSizeChanged.
        if (getWidth() > 0) {
            for (ItemDrawNote it : notes) {
                it.updateGradient(getWidth(), getHeight());
            }
            invalidate();
        }
        requestLayout();
    }

    public final ArrayList<ItemDrawNote> getArrDraw() {
        return notes;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDrawNote note : notes) {
            paint.setShader(note.shader);
            // Stroke width scales with the view width: at 1000 px wide and stroke 0.4 it is 3 +
            // 0.06*1000*0.4 = 27 px.
            float baseStroke = getWidth() * 0.003f;
            float extra = 0.06f * getWidth() * note.getStroke();
            paint.setStrokeWidth(baseStroke + extra);
            // Note alpha is scaled by 256, so 1.0 gives 256 and 0.5 gives 128; the result goes to
            // d_2.h with 255 before setAlpha.
            int alpha = (int) (note.getAlpha() * 256);
            paint.setAlpha(d_2.h(alpha, 255));

            path.reset();
            RenderUtils.buildSmoothPath(note.getArrPoint(), getWidth(), getHeight(), path);
            canvas.drawPath(path, paint);
            // The paint is shared by all notes, so each note's shader is removed after drawing it.
            paint.setShader(null);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the largest box of aspect rate inside the given space: with rate 2 and a 400x300
        // space, 400/300 is not above 2, so the height becomes 200.
        float rate = 100f / RenderUtils.applyFontScale(ratio, 100);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if ((float) w / (float) h > rate) {
            w = (int) (h * rate);
        } else {
            h = (int) (w / rate);
        }

        setMeasuredDimension(w, h);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (ItemDrawNote it : notes) {
            it.updateGradient(w, h);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            // A null event maps to -1, matches no case and still returns true.
            switch (event != null ? event.getAction() : -1) {
                case MotionEvent.ACTION_DOWN:
                    history.clear();
                    // The new stroke takes the current alpha, color and stroke, so later setter
                    // calls leave it unchanged.
                    ItemDrawNote model = new ItemDrawNote();
                    model.setAlpha(alpha);
                    model.setColors(color);
                    model.setStroke(stroke);
                    model.addPoint(
                            event.getX() / getWidth(),
                            event.getY() / getHeight()
                    );
                    model.updateGradient(getWidth(), getHeight());
                    currentNote = model;
                    // Added at once so the stroke is drawn from its first point, before any move
                    // arrives.
                    notes.add(model);
                    invalidate();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (currentNote != null) {
                        currentNote.addPoint(
                                event.getX() / getWidth(),
                                event.getY() / getHeight()
                        );
                    }
                    invalidate();
                    return true;
                // Up and cancel run the callback and fall through to return true; every other
                // action is consumed as well.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (touchCallback != null) {
                        touchCallback.invoke();
                    }
            }
            return true;
        }
        // With touch disabled the event goes to the default View handling.
        return super.onTouchEvent(event);
    }

    public final void setColors(String color) {
        this.color = color;
    }

    public final void setStroke(float stroke) {
        this.stroke = stroke;
    }

    public final void setAlphaPaint(float alpha) {
        this.alpha = alpha;
    }

    public final void setCallbackTouch(Function0 callback) {
        this.touchCallback = callback;
    }

}
