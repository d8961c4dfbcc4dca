/*
 * Saves the weather item, model, settings, a calendar and an index while
 * DefaultItems.drawWeatherWithDate is suspended. It resumes by re-entering that function with this
 * object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import java.util.Calendar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.drawing.DefaultItems;

public final class WeatherRenderW4 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weatherModel;
    public ItemSettingWeather settingWeather;
    public Calendar calendar;
    public int index;
    public Object result;
    public int label;

    public WeatherRenderW4(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Resume value or failure, saved for the re-entered function.
        this.result = result;
        // OR-ing in Integer.MIN_VALUE marks a resume: label 0 becomes -2147483648, and clearing
        // the bit returns 0.
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawWeatherWithDate(null, null, null, 0, null, null, null, this);
    }
}
