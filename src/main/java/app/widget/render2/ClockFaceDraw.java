/*
 * Continuation frame for ClockDrawHelper.drawDateBlock that keeps the context, canvas, paint,
 * clock item, setting, calendar and two floats while the draw is suspended, then resumes it from
 * invokeSuspend.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.Calendar;

import app.widget.clock.ClockDrawHelper;

public final class ClockFaceDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock item;
    public ItemSettingWeather setting;
    public Calendar calendar;
    public float F$0;
    public float F$1;
    public Object result;
    public int stateFlags;

    public ClockFaceDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Each resume overwrites result. The OR on the next step never clears any bit of
        // stateFlags.
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawDateBlock(null, null, null, null, null, this);
    }
}
