/*
 * Stores the locals of a paused DefaultItems.drawArcC call, and invokeSuspend hands control back
 * to drawArcC with nulls and this object as the continuation.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;

import app.widget.drawing.DefaultItems;

public final
class ArcDrawStateC extends ContinuationImpl {  public Paint paint;  public Canvas canvas; public Object result; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Only the top bit changes, so 0 becomes 0x80000000, which is Integer.MIN_VALUE itself.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return DefaultItems.drawArcC(null, null, null, null, null, this);
    }

    public float startAngle; public ItemMonitor arcData; public ArcDrawStateC(final Continuation continuation) {super(continuation);return;} public float sweepAngle;}
