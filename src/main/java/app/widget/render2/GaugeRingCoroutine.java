/*
 * Resumable frame for RenderUtils.drawRamCircleRight, carrying a ProgressConfig, an ItemMonitor
 * and x/y slots, and sending each resume back into drawRamCircleRight with itself.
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

public final class GaugeRingCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ProgressConfig progress;
    public ItemMonitor monitor;
    public float x;
    public float y;
    public Object result;
    public int label;

    /**
     * completion gets the final value once drawRamCircleRight stops suspending, and supplies this
     * frame's context.
     */
    public GaugeRingCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // Label 3 becomes -2147483645; masking with Integer.MAX_VALUE gives 3 back.
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawRamCircleRight(null, null, null, null, null, this);
    }
}
