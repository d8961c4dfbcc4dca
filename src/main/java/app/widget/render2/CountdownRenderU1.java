/*
 * Continuation for d_2.v. The countdown item, config, two RectF values and an x, y position wait
 * here while the call is suspended, and invokeSuspend hands this object back to d_2.v.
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

public final class CountdownRenderU1 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown item;
    public CountdownConfig config;
    public RectF bounds;
    public RectF innerBounds;
    public float x;
    public float y;
    public Object result;
    public int label;

    public CountdownRenderU1(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed value or failure where the re-entered call can read it.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return d_2.v(null, null, null, null, this);
    }
}
