/*
 * Carries the state of ClockDrawHelper.drawTimeBlock over a suspension, namely context, clock,
 * weather settings and time-show items, canvas, paint and two offsets, and invokeSuspend resumes
 * drawTimeBlock with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import app.widget.clock.ClockDrawHelper;

public final
class ClockTimeDrawState extends ContinuationImpl { public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // All five regular arguments are null, so this object is the only non-null value handed
        // over.
        return ClockDrawHelper.drawTimeBlock(null, null, null, null, null, this);
    }

    public Object result; public float offsetX; public float offsetY; public Context context;  public ItemClock clockItem;  public ItemSettingWeather settingsItem;  public Canvas canvas;  public Paint paint;  public ItemTimeShow timeShowItem; public ClockTimeDrawState(final Continuation continuation) {super(continuation);return;}}
