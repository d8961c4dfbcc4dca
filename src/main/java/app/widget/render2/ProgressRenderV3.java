/*
 * Saves a monitor item and an x, y position while RenderUtils.drawStorageBars is suspended, then
 * resumes it with this object as the continuation.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.ItemMonitor;
import app.widget.render.RenderUtils;

public final class ProgressRenderV3 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemMonitor monitor;
    public float x;
    public float y;
    public Object result;
    public int label;

    public ProgressRenderV3(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label 0 becomes -2147483648 here, and the callee recovers 0 by masking the bit off.
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawStorageBars(null, null, null, null, null, this);
    }
}
