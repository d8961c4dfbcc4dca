/*
 * Holds paint, iconIndex, canvas, context, weatherItem, settingsItem and the WeatherModel while
 * DefaultItems.drawWeatherIconStyle is suspended, and invokeSuspend records the resume value and
 * re-enters drawWeatherIconStyle.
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
class WeatherIconDrawState extends ContinuationImpl { public Paint paint; public int iconIndex; public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Only the sign bit changes, so 2 becomes 0x80000002.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // iconIndex is not forwarded: the int parameter is a constant 0, the others are null, and
        // this object is passed last.
        return DefaultItems.drawWeatherIconStyle(null, null, null, 0, null, null, null, this);
    }

    public Object result; public Context context;  public ItemWeather weatherItem; public ItemSettingWeather settingsItem; public WeatherModel weatherModel;  public WeatherIconDrawState(final Continuation continuation) {super(continuation);return;}}
