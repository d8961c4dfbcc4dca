/*
 * Saved state of a suspended DefaultItems.drawWeatherBase call. A Context, Canvas, Paint, a
 * GradientStyle, an ItemMonitor, a WeatherModel, an ItemSettingWeather and a float size live here
 * between suspension and resume.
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

public final class DrawWeatherBaseContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientStyle gradientStyle;
    public ItemMonitor layoutItem;
    public WeatherModel weatherItem;
    public ItemSettingWeather widgetItem;
    public float size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call below as a resumption, and the low bits still hold the
        // resume index, so 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawWeatherBase(null, null, null, null, null, null, null, this);
    }

    public DrawWeatherBaseContinuation(Continuation continuation) {
        super(continuation);
    }
}
