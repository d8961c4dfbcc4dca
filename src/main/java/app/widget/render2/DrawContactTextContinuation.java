/*
 * Holds a suspended com.bumptech.glide.c_2.p call between suspension and resume: a Context,
 * Canvas, Paint, ItemContact, a RectF and the floats x, y and size.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

public final class DrawContactTextContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemContact contactItem;
    public RectF rect;
    public float x;
    public float y;
    public float size;
    public Object result;
    /**
     * The low bits record where c_2.p stopped, and invokeSuspend sets bit 31 on top before calling
     * back in, so 3 becomes 0x80000003.
     */
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.p(null, null, null, null, this);
    }

    public DrawContactTextContinuation(Continuation continuation) {
        super(continuation);
    }
}
