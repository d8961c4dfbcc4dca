/*
 * Keeps a monitor item and an x, y position across a suspension of RenderUtils.drawStorageBarsAlt.
 * invokeSuspend re-enters that function with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.ItemMonitor;
import app.widget.render.RenderUtils;

public final class ProgressRenderW3 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemMonitor monitor;
    public float x;
    public float y;
    public Object result;
    public int label;

    public ProgressRenderW3(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resume value or failure for the re-entered function to read.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawStorageBarsAlt(null, null, null, null, null, this);
    }
}
