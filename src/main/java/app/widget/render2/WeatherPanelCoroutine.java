/*
 * Continuation for DefaultItems.drawWeatherPanel, with slots for an ItemWeather, WeatherModel,
 * settings, calendar, an index and count, and three floats; on resume invokeSuspend stores the
 * outcome and calls drawWeatherPanel again with this instance.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import java.util.Calendar;

import app.widget.drawing.DefaultItems;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeatherPanelCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weather;
    public ItemSettingWeather settings;
    public Calendar calendar;
    public int index;
    public int count;
    public float x;
    public float y;
    public float size;
    /**
     * Value or failure delivered to resumeWith, stored before drawWeatherPanel runs again.
     */
    public Object result;
    public int label;

    public WeatherPanelCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // Even state 0 gets the flag, turning into Integer.MIN_VALUE; state 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        // Non-suspended returns complete the completion continuation.
        return DefaultItems.drawWeatherPanel(null, null, null, 0, null, null, null, this);
    }
}
