/*
 * Keeps the state of a suspended ClockDrawHelper.drawMonthDayLayout call and resumes it. The
 * public fields hold the context, canvas, paint, clock item, weather settings, calendar, text and
 * coordinates across the suspension. invokeSuspend then passes this object back into that
 * function.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.Calendar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.clock.ClockDrawHelper;

public final class ClockRenderS0 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock item;
    public ItemSettingWeather settingWeather;
    public Calendar calendar;
    public String text;
    public float x;
    public float y;
    public float size;
    public Object result;
    public int label;

    public ClockRenderS0(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumption, so the callee can reuse it and
        // continue from the step in the low bits. For example, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawMonthDayLayout(null, null, null, null, null, this);
    }
}
