/*
 * Suspension frame for d_2.s that keeps a countdown item, its CountdownConfig and three floats,
 * and re-enters d_2.s when the coroutine is resumed.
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

public final class CountdownBarDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown item;
    public CountdownConfig config;
    public float F$0;
    public float F$1;
    public float F$2;
    public Object result;
    /**
     * On resume it is ORed with Integer.MIN_VALUE. For a stored value of 2 the result is
     * -2147483646: the low bits stay and only the sign bit is added.
     */
    public int stateFlags;

    public CountdownBarDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return d_2.s(null, null, null, null, this);
    }
}
