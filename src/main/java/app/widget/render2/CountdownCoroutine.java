/*
 * Resumable frame for d_2.B holding an ItemCountdown, a CountdownLayout and a size beside context,
 * canvas and paint; invokeSuspend routes each resume back into d_2.B.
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

public final class CountdownCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown countdown;
    public CountdownLayout layout;
    public float size;
    public Object result;
    public int label;

    public CountdownCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // Bit 31 marks the frame as re-entered without losing the state number: 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        // A COROUTINE_SUSPENDED result makes resumeWith wait again.
        return d_2.B(null, null, null, null, this);
    }
}
