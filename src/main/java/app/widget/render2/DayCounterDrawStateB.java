/*
 * Stores the DayCounterConfig, two offsets, canvas, paint, context and dayCounterItem in public
 * fields, and invokeSuspend saves the resume value and calls e_2.h with five nulls and this
 * object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.DayCounterConfig;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

public final
class DayCounterDrawStateB extends ContinuationImpl { public DayCounterConfig dayCounterData; public float offsetX; public Paint paint;  public Object result; public float offsetY;  public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Only the sign bit is set, so suspendFlags 3 becomes 0x80000003 and the low bits stay as
        // they were.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.e_2.h(null, null, null, null, null, this);
    }

    public ItemDayCounter dayCounterItem;  public Context context; public DayCounterDrawStateB(final Continuation continuation) {super(continuation);return;}}
