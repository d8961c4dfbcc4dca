/*
 * Continuation frame for e_2.l that stores a day-counter item, its DayCounterConfig and one float
 * while the call is suspended, then re-enters e_2.l on resume.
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

public final class DayCounterBadgeDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter item;
    public DayCounterConfig config;
    public float F$0;
    public Object result;
    public int stateFlags;

    public DayCounterBadgeDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Five nulls and the frame itself are passed. The frame is the only argument carrying data
        // on this resume path.
        return e_2.l(null, null, null, null, null, this);
    }
}
