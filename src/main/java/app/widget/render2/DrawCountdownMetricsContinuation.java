/*
 * Suspension frame for com.bumptech.glide.d_2.I. It carries the drawing objects, an ItemCountdown,
 * a CountdownConfig and seven floats (left, top, right, bottom, textSize, labelSize and spacing)
 * across the pause.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.CountdownConfig;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

public final class DrawCountdownMetricsContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown countdownItem;
    public CountdownConfig countdownConfig;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float textSize;
    public float labelSize;
    public float spacing;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The frame is the only non-null argument, so its fields are the only state this call path
        // carries.
        return com.bumptech.glide.d_2.I(null, null, null, null, this);
    }

    public DrawCountdownMetricsContinuation(Continuation continuation) {
        super(continuation);
    }
}
