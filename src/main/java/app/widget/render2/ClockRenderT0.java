/*
 * Saves the state of a suspended ClockDrawHelper.drawSplitDate call and resumes it by handing this
 * object back to that function. Every other argument is null, so the canvas, calendar, text,
 * position and index travel in these fields.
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

public final class ClockRenderT0 extends ContinuationImpl {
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
    public int index;
    public Object result;
    public int label;

    public ClockRenderT0(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption. With label 2 the value becomes -2147483646, and masking
        // the bit off restores 2.
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawSplitDate(null, null, null, null, null, this);
    }
}
