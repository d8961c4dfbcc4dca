/*
 * Keeps contactItem, canvas, paint, a RectF and two offsets in public fields, and invokeSuspend
 * stores the resume value and calls c_2.r with four nulls and this object.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

public final
class ContactRectDrawState extends ContinuationImpl { public ItemContact contactItem; public Canvas canvas; public Paint paint; public RectF rect; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Bit 31 is set without touching the lower bits, so 0 becomes Integer.MIN_VALUE.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.r(null, null, null, null, this);
    }

    public float offsetX; public float offsetY; public Object result;  public ContactRectDrawState(final Continuation continuation) {super(continuation);return;}}
