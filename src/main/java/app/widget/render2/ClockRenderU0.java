/*
 * Resumes a suspended ClockDrawHelper.drawWeekdayDateLayout call; unlike the month-day state, it
 * keeps no calendar. The fields carry the context, canvas, paint, item, weather settings, text, x,
 * y and size across the suspension.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.clock.ClockDrawHelper;

public final class ClockRenderU0 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock item;
    public ItemSettingWeather settingWeather;
    public String text;
    public float x;
    public float y;
    public float size;
    public Object result;
    /**
     * Holds the suspension step. invokeSuspend ORs in the sign bit before re-entering, so step 0
     * becomes -2147483648.
     */
    public int label;

    public ClockRenderU0(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawWeekdayDateLayout(null, null, null, null, null, this);
    }
}
