/*
 * Keeps one Matrix as the image matrix of this view. fitImage resets it to a centred fit with the
 * aspect ratio kept whenever the drawable or the measured size changes. One-finger moves translate
 * the matrix, and every event also reaches PinchZoomListener through scaleDetector, which can use
 * the public getters and setters. After each drag step adjustMatrix clamps the translation against
 * the content size origWidth*saveScale by origHeight*saveScale. onTouchEvent consumes every event
 * and reapplies the matrix.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.widget.ui.PinchZoomListener;

/**
 * An ImageView whose picture fits the view at scale 1 and can be zoomed (PinchZoomListener, from
 * minScale to maxScale) and dragged; adjustMatrix keeps the picture from leaving the view.
 * mode: 0 none, 1 drag, 2 zoom.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * A change to this public matrix shows only after setImageMatrix is called.
     */
    public final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    /**
     * Scratch array reused by adjustMatrix, so a drag allocates nothing per move.
     */
    private final float[] values = new float[9];
    private int mode;
    /**
     * Zoom relative to the fitted size; fitImage resets it to 1.
     */
    private float saveScale = 1f;
    /**
     * The limits are never changed here; they are read only through their getters.
     */
    private float minScale = 1f;
    private float maxScale = 4f;
    /**
     * Size of the picture at scale 1, in view pixels.
     */
    private float origWidth;
    private float origHeight;
    /**
     * Size taken from the last onMeasure; it is 0 until the first measure.
     */
    private float viewWidth;
    private float viewHeight;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
        // With MATRIX the view draws through the image matrix instead of its own fitting.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    public float getSaveScale() { return saveScale; }
    public void setSaveScale(float saveScale) { this.saveScale = saveScale; }
    public float getMinScale() { return minScale; }
    public float getMaxScale() { return maxScale; }
    public float getOrigWidth() { return origWidth; }
    public float getOrigHeight() { return origHeight; }
    public float getViewWidth() { return viewWidth; }
    public float getViewHeight() { return viewHeight; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before the first measure the view size is 0 and fitImage returns early; onMeasure fits
        // the picture later.
        fitImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);
        // Refits only when the size changes, so a relayout at the same size keeps the zoom and
        // pan.
        if (width != viewWidth || height != viewHeight) {
            viewWidth = width;
            viewHeight = height;
            fitImage();
        }
    }

    /** Scale 1: the whole picture centred in the view. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // matrix can be null when ImageView's constructor sets a src drawable before this class's
        // field initialisers run.
        if (matrix == null || drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        // For a 1080x1920 view and a 2000x1000 picture, the scale is min(0.54, 1.92) = 0.54. That
        // gives origWidth 1080 and origHeight 540, then a translation of (0, 690).
        float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
        origWidth = drawableWidth * scale;
        origHeight = drawableHeight * scale;
        saveScale = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - origWidth) / 2, (viewHeight - origHeight) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first, so pinches are seen alongside the drag
        // handling below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    // No movement on an axis where the scaled picture fits the view. At scale 1
                    // with origWidth 1080 in a 1080 view, dx is 0.
                    float dx = origWidth * saveScale <= viewWidth ? 0 : event.getX() - last.x;
                    float dy = origHeight * saveScale <= viewHeight ? 0 : event.getY() - last.y;
                    matrix.postTranslate(dx, dy);
                    adjustMatrix();
                    // last moves with each step, so each delta is counted once.
                    last.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a touch still in drag mode counts as a click. A pointer up, or anything
                // that set mode, prevents it.
                if (mode == 1) {
                    performClick();
                }
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Ends dragging after a multi-finger gesture, so the remaining finger neither pans
                // nor clicks.
                mode = 0;
                break;
            default:
                break;
        }
        setImageMatrix(matrix);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Pulls the picture back so that no gap shows where it is larger than the view, and centres it where it is smaller. */
    public void adjustMatrix() {
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        float fixX = fixTrans(transX, viewWidth, origWidth * saveScale);
        float fixY = fixTrans(transY, viewHeight, origHeight * saveScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
        setImageMatrix(matrix);
    }

    /**
     * Content smaller than the view is centred: view 1080, content 540, trans 100 gives 170, which
     * moves it to 270. Larger content is held between viewSize-contentSize and 0: view 1080,
     * content 2160, trans -1200 gives 120; trans 50 gives -50. A translation already within range
     * gives 0.
     */
    private static float fixTrans(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2 - trans;
        }
        float minTrans = viewSize - contentSize;
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        return 0;
    }
}
