/*
 * Keeps paint, iconIndex, canvas, context, weatherItem, settingsItem and the WeatherModel while
 * DefaultItems.drawWeatherIconSettings is suspended, and invokeSuspend stores the resume value and
 * calls drawWeatherIconSettings again.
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
class WeatherIconDrawStateB extends ContinuationImpl { public Paint paint; public int iconIndex; public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // result gets the resume value, and bit 31 is set without changing the low bits, so 3
        // becomes 0x80000003.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // Passes 0 and nulls, with this object as the continuation.
        return DefaultItems.drawWeatherIconSettings(null, null, null, 0, null, null, null, this);
    }

    public Object result; public Context context;  public ItemWeather weatherItem; public ItemSettingWeather settingsItem; public WeatherModel weatherModel;  public WeatherIconDrawStateB(final Continuation continuation) {super(continuation);return;}}
