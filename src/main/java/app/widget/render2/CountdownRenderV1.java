/*
 * Holds a suspended d_2.w call's countdown item, config, two RectF values and size. It resumes by
 * passing this object back to d_2.w with null for the other arguments.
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

public final class CountdownRenderV1 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown item;
    public CountdownConfig config;
    public RectF bounds;
    public RectF innerBounds;
    public float size;
    public Object result;
    public int label;

    public CountdownRenderV1(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the top bit set, label 2 reads -2147483646, while the low bits still name the step
        // to continue from.
        this.label |= Integer.MIN_VALUE;
        return d_2.w(null, null, null, null, this);
    }
}
