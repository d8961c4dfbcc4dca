/*
 * Continuation state for e_2.o, holding the context, canvas, paint, day-counter item, config and
 * size. invokeSuspend re-enters e_2.o with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.DayCounterConfig;
import com.bumptech.glide.e_2;

public final class DayCounterRenderT2 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter item;
    public DayCounterConfig config;
    public float size;
    /**
     * The value or failure that resumed the coroutine, stored before e_2.o is re-entered.
     */
    public Object result;
    public int label;

    public DayCounterRenderT2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE flags the resume while keeping the step in the low bits.
        this.label |= Integer.MIN_VALUE;
        return e_2.o(null, null, null, null, null, this);
    }
}
