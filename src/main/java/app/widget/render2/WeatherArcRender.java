/*
 * Keeps the locals of a suspended DefaultItems.drawWeatherArc call, including an ItemWeather, a
 * WeatherModel, weather settings and one int. When resumed it re-enters that routine, passing null
 * and zero for every parameter plus this object.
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
 * Continuation of the suspending DefaultItems.drawWeatherArc call; holds its saved locals and state.
 */
public final class WeatherArcRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemWeather L$3;
    public WeatherModel L$4;
    public ItemSettingWeather L$5;
    /**
     * On re-entry the routine's int parameter is 0, so an int that must outlast the suspension
     * survives only in this field.
     */
    public int I$0;
    public Object result;
    public int label;

    public WeatherArcRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, state 1 is stored as 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawWeatherArc(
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
