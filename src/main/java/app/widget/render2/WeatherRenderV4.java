/*
 * Keeps a RectF, index, count, x, y and size, besides the weather item, model and settings, across
 * a suspension of DefaultItems.drawWeatherInRect. invokeSuspend re-enters that function with this
 * object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.drawing.DefaultItems;

public final class WeatherRenderV4 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weatherModel;
    public ItemSettingWeather settingWeather;
    /**
     * A RectF kept here, so bounds set up before the suspension are still at hand after it.
     */
    public RectF rect;
    public int index;
    public int count;
    public float x;
    public float y;
    public float size;
    public Object result;
    public int label;

    public WeatherRenderV4(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resume, so step 2 reads -2147483646.
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawWeatherInRect(null, null, null, 0, 0, null, null, null, this);
    }
}
