/*
 * Keeps the locals of a suspended WidgetDrawing.drawWeatherSummary call and re-enters that routine
 * on resumption: invokeSuspend stores the resumed value, flags label, then calls the routine with
 * this object as its continuation.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;

/**
 * Continuation of the suspending WidgetDrawing.drawWeatherSummary call; holds its saved locals and state.
 */
public final class ArcRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public GradientLayout L$3;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public Object result;
    public int label;

    public ArcRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the low 31 bits of the state number, so label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawWeatherSummary(
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
