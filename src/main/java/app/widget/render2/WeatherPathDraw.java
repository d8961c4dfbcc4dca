/*
 * Keeps the state of a suspended DefaultItems.drawWeatherPath call: weather item, WeatherModel,
 * setting, a List, a PointF, three Paint objects, an int and five floats. On resume it saves the
 * incoming value in result, sets the sign bit of stateFlags and calls drawWeatherPath again with
 * this frame.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import java.util.List;

import app.widget.drawing.DefaultItems;

public final class WeatherPathDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemWeather item;
    public WeatherModel weather;
    public ItemSettingWeather setting;
    /**
     * A raw List, so its element type is not checked at compile time.
     */
    public List list;
    public PointF point;
    public Paint secondPaint;
    public Paint thirdPaint;
    public int I$0;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public float F$4;
    public Object result;
    public int stateFlags;

    public WeatherPathDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // As in the other weather frames, the int argument is 0 and the six object arguments are
        // null. The return value, finished or suspended, goes back to the resumer.
        return DefaultItems.drawWeatherPath(null, null, null, 0, null, null, null, this);
    }
}
