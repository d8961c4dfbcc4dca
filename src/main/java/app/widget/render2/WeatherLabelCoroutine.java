/*
 * State holder for DefaultItems.drawWeatherLabel with an ItemWeather, WeatherModel, weather
 * settings and an index; ContinuationImpl.resumeWith calls invokeSuspend, which sends control back
 * into drawWeatherLabel with this same object.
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

public final class WeatherLabelCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weather;
    public ItemSettingWeather settings;
    public int index;
    public Object result;
    public int label;

    public WeatherLabelCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // OR keeps the state in the low 31 bits: 3 becomes -2147483645 and still masks back to 3.
        this.label |= Integer.MIN_VALUE;
        // A COROUTINE_SUSPENDED return keeps the caller waiting.
        return DefaultItems.drawWeatherLabel(null, null, null, 0, null, null, null, this);
    }
}
