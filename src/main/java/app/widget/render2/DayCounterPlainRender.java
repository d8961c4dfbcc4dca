/*
 * Keeps the locals of a suspended DayCounterDrawer.drawWeekStyle call and re-enters that routine
 * on resumption. Its five null arguments mean the counter item, config and drawing objects it
 * needs then can only come from these fields.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.DayCounterConfig;

import com.bumptech.glide.DayCounterDrawer;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

/**
 * Continuation of the suspending DayCounterDrawer.drawWeekStyle call; holds its saved locals and state.
 */
public final class DayCounterPlainRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemDayCounter L$3;
    public DayCounterConfig L$4;
    public float F$0;
    public Object result;
    public int label;

    public DayCounterPlainRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the state number in the low bits; for example, 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return DayCounterDrawer.drawWeekStyle(
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
