/*
 * State for a paused com.bumptech.glide.c_2.o call. It keeps no Context, only a Canvas, Paint,
 * ItemContact, a RectF and the floats x, y and size.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

public final class DrawContactRectContinuation extends ContinuationImpl {
    public Canvas canvas;
    public Paint paint;
    public ItemContact item;
    public RectF rect;
    public float x;
    public float y;
    public float size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All four ordinary arguments are null here, so this frame is the only state passed on
        // resumption.
        return com.bumptech.glide.c_2.o(null, null, null, null, this);
    }

    public DrawContactRectContinuation(Continuation continuation) {
        super(continuation);
    }
}
