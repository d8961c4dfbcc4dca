/*
 * Carries canvas, paint, angles and arcData across a suspension of DefaultItems.drawArcB, and
 * invokeSuspend resumes drawArcB with null for every parameter except this object.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;

import app.widget.drawing.DefaultItems;

public final
class ArcDrawStateB extends ContinuationImpl { public Canvas canvas;  public Paint paint;  public Object result;  public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // result receives what the awaited call resumed with; the OR leaves the low bits alone, so
        // 2 becomes 0x80000002.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return DefaultItems.drawArcB(null, null, null, null, null, this);
    }

    public float startAngle;  public float sweepAngle;  public ItemMonitor arcData;  public ArcDrawStateB(final Continuation continuation) {super(continuation);return;}}
