/*
 * Keeps the locals of a suspended DefaultItems.drawWeatherPlain call, an ItemWeather, a
 * WeatherModel, weather settings and one int among them. When resumed it re-enters that routine
 * with null and 0 arguments and this object.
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

/**
 * Continuation of the suspending DefaultItems.drawWeatherPlain call; holds its saved locals and state.
 */
public final class WeatherPlainRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemWeather L$3;
    public WeatherModel L$4;
    public ItemSettingWeather L$5;
    /**
     * Re-entry passes 0 for the routine's int parameter, so an int value that must outlast the
     * suspension survives only in this field.
     */
    public int I$0;
    public Object result;
    public int label;

    public WeatherPlainRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low 31 bits still hold the state number after the sign bit is added.
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawWeatherPlain(
                null,
                null,
                null,
                0,
                null,
                null,
                null,
                this
        );
    }
}
