/*
 * Keeps the locals of a suspended RenderUtils.drawBatteryCircle call, a ProgressConfig and an
 * ItemMonitor among them. It re-enters that routine with null arguments and this object as the
 * continuation when resumed.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;
import progress.ProgressConfig;
import app.widget.render.RenderUtils;

/**
 * Continuation of the suspending RenderUtils.drawBatteryCircle call; holds its saved locals and state.
 */
public final class GaugeArcRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ProgressConfig L$3;
    public ItemMonitor L$4;
    public float F$0;
    public float F$1;
    public Object result;
    public int label;

    public GaugeArcRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entry while the low bits keep the state, so 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawBatteryCircle(
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
