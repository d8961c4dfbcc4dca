/*
 * Holds the suspended state of ClockDrawHelper.drawBigClockLayout and resumes it by calling that
 * function again with this object. Besides the shared clock inputs, it keeps a second string and a
 * Rect for text bounds.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.Calendar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.clock.ClockDrawHelper;

public final class ClockRenderW0 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock item;
    public ItemSettingWeather settingWeather;
    public Calendar calendar;
    public String text;
    public String secondText;
    /**
     * A Rect kept here lets bounds measured before the suspension still be used after it.
     */
    public Rect textBounds;
    public float x;
    public float y;
    public float size;
    public Object result;
    public int label;

    public ClockRenderW0(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resume through the sign bit, so label 1 turns into -2147483647.
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawBigClockLayout(null, null, null, null, null, this);
    }
}
