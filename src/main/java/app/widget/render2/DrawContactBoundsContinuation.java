/*
 * Keeps a suspended com.bumptech.glide.c_2.q call alive. A Context, Canvas, Paint, ItemContact,
 * RectF and the floats x, y and size are parked in fields, and invokeSuspend re-enters c_2.q with
 * this frame.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

public final class DrawContactBoundsContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemContact contactItem;
    public RectF rect;
    public float x;
    public float y;
    public float size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit flags the coming call as a resumption and leaves the low bits
        // unchanged, so resume index 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.q(null, null, null, null, this);
    }

    public DrawContactBoundsContinuation(Continuation continuation) {
        super(continuation);
    }
}
