/*
 * Continuation for ClockDrawHelper.drawClockDatePanel holding clock, settings, calendar, text and
 * x/y slots; invokeSuspend stores the resumed value, flags label and calls drawClockDatePanel
 * again with this instance.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.Calendar;

import app.widget.clock.ClockDrawHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockRingCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock clock;
    public ItemSettingWeather settings;
    public Calendar calendar;
    public String text;
    public float x;
    public float y;
    /**
     * Holds the raw resumed object, which may wrap a failure rather than a value.
     */
    public Object result;
    public int label;

    public ClockRingCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // A COROUTINE_SUSPENDED return leaves the completion waiting; anything else completes it.
        return ClockDrawHelper.drawClockDatePanel(null, null, null, null, null, this);
    }
}
