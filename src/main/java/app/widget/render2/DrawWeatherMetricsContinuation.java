/*
 * Saved state of a paused DefaultItems.drawWeatherMetrics call: the drawing objects, a
 * GradientStyle, an ItemMonitor, a WeatherModel, an ItemSettingWeather, the floats labelWidth, x
 * and y, and an int index.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;
import app.widget.drawing.DefaultItems;
import app.widget.model.GradientStyle;
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

public final class DrawWeatherMetricsContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientStyle gradientStyle;
    public ItemMonitor layoutItem;
    public WeatherModel weatherItem;
    public ItemSettingWeather widgetItem;
    public float labelWidth;
    public float x;
    public float y;
    public int index;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the resume index, so 2 becomes 0x80000002 and the re-entry
        // is seen as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Seven nulls are passed, then the frame that carries everything saved.
        return DefaultItems.drawWeatherMetrics(null, null, null, null, null, null, null, this);
    }

    public DrawWeatherMetricsContinuation(Continuation continuation) {
        super(continuation);
    }
}
