/*
 * Holds the state of a paused d_2.p call, including a CountdownLayout, two RectF fields and four
 * floats. On resume it stores the incoming value and calls d_2.p again.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.CountdownLayout;

import com.bumptech.glide.d_2;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

public final class CountdownRingDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown item;
    public CountdownLayout layout;
    public RectF rect;
    public RectF secondRect;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public Object result;
    public int stateFlags;

    public CountdownRingDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Returns whatever d_2.p returns, so a further suspension inside it reaches the resumer
        // the same way a finished result does.
        return d_2.p(null, null, null, null, this);
    }
}
