/*
 * State holder for RenderUtils.drawRamCircle with a ProgressConfig, ItemMonitor and x/y slots;
 * resuming it stores the result and calls drawRamCircle once more with itself.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.monitor.ItemMonitor;
import progress.ProgressConfig;
import app.widget.render.RenderUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GaugeGridCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ProgressConfig progress;
    public ItemMonitor monitor;
    public float x;
    public float y;
    /**
     * Receives the object given to resumeWith, possibly a wrapped failure.
     */
    public Object result;
    public int label;

    public GaugeGridCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // State 0 becomes Integer.MIN_VALUE, so the flag shows even there.
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawRamCircle(null, null, null, null, null, this);
    }
}
