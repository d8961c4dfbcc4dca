/*
 * Continuation for DefaultItems.drawArcRing, carrying canvas, paint, monitor, rect and size slots;
 * ContinuationImpl.resumeWith calls invokeSuspend, which loops back into drawArcRing.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.widget.drawing.DefaultItems;
import app.monitor.ItemMonitor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArcRingCoroutine extends ContinuationImpl {
    public Canvas canvas;
    public Paint paint;
    public ItemMonitor monitor;
    public RectF rect;
    public float size;
    public Object result;
    public int label;

    public ArcRingCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // If drawArcRing returns COROUTINE_SUSPENDED, resumeWith stops and waits; any other value
        // resumes the completion passed to the constructor.
        return DefaultItems.drawArcRing(null, null, null, null, null, this);
    }
}
