/*
 * Keeps offsetX, canvas, paint, context, dayCounterItem and the DayCounterConfig in public fields,
 * and invokeSuspend stores the resume value and passes this object to e_2.i with the rest null.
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
class DayCounterDrawStateC extends ContinuationImpl { public float offsetX; public Paint paint;  public Object result; public DayCounterConfig dayCounterData;  public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // result gets the value or failure delivered on resume, and bit 31 is then set, so 0
        // becomes 0x80000000.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.e_2.i(null, null, null, null, null, this);
    }

    public ItemDayCounter dayCounterItem;  public Context context; public DayCounterDrawStateC(final Continuation continuation) {super(continuation);return;}}
