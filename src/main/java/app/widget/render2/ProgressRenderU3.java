/*
 * Continuation state for RenderUtils.drawCpuLine: a progress config, monitor item and x, y
 * position persist across the suspension. invokeSuspend re-enters drawCpuLine with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.ItemMonitor;
import app.widget.render.RenderUtils;
import progress.ProgressConfig;

public final class ProgressRenderU3 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ProgressConfig config;
    public ItemMonitor monitor;
    public float x;
    public float y;
    public Object result;
    public int label;

    public ProgressRenderU3(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags the resume without losing the step held in the low bits.
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawCpuLine(null, null, null, null, null, this);
    }
}
