/*
 * Suspension frame for DefaultItems.drawOne that holds the context, canvas, paint, weather item,
 * WeatherModel, weather setting and an int slot, and re-enters drawOne from invokeSuspend whenever
 * the coroutine resumes.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import app.widget.drawing.DefaultItems;

public final class WeatherLayerDrawOne extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weather;
    public ItemSettingWeather setting;
    public int I$0;
    public Object result;
    public int stateFlags;

    public WeatherLayerDrawOne(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Three nulls, the int 0, three more nulls and this frame. I$0 is not passed, and whatever
        // drawOne returns is handed back to the resumer.
        return DefaultItems.drawOne(null, null, null, 0, null, null, null, this);
    }
}
