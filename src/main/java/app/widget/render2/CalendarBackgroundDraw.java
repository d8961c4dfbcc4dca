/*
 * Keeps the saved state of a suspended WidgetDrawing.drawAnimatedBackground call: context,
 * calendar, canvas, paint, event, layout, setting, eight float slots and one int. When the
 * coroutine resumes, invokeSuspend stores the incoming value and calls that function again with
 * this frame as its continuation.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.CalendarEvent;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

import java.util.Calendar;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;

public final class CalendarBackgroundDraw extends ContinuationImpl {
    public Context context;
    public Calendar calendar;
    public Canvas canvas;
    public Paint paint;
    public CalendarEvent event;
    public GradientLayout layout;
    public ItemSettingWeather setting;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public float F$4;
    public float F$5;
    public float F$6;
    public float F$7;
    public int I$0;
    public Object result;
    public int stateFlags;

    public CalendarBackgroundDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Every resume passes the same nulls and zeros. Whatever the call returns, whether a
        // finished value or the suspended marker from kotlin.coroutines.intrinsics, goes straight
        // back to the resumer.
        return WidgetDrawing.drawAnimatedBackground(null, null, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, this);
    }
}
