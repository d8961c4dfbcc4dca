/*
 * Stores canvas, paint, context, contactItem and two offsets in public fields, and invokeSuspend
 * records the resume value and passes this object, with four nulls, to c_2.s.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

public final
class ContactDrawState extends ContinuationImpl { public Paint paint; public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // The OR sets bit 31 alone, so suspendFlags 1 turns into 0x80000001.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.s(null, null, null, null, this);
    }

    public float offsetX; public Object result; public float offsetY; public Context context;  public ContactDrawState(final Continuation continuation) {super(continuation);return;}  public ItemContact contactItem;}
