/*
 * Saves the state of a paused DefaultItems.drawThree call, namely context, canvas, paint, weather
 * item, WeatherModel, setting and one int, and restarts drawThree with this frame once the
 * coroutine resumes.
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

public final class WeatherLayerDrawThree extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weather;
    public ItemSettingWeather setting;
    public int I$0;
    public Object result;
    public int stateFlags;

    public WeatherLayerDrawThree(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // On this path the int argument is 0 and the six object arguments are null. The frame goes
        // last, and drawThree's return value passes through unchanged.
        return DefaultItems.drawThree(null, null, null, 0, null, null, null, this);
    }
}
