/*
 * Keeps the locals of a suspended ClockDrawHelper.drawDateAndTime call, among them an ItemClock,
 * weather settings and a String. It re-enters that routine with this object as the continuation
 * when the awaited step resumes.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.widget.clock.ClockDrawHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

/**
 * Continuation of the suspending ClockDrawHelper.drawClockText call; holds its saved locals and state.
 */
public final class ClockTextRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemClock L$3;
    public ItemSettingWeather L$4;
    public String L$5;
    public float F$0;
    public float F$1;
    public Object result;
    public int label;

    public ClockTextRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label is flagged before the call because the routine receives only this object and null
        // arguments; for example, state 1 is stored as 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawDateAndTime(
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
