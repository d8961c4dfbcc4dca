/*
 * Resumable frame for DefaultItems.drawArcGauge: its public fields give that suspend function
 * slots for a canvas, paint, monitor, rect and two floats, and invokeSuspend sends control back
 * into it.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.widget.drawing.DefaultItems;
import app.monitor.ItemMonitor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArcGaugeCoroutine extends ContinuationImpl {
    public Canvas canvas;
    public Paint paint;
    public ItemMonitor monitor;
    public RectF rect;
    public float x;
    public float y;
    public Object result;
    public int label;

    public ArcGaugeCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // Bit 31 is set and the low bits are kept: a saved label of 1 reads -2147483647, yet label
        // & Integer.MAX_VALUE is still 1.
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawArcGauge(null, null, null, null, null, this);
    }
}
