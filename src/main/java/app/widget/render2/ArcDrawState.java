/*
 * Saves the locals of a suspended DefaultItems.drawArc call in public fields, and invokeSuspend
 * re-enters drawArc with this object as the only non-null argument.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;

import app.widget.drawing.DefaultItems;

public final
class ArcDrawState extends ContinuationImpl { public Canvas canvas; public Paint paint; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Stores the resume value, then sets only the sign bit, so suspendFlags 1 becomes
        // 0x80000001.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return DefaultItems.drawArc(null, null, null, null, null, this);
    }

    public float startAngle; public float sweepAngle; public ItemMonitor arcData; public Object result;  public ArcDrawState(final Continuation continuation) {super(continuation);return;}}
