/*
 * Suspension frame for ClockDrawHelper.drawTimeAndDate that holds the call's context, canvas,
 * paint, clock item, weather setting, calendar, rect and five floats between suspension and
 * resume, then re-enters the call from invokeSuspend.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.Calendar;

import app.widget.clock.ClockDrawHelper;

public final class ClockBoundsDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock item;
    public ItemSettingWeather setting;
    public Calendar calendar;
    public Rect rect;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public float F$4;
    public Object result;
    public int stateFlags;

    /**
     * The given continuation goes to ContinuationImpl as the completion that receives the final
     * result or failure once drawTimeAndDate finishes.
     */
    public ClockBoundsDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawTimeAndDate(null, null, null, null, null, this);
    }
}
