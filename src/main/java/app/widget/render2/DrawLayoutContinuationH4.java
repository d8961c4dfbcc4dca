/*
 * Suspension frame for RenderUtils.drawRamTextLeft, with a Context, Canvas, Paint, an ItemMonitor
 * and a float size kept in public fields.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;
import app.widget.render.RenderUtils;

public final class DrawLayoutContinuationH4 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemMonitor widgetItem;
    public float size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawRamTextLeft(null, null, null, null, null, this);
    }

    /**
     * The caller's continuation is the completion: it is resumed when drawRamTextLeft finishes and
     * gives this frame its coroutine context.
     */
    public DrawLayoutContinuationH4(Continuation continuation) {
        super(continuation);
    }
}
