/*
 * Continuation passed to e_2.x, carrying an ItemDayCounter, DayCounterConfig and size;
 * ContinuationImpl.resumeWith calls invokeSuspend, which sends control back into e_2.x.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.e_2;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

import app.monitor.DayCounterConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DayCounterLabelCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter dayCounter;
    public DayCounterConfig config;
    public float size;
    /**
     * Holds what resumeWith delivered, a value or a wrapped failure.
     */
    public Object result;
    public int label;

    /**
     * completion receives the final value from e_2.x and provides this frame's context.
     */
    public DayCounterLabelCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // Bit 31 marks re-entry; label 1 reads -2147483647.
        this.label |= Integer.MIN_VALUE;
        return e_2.x(null, null, null, null, null, this);
    }
}
