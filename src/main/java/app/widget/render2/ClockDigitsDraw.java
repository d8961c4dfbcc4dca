/*
 * Carries the saved state of a ClockDrawHelper.drawWeatherLayout call across a suspension,
 * including a WeatherModel and four floats, and re-enters that function from invokeSuspend when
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
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.Calendar;

import app.widget.clock.ClockDrawHelper;

public final class ClockDigitsDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock item;
    public WeatherModel weather;
    public ItemSettingWeather setting;
    public Calendar calendar;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public Object result;
    public int stateFlags;

    public ClockDigitsDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so the value is already on the frame when drawWeatherLayout is called again
        // below. All six other arguments of that call are null, so only this frame carries data
        // into it.
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawWeatherLayout(null, null, null, null, null, null, this);
    }
}
