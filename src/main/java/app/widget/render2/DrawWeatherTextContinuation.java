/*
 * Suspension frame for DefaultItems.drawWeatherText. It keeps the drawing objects, a
 * GradientStyle, an ItemMonitor, a WeatherModel, an ItemSettingWeather, a String, a RectF, the
 * floats cornerPixels, x, y, width and height, and an int index from suspension to resume.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;
import app.widget.drawing.DefaultItems;
import app.widget.model.GradientStyle;
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

public final class DrawWeatherTextContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientStyle gradientStyle;
    public ItemMonitor layoutItem;
    public WeatherModel weatherItem;
    public ItemSettingWeather widgetItem;
    public String text;
    public RectF rect;
    public float cornerPixels;
    public float x;
    public float y;
    public float width;
    public float height;
    public int index;
    public Object result;
    /**
     * The low bits record the resume index and invokeSuspend sets bit 31 above them, so 2 becomes
     * 0x80000002.
     */
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All seven other arguments are null, so the saved fields are the only state passed on
        // resumption.
        return DefaultItems.drawWeatherText(null, null, null, null, null, null, null, this);
    }

    public DrawWeatherTextContinuation(Continuation continuation) {
        super(continuation);
    }
}
