/*
 * Keeps the locals of DefaultItems.drawWeatherBounds across a suspension: context, weather and
 * settings items, WeatherModel, canvas, paint, a RectF, iconIndex, scale and three offsets.
 * invokeSuspend records the resume value and re-enters drawWeatherBounds with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import app.widget.drawing.DefaultItems;

public final
class WeatherBoundsDrawState extends ContinuationImpl {  public int iconIndex; public RectF bounds; public float offsetZ; public Paint paint; public float scale;  public float offsetX; public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // The int parameter is passed as 0 instead of iconIndex and the six object parameters as
        // null, which leaves this object as the only non-null argument.
        return DefaultItems.drawWeatherBounds(null, null, null, 0, null, null, null, this);
    }

    public Context context;  public ItemWeather weatherItem; public Object result; public ItemSettingWeather settingsItem;  public WeatherModel weatherModel; public float offsetY; public WeatherBoundsDrawState(final Continuation continuation) {super(continuation);return;}}
