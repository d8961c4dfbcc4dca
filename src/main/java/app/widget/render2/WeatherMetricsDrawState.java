/*
 * Stores the locals of DefaultItems.drawWeatherMetrics over a suspension: context, weather and
 * settings items, WeatherModel, canvas, paint, iconIndex and six floats, metricA to metricF.
 * invokeSuspend records the resume value and re-enters drawWeatherMetrics with this object.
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
class WeatherMetricsDrawState extends ContinuationImpl {  public int iconIndex; public Paint paint;  public float metricB; public float metricE;  public float metricA; public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // The OR adds only the sign bit, so a suspendFlags of 1 becomes 0x80000001 and the low
        // bits are kept.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return DefaultItems.drawWeatherMetrics(null, null, null, 0, null, null, null, this);
    }

    public Context context;  public ItemWeather weatherItem; public Object result;  public float metricC; public ItemSettingWeather settingsItem; public WeatherModel weatherModel;  public float metricD;  public float metricF; public WeatherMetricsDrawState(final Continuation continuation) {super(continuation);return;}}
