/*
 * Holds originX, originY, canvas, paint, context, weatherItem, settingsItem and the WeatherModel
 * while DefaultItems.drawWeatherOriginA is suspended, and invokeSuspend saves the resume value and
 * calls drawWeatherOriginA again with this object.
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
class WeatherOriginDrawState extends ContinuationImpl {  public int originX; public Paint paint;  public int originY;  public Canvas canvas;  public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Sets bit 31 only, so 0 becomes 0x80000000.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // Both int parameters are passed as 0 rather than originX and originY, and the object
        // parameters as null.
        return DefaultItems.drawWeatherOriginA(null, null, null, 0, 0, null, null, null, this);
    }

    public Object result; public Context context;  public ItemWeather weatherItem;  public ItemSettingWeather settingsItem;  public WeatherModel weatherModel;  public WeatherOriginDrawState(final Continuation continuation) {super(continuation);return;}}
