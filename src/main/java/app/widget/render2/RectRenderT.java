/*
 * State of a suspended WidgetDrawing.drawPanelWithCalendar call: the layout, weather settings,
 * calendar, position, width and height stay in these fields. invokeSuspend resumes the call by
 * passing this object back.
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

public final class RectRenderT extends ContinuationImpl {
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
    public Object result;
    public int label;

    public RectRenderT(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value or failure that resumed the coroutine is stored first, so the re-entered
        // function can read it from this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawPanelWithCalendar(null, null, null, null, null, this);
    }
}
