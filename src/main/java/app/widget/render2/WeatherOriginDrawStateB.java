/*
 * Keeps originX, originY, canvas, paint, context, weatherItem, settingsItem and the WeatherModel
 * while DefaultItems.drawWeatherOriginB is suspended, and invokeSuspend stores the resume value
 * and re-enters drawWeatherOriginB with this object.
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
class WeatherOriginDrawStateB extends ContinuationImpl {  public int originX; public Paint paint; public Object result; public int originY;  public Canvas canvas;  public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // result receives the value or failure of the awaited call, and the OR keeps the low bits,
        // so 2 becomes 0x80000002.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // The two int arguments are 0, not the stored origin.
        return DefaultItems.drawWeatherOriginB(null, null, null, 0, 0, null, null, null, this);
    }

    public Context context;  public ItemWeather weatherItem;  public ItemSettingWeather settingsItem;  public WeatherModel weatherModel;  public WeatherOriginDrawStateB(final Continuation continuation) {super(continuation);return;}}
