/*
 * Holds showLabel, canvas, paint, context and countdownItem in public fields, and invokeSuspend
 * stores the resume value and calls d_2.n with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

public final
class CountdownDrawStateB extends ContinuationImpl { public boolean showLabel; public Paint paint;  public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // The boolean parameter is a constant false rather than showLabel, so this call does not
        // pass the stored flag.
        return com.bumptech.glide.d_2.n(null, null, null, null, false, this);
    }

    public Object result;  public ItemCountdown countdownItem; public Context context;  public CountdownDrawStateB(final Continuation continuation) {super(continuation);return;}}
