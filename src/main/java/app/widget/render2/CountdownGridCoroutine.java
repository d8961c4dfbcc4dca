/*
 * Continuation passed to d_2.E, with slots for an ItemCountdown, CountdownLayout, position, size
 * and two offsets; every resume sets result, flags label and hands control back to d_2.E.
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

public final class CountdownGridCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown countdown;
    public CountdownLayout layout;
    public float x;
    public float y;
    public float width;
    public float height;
    public float offsetX;
    public float offsetY;
    /**
     * Raw object given to resumeWith, possibly a wrapped failure, kept for the next d_2.E pass.
     */
    public Object result;
    public int label;

    public CountdownGridCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // Label 0 turns into Integer.MIN_VALUE, so the flag is visible in every state.
        this.label |= Integer.MIN_VALUE;
        return d_2.E(null, null, null, null, this);
    }
}
