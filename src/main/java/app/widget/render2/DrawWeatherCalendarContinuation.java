/*
 * Holds a paused DefaultItems.drawWeatherCalendar call. The drawing objects, an ItemWeather, a
 * WeatherModel, an ItemSettingWeather, a Calendar and an int index stay in fields until
 * invokeSuspend re-enters with this frame.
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
import java.util.Calendar;

public final class DrawWeatherCalendarContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather itemWeather;
    public WeatherModel weatherItem;
    public ItemSettingWeather itemWidget;
    public Calendar calendar;
    public int index;
    /**
     * Holds the value from whatever resumed the coroutine in kotlin.Result form, possibly a
     * failure.
     */
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Nulls fill the object arguments and 0 the int one, so the frame is the only state this
        // resume path passes in.
        return DefaultItems.drawWeatherCalendar(null, null, null, 0, null, null, null, this);
    }

    public DrawWeatherCalendarContinuation(Continuation continuation) {
        super(continuation);
    }
}
