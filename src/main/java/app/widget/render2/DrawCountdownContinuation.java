/*
 * Keeps a paused com.bumptech.glide.d_2.G call. The Context, Canvas, Paint, an ItemCountdown, a
 * CountdownConfig, a text Rect and the floats x and y stay in public fields, and invokeSuspend
 * re-enters d_2.G with this frame.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.CountdownConfig;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

public final class DrawCountdownContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown countdownItem;
    public CountdownConfig countdownConfig;
    public Rect textBounds;
    public float x;
    public float y;
    /**
     * Holds whatever resumed the coroutine in kotlin.Result form, so a failed wait arrives here as
     * a wrapped exception.
     */
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.d_2.G(null, null, null, null, this);
    }

    public DrawCountdownContinuation(Continuation continuation) {
        super(continuation);
    }
}
