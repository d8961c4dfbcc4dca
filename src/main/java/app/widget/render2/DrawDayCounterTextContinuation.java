/*
 * Suspension frame for com.bumptech.glide.e_2.C. It keeps the Context, Canvas, Paint, an
 * ItemDayCounter, a DayCounterConfig and the floats x and y from suspension to resume.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.DayCounterConfig;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

public final class DrawDayCounterTextContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter dayCounterItem;
    public DayCounterConfig dayCounterConfig;
    public float x;
    public float y;
    /**
     * Holds the value delivered on resumption in kotlin.Result form, so it may be a wrapped
     * failure rather than a plain value.
     */
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.e_2.C(null, null, null, null, null, this);
    }

    public DrawDayCounterTextContinuation(Continuation continuation) {
        super(continuation);
    }
}
