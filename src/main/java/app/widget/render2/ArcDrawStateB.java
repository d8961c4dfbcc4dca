package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.callback.Completion;
import app.coroutines.Continuation;
import app.monitor.ItemMonitor;

import app.render.DefaultItems;

/**
 * Arc state for drawArcB with the same fields as ArcDrawState: arc data, both angles, canvas and
 * paint.
 */
public final
class ArcDrawStateB extends Continuation { public Canvas canvas;  public Paint paint;  public Object result;  public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // The order is result first, then the sign bit, then re-entry.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return DefaultItems.drawArcB(null, null, null, null, null, this);
    }

    public float startAngle;  public float sweepAngle;  public ItemMonitor arcData;  public ArcDrawStateB(final Completion continuation) {super(continuation);return;}}
