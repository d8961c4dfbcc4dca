/*
 * Holds suspension slots for d_2.D (a countdown item, layout and an x/y position) and re-invokes
 * d_2.D with itself whenever ContinuationImpl.resumeWith runs.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.d_2;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

import app.monitor.CountdownLayout;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountdownLabelCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown countdown;
    public CountdownLayout layout;
    public float x;
    public float y;
    public Object result;
    public int label;

    public CountdownLabelCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // OR keeps the low bits: a stored 1 becomes -2147483647 and masks back to 1.
        this.label |= Integer.MIN_VALUE;
        // Non-suspended returns complete the completion continuation.
        return d_2.D(null, null, null, null, this);
    }
}
