/*
 * Saves the context, canvas, paint, countdown item, CountdownConfig and seven floats of a
 * suspended d_2.q call. On resume it records the value and calls d_2.q again with this frame.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.CountdownConfig;

import com.bumptech.glide.d_2;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

public final class CountdownArcDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown item;
    public CountdownConfig config;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public float F$4;
    public float F$5;
    public float F$6;
    public Object result;
    public int stateFlags;

    public CountdownArcDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Four nulls plus this frame make up the five arguments. The return value passes through
        // unchanged to whoever resumed the coroutine.
        return d_2.q(null, null, null, null, this);
    }
}
