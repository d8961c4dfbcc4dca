/*
 * Resumable frame for DefaultItems.drawWeatherGrid carrying an ItemWeather, a WeatherModel,
 * weather settings and an index next to the drawing objects; each resume is routed through
 * invokeSuspend back into drawWeatherGrid.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import app.widget.drawing.DefaultItems;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeatherGridCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weather;
    public ItemSettingWeather settings;
    public int index;
    /**
     * Receives the object handed to resumeWith, which may wrap a failure instead of a value.
     */
    public Object result;
    public int label;

    public WeatherGridCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // COROUTINE_SUSPENDED makes resumeWith wait; other returns complete the caller.
        return DefaultItems.drawWeatherGrid(null, null, null, 0, null, null, null, this);
    }
}
