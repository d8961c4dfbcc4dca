/*
 * Holds a paused ClockDrawHelper.drawSideTimeClock call. Besides the drawing objects and the clock
 * item it keeps two Strings and the floats x, y, width and height, and invokeSuspend hands itself
 * back to that function when the coroutine continues.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.widget.clock.ClockDrawHelper;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

public final class DrawClockStringContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock item;
    public String timeString;
    public String dateString;
    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * Receives the value passed on resumption in kotlin.Result form, so it can hold a failure
     * instead of a normal value.
     */
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawSideTimeClock(null, null, null, null, null, this);
    }

    public DrawClockStringContinuation(Continuation continuation) {
        super(continuation);
    }
}
