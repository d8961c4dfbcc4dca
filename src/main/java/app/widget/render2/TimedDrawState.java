/*
 * Stores offsetX, durationMs, context, canvas and paint in public fields, and invokeSuspend saves
 * the resume value and calls f_2.u with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final
class TimedDrawState extends ContinuationImpl { public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // The long parameter is 0 here, not durationMs, and the four object parameters are null.
        return com.bumptech.glide.f_2.u(null, null, null, null, 0, this);
    }

    public float offsetX; public long durationMs;  public Object result;  public Context context; public TimedDrawState(final Continuation continuation) {super(continuation);return;}  public Canvas canvas; public Paint paint;}
