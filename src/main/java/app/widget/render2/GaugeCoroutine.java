/*
 * Continuation for RenderUtils.drawStorageSummary, holding an ItemMonitor plus position and size
 * slots; invokeSuspend re-enters drawStorageSummary with this object after each resume.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.monitor.ItemMonitor;
import app.widget.render.RenderUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GaugeCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemMonitor monitor;
    public float x;
    public float y;
    public float width;
    public float height;
    public Object result;
    public int label;

    public GaugeCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // OR keeps the state in the low bits, so label 1 becomes -2147483647 and masks back to 1.
        this.label |= Integer.MIN_VALUE;
        // A COROUTINE_SUSPENDED result makes resumeWith wait again.
        return RenderUtils.drawStorageSummary(null, null, null, null, null, 0.0f, 0.0f, this);
    }
}
