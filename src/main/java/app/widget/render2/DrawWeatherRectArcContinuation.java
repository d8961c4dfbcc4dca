/*
 * Suspension frame for DefaultItems.drawWeatherG5. It keeps a Context, Canvas, Paint, an
 * ItemWeather, a WeatherModel, an ItemSettingWeather, a RectF, an int index and the floats x, y,
 * width and height until resume.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.widget.drawing.DefaultItems;
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

public final class DrawWeatherRectArcContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weatherItem;
    public ItemSettingWeather widgetItem;
    public RectF rect;
    public int index;
    public float x;
    public float y;
    public float width;
    public float height;
    public Object result;
    /**
     * The low bits store the resume index and invokeSuspend adds bit 31, so 1 becomes 0x80000001.
     */
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The object arguments are null and the int argument is 0, so only this frame brings saved
        // values back.
        return DefaultItems.drawWeatherG5(null, null, null, 0, null, null, null, this);
    }

    public DrawWeatherRectArcContinuation(Continuation continuation) {
        super(continuation);
    }
}
