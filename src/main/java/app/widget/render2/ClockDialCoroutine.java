/*
 * State holder for WidgetDrawing.drawClockDial, with slots for context, canvas, paint, gradient,
 * calendar and size; on each resume the stored result is set before drawClockDial runs again with
 * this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Calendar;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockDialCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientLayout gradient;
    public Calendar calendar;
    public float size;
    public Object result;
    public int label;

    /**
     * completion is the caller's continuation and also supplies this object's coroutine context.
     */
    public ClockDialCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawClockDial(null, null, null, null, this);
    }
}
