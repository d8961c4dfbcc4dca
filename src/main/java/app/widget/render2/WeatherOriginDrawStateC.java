/*
 * Stores originX, originY, canvas, paint, context, weatherItem, settingsItem and the WeatherModel
 * while DefaultItems.drawWeatherOriginC is suspended, and invokeSuspend records the resume value
 * and calls drawWeatherOriginC again.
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

public final
class WeatherOriginDrawStateC extends ContinuationImpl {  public int originX; public Paint paint;  public int originY; public Object result; public Canvas canvas;  public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Only bit 31 is added, so suspendFlags 3 becomes 0x80000003.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return DefaultItems.drawWeatherOriginC(null, null, null, 0, 0, null, null, null, this);
    }

    /**
     * The constructor hands the caller's continuation to ContinuationImpl, which resumes it when
     * this one completes.
     */
    public Context context;  public ItemWeather weatherItem; public ItemSettingWeather settingsItem; public WeatherModel weatherModel;  public WeatherOriginDrawStateC(final Continuation continuation) {super(continuation);return;}}
