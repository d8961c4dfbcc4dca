/*
 * Holds the progress config, monitor item, position and size while RenderUtils.drawDualCircleGauge
 * is suspended. It resumes that call by passing this object back to it.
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

public final class ProgressRenderT3 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ProgressConfig config;
    public ItemMonitor monitor;
    public float x;
    public float y;
    public float size;
    public Object result;
    public int label;

    public ProgressRenderT3(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this as a resume, so step 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return RenderUtils.drawDualCircleGauge(null, null, null, null, null, this);
    }
}
