/*
 * Saves a day-counter item, its config, the canvas, paint and a size while an e_2.n call is
 * suspended. It resumes that call by passing this object back to e_2.n.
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

public final class DayCounterRenderS2 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter item;
    public DayCounterConfig config;
    public float size;
    public Object result;
    public int label;

    public DayCounterRenderS2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the resumption: step 1 becomes -2147483647, and clearing the bit
        // restores 1.
        this.label |= Integer.MIN_VALUE;
        return e_2.n(null, null, null, null, null, this);
    }
}
