/*
 * Suspension frame for DefaultItems.drawWeatherE5. It carries a Context, Canvas, Paint, an
 * ItemWeather, a WeatherModel, an ItemSettingWeather and an int index across the pause.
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

public final class DrawWeatherContinuationE5 extends ContinuationImpl {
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
        // Bit 31 goes on top of the resume index, so 1 becomes 0x80000001 and drawWeatherE5 is
        // re-entered as a continuation.
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawWeatherE5(null, null, null, 0, null, null, null, this);
    }

    /**
     * The caller's continuation is resumed once drawWeatherE5 completes.
     */
    public DrawWeatherContinuationE5(Continuation continuation) {
        super(continuation);
    }
}
