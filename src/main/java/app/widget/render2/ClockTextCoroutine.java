/*
 * Suspended-call frame for ClockDrawHelper.drawWeatherPanel: besides canvas and paint it has slots
 * for the clock item, a WeatherModel, weather settings, text and two floats, and it sends each
 * resume back into drawWeatherPanel.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import app.widget.clock.ClockDrawHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockTextCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock clock;
    public WeatherModel weather;
    public ItemSettingWeather settings;
    public String text;
    public float x;
    public float y;
    public Object result;
    public int label;

    public ClockTextCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // With bit 31 set the label is negative even for state 0; the low bits stay intact, so
        // label 4 reads -2147483644.
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawWeatherPanel(null, null, null, null, null, null, this);
    }
}
