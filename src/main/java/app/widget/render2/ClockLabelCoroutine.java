/*
 * Resumption object for WidgetDrawing.drawClockLabel, with room for a gradient, text bounds,
 * calendar, string, an index and four floats; resumeWith reaches drawClockLabel only through
 * invokeSuspend.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Calendar;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockLabelCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientLayout gradient;
    public Rect bounds;
    public Calendar calendar;
    public String text;
    public float x;
    public float y;
    public float width;
    public float height;
    public int index;
    public Object result;
    public int label;

    /**
     * The completion continuation gets the final drawing result once drawClockLabel stops
     * suspending.
     */
    public ClockLabelCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // OR rather than assignment keeps the state number: label 3 becomes -2147483645, and
        // masking with Integer.MAX_VALUE recovers 3.
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawClockLabel(null, null, null, null, null, this);
    }
}
