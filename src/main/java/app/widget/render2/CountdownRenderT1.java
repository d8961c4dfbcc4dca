/*
 * Suspended-call state for d_2.u on a countdown item. It keeps three RectF values plus x, y and
 * size so they outlive the suspension, and invokeSuspend resumes by calling d_2.u with this
 * object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.CountdownConfig;
import com.bumptech.glide.d_2;

public final class CountdownRenderT1 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown item;
    public CountdownConfig config;
    public RectF bounds;
    public RectF innerBounds;
    public RectF textBounds;
    public float x;
    public float y;
    public float size;
    public Object result;
    public int label;

    public CountdownRenderT1(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the resume by setting the top bit of label. With step 1, the field reads
        // -2147483647 until it is cleared.
        this.label |= Integer.MIN_VALUE;
        return d_2.u(null, null, null, null, this);
    }
}
