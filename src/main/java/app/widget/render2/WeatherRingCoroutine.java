/*
 * Resumable frame for DefaultItems.drawWeatherRing holding an ItemWeather, WeatherModel, weather
 * settings, calendar, index and count; each resume stores the result, sets bit 31 of label and
 * hands this object back to drawWeatherRing.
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

public final class WeatherRingCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weather;
    public ItemSettingWeather settings;
    public Calendar calendar;
    public int index;
    public int count;
    public Object result;
    public int label;

    /**
     * completion is resumed with the final value from drawWeatherRing and supplies this frame's
     * coroutine context.
     */
    public WeatherRingCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // If drawWeatherRing returns COROUTINE_SUSPENDED, resumeWith stops and waits for the next
        // resume.
        return DefaultItems.drawWeatherRing(null, null, null, 0, 0, null, null, null, this);
    }
}
