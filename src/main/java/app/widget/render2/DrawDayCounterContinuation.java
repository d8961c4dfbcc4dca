/*
 * Keeps a paused com.bumptech.glide.e_2.A call: a Context, Canvas, Paint, an ItemDayCounter, a
 * DayCounterConfig and a float size. invokeSuspend hands the frame back to e_2.A.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.DayCounterConfig;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

public final class DrawDayCounterContinuation extends ContinuationImpl {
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
        // The top bit marks resumption while the resume index stays, so 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.e_2.A(null, null, null, null, null, this);
    }

    public DrawDayCounterContinuation(Continuation continuation) {
        super(continuation);
    }
}
