/*
 * Resume frame for com.bumptech.glide.e_2.B, holding a Context, Canvas, Paint, ItemDayCounter,
 * DayCounterConfig and a float size while the call is suspended.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.DayCounterConfig;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

public final class DrawDayCounterArcContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter dayCounterItem;
    public DayCounterConfig dayCounterConfig;
    public float size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Five nulls and this frame are passed, so only the frame carries state into e_2.B on
        // resumption.
        return com.bumptech.glide.e_2.B(null, null, null, null, null, this);
    }

    /**
     * The caller's continuation is kept as the completion to resume afterwards.
     */
    public DrawDayCounterArcContinuation(Continuation continuation) {
        super(continuation);
    }
}
