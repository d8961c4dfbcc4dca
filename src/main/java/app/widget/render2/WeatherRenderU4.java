/*
 * Keeps the weather item, model, settings, an index and a count while
 * DefaultItems.drawWeatherSized is suspended. It resumes by calling that function again with this
 * object as the last argument.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.drawing.DefaultItems;

public final class WeatherRenderU4 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weatherModel;
    public ItemSettingWeather settingWeather;
    public int index;
    public int count;
    public Object result;
    public int label;

    public WeatherRenderU4(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both int parameters receive 0 on re-entry, so the index and count travel in this
        // object's fields instead.
        return DefaultItems.drawWeatherSized(null, null, null, 0, 0, null, null, null, this);
    }
}
