/*
 * Continuation handed to c_2.l, with slots for a context, canvas, paint, ItemContact, rect and
 * size; each resume records the value and calls c_2.l again with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.c_2;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactPhotoCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemContact contact;
    public RectF rect;
    public float size;
    public Object result;
    public int label;

    public ContactPhotoCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return from c_2.l goes back to resumeWith, which finishes the completion only if
        // that value is not COROUTINE_SUSPENDED.
        return c_2.l(null, null, null, null, this);
    }
}
