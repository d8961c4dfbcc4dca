/*
 * Saves a suspended ClockDrawHelper.drawDateFooterClock call so it can continue later. The
 * Context, Canvas, Paint, clock and weather-setting items, a Calendar, a text Rect and the floats
 * cx and cy stay in public fields from suspension to resume.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.widget.clock.ClockDrawHelper;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;
import java.util.Calendar;

public final class DrawClockCalendarContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock currentItem;
    public ItemSettingWeather settingItem;
    public Calendar calendar;
    public Rect textBounds;
    public float cx;
    public float cy;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the resume index in the low bits and marks the next entry
        // as a resumption, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawDateFooterClock(null, null, null, null, null, this);
    }

    public DrawClockCalendarContinuation(Continuation continuation) {
        super(continuation);
    }
}
