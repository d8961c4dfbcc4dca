/*
 * Saves a suspended e_2.j call's context, canvas, paint, item, config and one float, and resumes
 * it by calling e_2.j with this frame as the continuation.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.DayCounterConfig;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

import com.bumptech.glide.e_2;

/**
 * Declared final. It adds to ContinuationImpl only the invokeSuspend override below; the rest is
 * plain data fields.
 */
public final class DayCounterLabelDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter item;
    public DayCounterConfig config;
    public float F$0;
    public Object result;
    public int stateFlags;

    public DayCounterLabelDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return e_2.j(null, null, null, null, null, this);
    }
}
