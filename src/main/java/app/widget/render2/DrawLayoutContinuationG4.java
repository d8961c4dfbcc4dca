/*
 * Holds a paused RenderUtils.drawBatteryText call's Context, Canvas, Paint, ItemMonitor and float
 * size so they survive the suspension.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;
import app.widget.render.RenderUtils;

public final class DrawLayoutContinuationG4 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemMonitor widgetItem;
    public float size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Only this frame is passed for real; the five other arguments are null, so state reaches
        // drawBatteryText through the fields.
        return RenderUtils.drawBatteryText(null, null, null, null, null, this);
    }

    public DrawLayoutContinuationG4(Continuation continuation) {
        super(continuation);
    }
}
