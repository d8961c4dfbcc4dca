/*
 * Keeps the context, canvas, paint, day-counter item, config and size of a suspended e_2.q call.
 * It restarts e_2.q with this object when resumed.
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

public final class DayCounterRenderV2 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter item;
    public DayCounterConfig config;
    public float size;
    public Object result;
    public int label;

    public DayCounterRenderV2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set on resume, so 2 reads -2147483646 until the callee clears
        // it.
        this.label |= Integer.MIN_VALUE;
        return e_2.q(null, null, null, null, null, this);
    }
}
