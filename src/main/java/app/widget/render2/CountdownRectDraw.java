/*
 * Keeps the arguments and locals of a suspended d_2.r call, among them an android Rect and three
 * floats, and resumes that call from invokeSuspend.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.CountdownConfig;

import com.bumptech.glide.d_2;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

public final class CountdownRectDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown item;
    public CountdownConfig config;
    public Rect rect;
    public float F$0;
    public float F$1;
    public float F$2;
    public Object result;
    public int stateFlags;

    /**
     * Passing the caller's continuation up lets ContinuationImpl deliver the final result or
     * failure of d_2.r to that caller.
     */
    public CountdownRectDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return d_2.r(null, null, null, null, this);
    }
}
