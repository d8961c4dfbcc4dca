/*
 * Keeps a suspended DefaultItems.drawFour call's context, canvas, paint, weather item,
 * WeatherModel, setting and one int. On resume it stores the incoming value and calls drawFour
 * again with this frame as continuation.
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

public final class WeatherLayerDrawFour extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weather;
    public ItemSettingWeather setting;
    public int I$0;
    public Object result;
    public int stateFlags;

    public WeatherLayerDrawFour(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Apart from 0 in fourth place, every data argument is null. The frame is the last
        // argument, and drawFour's result, finished or suspended, is returned as is.
        return DefaultItems.drawFour(null, null, null, 0, null, null, null, this);
    }
}
