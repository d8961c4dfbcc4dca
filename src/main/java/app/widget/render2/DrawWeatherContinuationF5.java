/*
 * Keeps a suspended DefaultItems.drawWeatherF5 call: a Context, Canvas, Paint, an ItemWeather, a
 * WeatherModel, an ItemSettingWeather and an int index. invokeSuspend passes them back on resume.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.widget.drawing.DefaultItems;
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

public final class DrawWeatherContinuationF5 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather itemWeather;
    public WeatherModel weatherItem;
    public ItemSettingWeather itemWidget;
    public int index;
    /**
     * Holds the resumption value in kotlin.Result form, so a failure arrives as a wrapped
     * exception.
     */
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Only the frame is real input: the object arguments are null and the int is 0.
        return DefaultItems.drawWeatherF5(null, null, null, 0, null, null, null, this);
    }

    public DrawWeatherContinuationF5(Continuation continuation) {
        super(continuation);
    }
}
