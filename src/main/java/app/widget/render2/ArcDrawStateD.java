/*
 * Holds paint, canvas, sweepAngle and arcData while DefaultItems.drawArcD is suspended, and
 * invokeSuspend re-runs drawArcD with this object as its continuation.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;

import app.widget.drawing.DefaultItems;

public final
class ArcDrawStateD extends ContinuationImpl {  public Paint paint;  public Canvas canvas; public Object result; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // Every argument except the continuation is a fixed null or false, so none of the saved
        // values are passed through them.
        return DefaultItems.drawArcD(null, null, null, null, null, false, this);
    }

    public float sweepAngle; public ArcDrawStateD(final Continuation continuation) {super(continuation);return;}  public ItemMonitor arcData;}
