/*
 * Keeps the locals of a suspended CountdownDrawer.drawGradientBoxes call: a context, canvas,
 * paint, CountdownConfig and one float. It re-enters that routine with this object as the
 * continuation when resumed.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.CountdownConfig;

import com.bumptech.glide.CountdownDrawer;

/**
 * Continuation of the suspending CountdownDrawer.drawGradientBoxes call; holds its saved locals and state.
 */
public final class CountdownPlainRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public CountdownConfig L$3;
    public float F$0;
    public Object result;
    public int label;

    public CountdownPlainRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit goes in before the call while the low bits still hold the state number, so
        // 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return CountdownDrawer.drawGradientBoxes(
                null,
                null,
                null,
                null,
                this
        );
    }
}
