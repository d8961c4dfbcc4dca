/*
 * Frame for a suspended e_2.k call that keeps context, canvas, paint, a day-counter item, its
 * config and one float, and re-enters e_2.k from invokeSuspend on resume.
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

public final class DayCounterTextDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter item;
    public DayCounterConfig config;
    public float F$0;
    public Object result;
    public int stateFlags;

    public DayCounterTextDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Any value the call returns, including the suspended marker from
        // kotlin.coroutines.intrinsics, is passed back unchanged.
        return e_2.k(null, null, null, null, null, this);
    }
}
