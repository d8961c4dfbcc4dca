/*
 * Saves a paused f_2.w call's context, canvas, paint, one long and two floats, and restarts f_2.w
 * from invokeSuspend with the resumed value stored first.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.bumptech.glide.f_2;

public final class TimedRefreshDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    /**
     * The only long field on the frame. It is not passed to f_2.w directly; that call receives 0L
     * instead.
     */
    public long J$0;
    public float F$0;
    public float F$1;
    public Object result;
    public int stateFlags;

    public TimedRefreshDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return f_2.w(null, null, null, null, 0L, this);
    }
}
