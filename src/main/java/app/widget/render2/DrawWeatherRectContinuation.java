/*
 * Holds a paused WidgetDrawing.drawCurrentWeather call. A Context, Canvas, Paint, a
 * GradientLayout, a WeatherModel, an ItemSettingWeather, a RectF and the floats cornerPixels, x, y
 * and size stay in fields between suspension and resume.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.weather.draw.WidgetDrawing;
import app.widget.model.GradientLayout;
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

public final class DrawWeatherRectContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientLayout gradientLayout;
    public WeatherModel weatherItem;
    public ItemSettingWeather widgetItem;
    public RectF rectf;
    public float cornerPixels;
    public float x;
    public float y;
    public float size;
    /**
     * Holds the value handed in on resumption in kotlin.Result form, possibly a wrapped failure.
     */
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawCurrentWeather(null, null, null, null, null, null, this);
    }

    public DrawWeatherRectContinuation(Continuation continuation) {
        // The caller's continuation becomes the completion and is resumed when drawCurrentWeather
        // ends.
        super(continuation);
    }
}
