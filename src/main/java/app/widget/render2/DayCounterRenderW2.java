/*
 * Suspended-call state for e_2.r on a day counter. invokeSuspend stores the resume value, marks
 * label and passes this object to e_2.r.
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

public final class DayCounterRenderW2 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter item;
    public DayCounterConfig config;
    public float size;
    /**
     * Resume value or failure, kept for the re-entered e_2.r.
     */
    public Object result;
    public int label;

    public DayCounterRenderW2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, step 1 is stored as -2147483647; the low bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        return e_2.r(null, null, null, null, null, this);
    }
}
