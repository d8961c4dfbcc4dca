/*
 * Suspension frame for RenderUtils.drawRamArc. It keeps a Context, Canvas, Paint, ProgressConfig,
 * ItemMonitor and a float size until the coroutine resumes and invokeSuspend passes itself back to
 * drawRamArc.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;
import app.widget.render.RenderUtils;
import progress.ProgressConfig;

public final class DrawContinuationE4 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ProgressConfig progressConfig;
    public ItemMonitor widgetItem;
    public float size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawRamArc(null, null, null, null, null, this);
    }

    /**
     * Links to the caller's continuation, which is resumed once drawRamArc completes and supplies
     * this frame's coroutine context.
     */
    public DrawContinuationE4(Continuation continuation) {
        super(continuation);
    }
}
