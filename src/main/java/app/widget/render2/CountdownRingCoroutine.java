/*
 * Continuation for d_2.C with a CountdownConfig and x/y slots; each resume records the result and
 * calls d_2.C again with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.d_2;

import app.monitor.CountdownConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountdownRingCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public CountdownConfig config;
    public float x;
    public float y;
    public Object result;
    public int label;

    /**
     * The caller's continuation, which is also the source of this object's context.
     */
    public CountdownRingCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // A COROUTINE_SUSPENDED return keeps the caller waiting; other values resume the
        // completion.
        return d_2.C(null, null, null, null, this);
    }
}
