/*
 * Keeps the locals of a suspended RenderUtils.drawStorageCircle call, including a ProgressConfig,
 * an ItemMonitor and two floats, and re-enters that routine when the awaited step resumes.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;
import progress.ProgressConfig;
import app.widget.render.RenderUtils;

/**
 * Continuation of the suspending RenderUtils.drawStorageCircle call; holds its saved locals and state.
 */
public final class GaugePlainRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ProgressConfig L$3;
    public ItemMonitor L$4;
    public float F$0;
    public float F$1;
    public Object result;
    public int label;

    public GaugePlainRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saved before the call so the routine, given only nulls and this object, can read the
        // value or failure it resumed with.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawStorageCircle(
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
