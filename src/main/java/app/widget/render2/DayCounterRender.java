/*
 * Keeps the locals of a suspended DayCounterDrawer.drawLeftNumberStyle call, including an
 * ItemDayCounter and a DayCounterConfig. It re-enters that routine with this object as its only
 * non-null argument when resumed.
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
 * Continuation of the suspending DayCounterDrawer.drawLeftNumberStyle call; holds its saved locals and state.
 */
public final class DayCounterRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemDayCounter L$3;
    public DayCounterConfig L$4;
    public float F$0;
    public Object result;
    /**
     * The low bits name the resume point; invokeSuspend adds the sign bit.
     */
    public int label;

    public DayCounterRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever the routine returns, a finished result or the suspension marker, is handed
        // straight back to ContinuationImpl's resume handling.
        return DayCounterDrawer.drawLeftNumberStyle(
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
