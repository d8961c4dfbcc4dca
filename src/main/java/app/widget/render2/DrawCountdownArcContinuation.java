/*
 * Saved state of a suspended com.bumptech.glide.d_2.H call: the drawing objects, a CountdownConfig
 * and the floats x, y and size.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.CountdownConfig;

public final class DrawCountdownArcContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public CountdownConfig countdownConfig;
    public float x;
    public float y;
    public float size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered call this is a resumption, and the resume index below
        // it is kept, so 1 turns into 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.d_2.H(null, null, null, null, this);
    }

    public DrawCountdownArcContinuation(Continuation continuation) {
        super(continuation);
    }
}
