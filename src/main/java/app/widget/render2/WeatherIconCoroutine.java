/*
 * Continuation passed to WidgetDrawing.drawWeatherIcon, with slots for a gradient, a WeatherModel
 * and an x/y position; every resume records the result, flags label and re-enters drawWeatherIcon
 * with itself.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeatherIconCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientLayout gradient;
    public WeatherModel weather;
    public float x;
    public float y;
    public Object result;
    public int label;

    /**
     * completion provides the context and receives the final value from drawWeatherIcon.
     */
    public WeatherIconCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // Label 1 becomes -2147483647, which is negative, while label & Integer.MAX_VALUE still
        // gives 1.
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawWeatherIcon(null, null, null, null, null, null, this);
    }
}
