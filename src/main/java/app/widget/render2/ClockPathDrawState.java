/*
 * Keeps the locals of a suspended ClockDrawHelper.drawWeatherDateBlock call: drawing targets, a
 * clip Rect, the Calendar, the weather model and item settings, plus scale, angle and offsets.
 * invokeSuspend stores the resume value and re-enters drawWeatherDateBlock with this continuation.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.Calendar;

import app.widget.clock.ClockDrawHelper;

public final
class ClockPathDrawState extends ContinuationImpl { public Canvas canvas; public Paint paint; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // result holds the value or failure delivered on resume, and only the sign bit of
        // suspendFlags is set, so 1 becomes 0x80000001.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return ClockDrawHelper.drawWeatherDateBlock(null, null, null, null, null, null, this);
    }

    public float scale; public float offsetY; public Object result;  public Context context;  public Rect clipBounds; public Calendar calendar;  public ItemClock clockItem;  public WeatherModel weatherModel;  public ItemSettingWeather settingsItem; public ClockPathDrawState(final Continuation continuation) {super(continuation);return;} public float offsetX; public float angle;}
