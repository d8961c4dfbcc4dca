/*
 * Keeps a label String, offsetX, canvas, paint, context, countdownItem and the CountdownConfig in
 * public fields, and invokeSuspend stores the resume value and re-enters d_2.o with this object as
 * its last argument.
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
class CountdownLabelDrawState extends ContinuationImpl { public String label; public float offsetX; public Paint paint;  public Object result;  public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // The OR keeps the low bits and adds bit 31, so 2 becomes 0x80000002.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.d_2.o(null, null, null, null, this);
    }

    public Context context;  public CountdownConfig countdownData;  public ItemCountdown countdownItem; public CountdownLabelDrawState(final Continuation continuation) {super(continuation);return;}}
