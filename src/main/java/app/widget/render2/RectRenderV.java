/*
 * Holds the layout, calendar, a Rect for text bounds, position and size while
 * WidgetDrawing.drawPanelDateBounds is suspended. That call takes four null arguments plus this
 * object as its continuation.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Calendar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;

public final class RectRenderV extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientLayout layout;
    public Calendar calendar;
    public Rect textBounds;
    public float x;
    public float y;
    public float size;
    public Object result;
    public int label;

    public RectRenderV(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks the resume, and the step in the low bits is kept for the
        // callee.
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawPanelDateBounds(null, null, null, null, this);
    }
}
