/*
 * Holds the inputs of a suspended e_2.p call for a day counter. It resumes the call by invoking
 * e_2.p again with this object as its continuation.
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

public final class DayCounterRenderU2 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter item;
    public DayCounterConfig config;
    public float size;
    public Object result;
    public int label;

    public DayCounterRenderU2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resume: label 0 becomes -2147483648, and masking the top bit off returns 0.
        this.label |= Integer.MIN_VALUE;
        return e_2.p(null, null, null, null, null, this);
    }
}
