/*
 * Continuation for d_2.F carrying an ItemCountdown, a CountdownConfig, three RectF slots and size;
 * when ContinuationImpl resumes it, invokeSuspend stores the outcome and calls d_2.F with this
 * instance.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.d_2;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

import app.monitor.CountdownConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountdownArcCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown countdown;
    public CountdownConfig config;
    public RectF firstRect;
    public RectF secondRect;
    public RectF thirdRect;
    public float size;
    /**
     * Whatever resumeWith receives, value or failure, is kept here before d_2.F runs again.
     */
    public Object result;
    public int label;

    /**
     * completion is resumed with the final value from d_2.F and also gives this object its
     * context.
     */
    public CountdownArcCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return d_2.F(null, null, null, null, this);
    }
}
