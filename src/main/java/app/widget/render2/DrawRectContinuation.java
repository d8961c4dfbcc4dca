/*
 * Suspension frame for DefaultItems.drawLayoutRect, holding a Canvas, Paint, ItemMonitor, a RectF
 * and the floats cornerPixels and offset until resume.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;
import app.widget.drawing.DefaultItems;

public final class DrawRectContinuation extends ContinuationImpl {
    public Canvas canvas;
    public Paint paint;
    public ItemMonitor monitorItem;
    public RectF rect;
    public float cornerPixels;
    public float offset;
    /**
     * Set to the resumed value, in kotlin.Result form.
     */
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks resumption while the resume index stays, so 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawLayoutRect(null, null, null, null, null, this);
    }

    public DrawRectContinuation(Continuation continuation) {
        super(continuation);
    }
}
