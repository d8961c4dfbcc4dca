/*
 * Stores canvas, paint, context, countdownItem, the CountdownConfig and a progress float in public
 * fields, and invokeSuspend records the resume value and passes this object to d_2.K with the
 * other four arguments null.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.CountdownConfig;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

public final
class CountdownDrawState extends ContinuationImpl { public Paint paint; public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Setting only the sign bit turns suspendFlags 1 into 0x80000001.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.d_2.K(null, null, null, null, this);
    }

    public Object result; public Context context; public CountdownConfig countdownData;  public ItemCountdown countdownItem; public float progress;  public CountdownDrawState(final Continuation continuation) {super(continuation);return;}}
