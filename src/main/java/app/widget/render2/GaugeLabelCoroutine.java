/*
 * Continuation passed to RenderUtils.drawRamCircleLeft, with ProgressConfig, ItemMonitor and
 * position slots; ContinuationImpl.resumeWith reaches that function again only through
 * invokeSuspend.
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

public final class GaugeLabelCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ProgressConfig progress;
    public ItemMonitor monitor;
    public float x;
    public float y;
    public Object result;
    public int label;

    public GaugeLabelCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // The label is negative while the state stays in the low bits: 2 reads -2147483646.
        this.label |= Integer.MIN_VALUE;
        // Any return other than COROUTINE_SUSPENDED goes on to resume the completion.
        return RenderUtils.drawRamCircleLeft(null, null, null, null, null, this);
    }
}
