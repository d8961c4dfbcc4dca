/*
 * Holds a suspended f_2.x call, with context, canvas, paint, a long and two floats. It resumes the
 * call by storing the incoming value and calling f_2.x with this frame.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.bumptech.glide.f_2;

public final class TimedTickDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public long J$0;
    public float F$0;
    public float F$1;
    public Object result;
    /**
     * Its sign bit is the only bit this class changes.
     */
    public int stateFlags;

    public TimedTickDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return f_2.x(null, null, null, null, 0L, this);
    }
}
