/*
 * Resume frame for com.bumptech.glide.c_2.n, storing its Context, Canvas, Paint, ItemContact and
 * the floats x and y across a suspension.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

public final class DrawContactContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemContact contactItem;
    public float x;
    public float y;
    /**
     * Set from invokeSuspend's argument just before re-entry; in kotlin.Result form it may wrap an
     * exception rather than a value.
     */
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.n(null, null, null, null, this);
    }

    public DrawContactContinuation(Continuation continuation) {
        super(continuation);
    }
}
