/*
 * Keeps the suspended state of e_2.m, with a day-counter item, its config and two floats, and
 * restarts e_2.m from invokeSuspend once the coroutine resumes.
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

public final class DayCounterDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter item;
    public DayCounterConfig config;
    public float F$0;
    public float F$1;
    public Object result;
    public int stateFlags;

    public DayCounterDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Written before the flag and the call, so the resumed value is on the frame by the time
        // e_2.m runs again.
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return e_2.m(null, null, null, null, null, this);
    }
}
