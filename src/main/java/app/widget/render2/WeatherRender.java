/*
 * Keeps the locals of a suspended DefaultItems.drawWeather call, including an ItemWeather, a
 * WeatherModel, weather settings, three floats and one int. It re-enters that routine with this
 * object as the continuation when resumed.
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
 * Continuation of the suspending DefaultItems.drawWeather call; holds its saved locals and state.
 */
public final class WeatherRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemWeather L$3;
    public WeatherModel L$4;
    public ItemSettingWeather L$5;
    public float F$0;
    public float F$1;
    public float F$2;
    /**
     * The int argument on re-entry is 0, so an int that must outlast the suspension is read from
     * here instead.
     */
    public int I$0;
    public Object result;
    public int label;

    public WeatherRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    /**
     * Stores the resumed value and flags label with the sign bit, so 2 becomes 0x80000002, then
     * re-enters the routine.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawWeather(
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
