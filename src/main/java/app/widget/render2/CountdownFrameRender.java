/*
 * Keeps the locals of a suspended CountdownDrawer.drawDaysLeftSmall call, including an
 * ItemCountdown, a CountdownConfig, a Rect and three floats. On resumption it re-enters that
 * routine with null arguments and this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.CountdownConfig;

import com.bumptech.glide.CountdownDrawer;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

/**
 * Continuation of the suspending CountdownDrawer.drawDaysLeftSmall call; holds its saved locals and state.
 */
public final class CountdownFrameRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemCountdown L$3;
    public CountdownConfig L$4;
    public Rect L$5;
    public float F$0;
    public float F$1;
    public float F$2;
    public Object result;
    public int label;

    public CountdownFrameRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The routine's return value goes straight back to ContinuationImpl, which treats the
        // suspension marker as still waiting and any other value as the finished result.
        return CountdownDrawer.drawDaysLeftSmall(
                null,
                null,
                null,
                null,
                this);
    }
}
