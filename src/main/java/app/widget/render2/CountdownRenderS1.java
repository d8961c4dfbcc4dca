/*
 * Stores the state of a suspended d_2.t call for a countdown item and its config. It resumes that
 * call by passing this object back to d_2.t.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.CountdownConfig;
import com.bumptech.glide.d_2;

public final class CountdownRenderS1 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown item;
    public CountdownConfig config;
    public float size;
    public Object result;
    public int label;

    public CountdownRenderS1(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit signals a resumption, and clearing it recovers the step. For example, 0
        // becomes -2147483648, and masking returns 0.
        this.label |= Integer.MIN_VALUE;
        return d_2.t(null, null, null, null, this);
    }
}
