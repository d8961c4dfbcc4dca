/*
 * Suspended-call state for DefaultItems.drawWeatherBasic, which takes one int parameter. The
 * weather item, model, settings and an index are kept here, and invokeSuspend re-enters that
 * function with this object.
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

public final class WeatherRenderT4 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weatherModel;
    public ItemSettingWeather settingWeather;
    public int index;
    public Object result;
    public int label;

    public WeatherRenderT4(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set to flag the resume: label 1 becomes -2147483647, and masking it off
        // gives 1.
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawWeatherBasic(null, null, null, 0, null, null, null, this);
    }
}
