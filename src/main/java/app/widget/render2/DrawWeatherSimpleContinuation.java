/*
 * Keeps a suspended DefaultItems.drawWeatherSimple call: a Context, Canvas, Paint, an ItemWeather,
 * a WeatherModel, an ItemSettingWeather and an int index. invokeSuspend hands them back to
 * drawWeatherSimple when the coroutine continues.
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

public final class DrawWeatherSimpleContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather itemWeather;
    public WeatherModel weatherItem;
    public ItemSettingWeather itemWidget;
    public int index;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks re-entry with bit 31 while keeping the resume index, so 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        // Nulls and 0 fill the ordinary parameters, so this frame is the only state passed.
        return DefaultItems.drawWeatherSimple(null, null, null, 0, null, null, null, this);
    }

    public DrawWeatherSimpleContinuation(Continuation continuation) {
        super(continuation);
    }
}
