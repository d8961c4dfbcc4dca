/*
 * Keeps the locals of a suspended WidgetDrawing.drawDayNumberTile call, including a Calendar, and
 * re-enters that routine on resumption. Every argument but this object is null, so anything the
 * routine needs after resuming can only come from these fields.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;

import java.util.Calendar;

/**
 * Continuation of the suspending WidgetDrawing.drawDayNumberTile call; holds its saved locals and state.
 */
public final class CalendarRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public GradientLayout L$3;
    public Calendar L$4;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    /**
     * Set by invokeSuspend just before re-entry, so the routine can read what the awaited call
     * resumed with.
     */
    public Object result;
    public int label;

    public CalendarRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawDayNumberTile(
                null,
                null,
                null,
                null,
                this
        );
    }
}
