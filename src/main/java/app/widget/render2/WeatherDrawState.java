/*
 * Saves context, weatherItem, settingsItem, WeatherModel, canvas, paint, iconIndex and scale while
 * DefaultItems.drawWeatherIcon is suspended, and invokeSuspend stores the resume value and calls
 * drawWeatherIcon again with this object.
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
class WeatherDrawState extends ContinuationImpl {  public int iconIndex; public Paint paint; public float scale; public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // result receives the value or failure of the awaited call, and the OR then sets bit 31
        // only, so 1 becomes 0x80000001.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return DefaultItems.drawWeatherIcon(null, null, null, 0, null, null, null, this);
    }

    public Context context;  public ItemWeather weatherItem; public ItemSettingWeather settingsItem; public WeatherModel weatherModel; public Object result;  public WeatherDrawState(final Continuation continuation) {super(continuation);return;}}
