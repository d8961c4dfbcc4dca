/*
 * Resumable frame for e_2.w with day counter, config and x/y slots; each resume stores the
 * outcome, sets bit 31 of label and calls e_2.w with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.e_2;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

import app.monitor.DayCounterConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DayCounterRingCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemDayCounter dayCounter;
    public DayCounterConfig config;
    public float x;
    public float y;
    public Object result;
    public int label;

    public DayCounterRingCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // Label 4 becomes -2147483644, with the low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // A non-suspended return from e_2.w completes the caller's continuation;
        // COROUTINE_SUSPENDED keeps it waiting.
        return e_2.w(null, null, null, null, null, this);
    }
}
