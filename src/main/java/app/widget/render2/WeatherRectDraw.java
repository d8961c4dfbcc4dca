/*
 * Holds a paused DefaultItems.drawWeatherRect call, saving the context, canvas, paint, weather
 * item, WeatherModel, setting, a RectF, two ints and three floats. It re-enters drawWeatherRect
 * with this frame when the coroutine resumes.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import app.widget.drawing.DefaultItems;

public final class WeatherRectDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weather;
    public ItemSettingWeather setting;
    public RectF rect;
    /**
     * One of two int slots. Neither is passed to the call below, which gets 0 and 0 in its fourth
     * and fifth positions.
     */
    public int I$0;
    public int I$1;
    public float F$0;
    public float F$1;
    public float F$2;
    public Object result;
    public int stateFlags;

    public WeatherRectDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Three nulls, two zeros, three nulls and the frame. drawWeatherRect's result is returned
        // unchanged.
        return DefaultItems.drawWeatherRect(null, null, null, 0, 0, null, null, null, this);
    }
}
