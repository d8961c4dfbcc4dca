/*
 * Continuation frame for DefaultItems.drawTwo that keeps the context, canvas, paint, weather item,
 * WeatherModel, weather setting and an int while suspended. On resume it records the value and
 * re-enters drawTwo with itself.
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

public final class WeatherLayerDrawTwo extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weather;
    public ItemSettingWeather setting;
    public int I$0;
    public Object result;
    public int stateFlags;

    public WeatherLayerDrawTwo(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Six nulls around an int 0, then the frame. I$0 is not read on this path, and drawTwo's
        // return value is returned unchanged.
        return DefaultItems.drawTwo(null, null, null, 0, null, null, null, this);
    }
}
