/*
 * Holds the weather item, weather model, weather settings, an index, a count and a size across a
 * suspension of DefaultItems.drawWeatherScaled. It resumes by re-entering that function with this
 * object.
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

public final class WeatherRenderS4 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weatherModel;
    public ItemSettingWeather settingWeather;
    public int index;
    public int count;
    public float size;
    public Object result;
    public int label;

    public WeatherRenderS4(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes 0 for both int parameters and null for the object ones. The index and
        // count saved above are what this object carries across the suspension.
        return DefaultItems.drawWeatherScaled(null, null, null, 0, 0, null, null, null, this);
    }
}
