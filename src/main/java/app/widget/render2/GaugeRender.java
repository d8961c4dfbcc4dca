/*
 * Keeps the locals of a suspended RenderUtils.drawStorageBar call, an ItemMonitor and two floats
 * among them. It re-enters that routine with this object as the continuation on resumption.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;
import app.widget.render.RenderUtils;

/**
 * Continuation of the suspending RenderUtils.drawStorageBar call; holds its saved locals and state.
 */
public final class GaugeRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemMonitor L$3;
    public float F$0;
    public float F$1;
    public Object result;
    public int label;

    /**
     * The caller's continuation becomes the completion, so the bar routine's finished result is
     * passed on to it.
     */
    public GaugeRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawStorageBar(
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
