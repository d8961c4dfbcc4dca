/*
 * Keeps the locals of a suspended CountdownDrawer.drawRoundedCountdownBoxes call, including an
 * ItemCountdown, a CountdownConfig and three RectF objects. It re-enters that routine with this
 * object as the continuation on resumption.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.CountdownConfig;

import com.bumptech.glide.CountdownDrawer;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

/**
 * Continuation of the suspending CountdownDrawer.drawRoundedCountdownBoxes call; holds its saved locals and state.
 */
public final class CountdownArcRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemCountdown L$3;
    public CountdownConfig L$4;
    /**
     * The three RectF fields keep rectangle objects across the suspension; only references are
     * stored, so any change made to them after saving is seen on resumption.
     */
    public RectF L$5;
    public RectF L$6;
    public RectF L$7;
    public float F$0;
    public float F$1;
    public float F$2;
    public Object result;
    public int label;

    public CountdownArcRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, state 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return CountdownDrawer.drawRoundedCountdownBoxes(
                null,
                null,
                null,
                null,
                this
        );
    }
}
