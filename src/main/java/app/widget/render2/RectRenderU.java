/*
 * Holds what WidgetDrawing.drawPanelWithCalendarRounded needs across a suspension and re-enters
 * that function with this object on resume. It keeps the layout, weather settings, calendar,
 * position, width, height and a radius.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

import java.util.Calendar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;

public final class RectRenderU extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientLayout layout;
    public ItemSettingWeather settingWeather;
    public Calendar calendar;
    public float x;
    public float y;
    public float width;
    public float height;
    public float radius;
    /**
     * Value or failure delivered on resumption.
     */
    public Object result;
    public int label;

    public RectRenderU(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags re-entry through the sign bit: label 2 becomes -2147483646, with the low bits
        // untouched.
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawPanelWithCalendarRounded(null, null, null, null, null, this);
    }
}
