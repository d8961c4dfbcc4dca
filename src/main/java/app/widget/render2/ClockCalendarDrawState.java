/*
 * Preserves the state of ClockDrawHelper.drawLargeClockPanel across a suspension: context, clock
 * and weather settings items, canvas, paint, three offsets and a Calendar. invokeSuspend records
 * the resume value and calls drawLargeClockPanel again with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.Calendar;

import app.widget.clock.ClockDrawHelper;

public final
class ClockCalendarDrawState extends ContinuationImpl { public Object result; public float offsetX; public float offsetZ; public float offsetY; public Context context;  public ItemClock clockItem;  public ItemSettingWeather settingsItem;  public Canvas canvas;  public Paint paint; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // The OR sets bit 31 and keeps the other bits, so suspendFlags 3 becomes 0x80000003.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return ClockDrawHelper.drawLargeClockPanel(null, null, null, null, null, this);
    }

    public Calendar calendar; public ClockCalendarDrawState(final Continuation continuation) {super(continuation);return;}}
