/*
 * Holds paint, canvas, context, contactItem, the offsets and the resume value in public fields,
 * and invokeSuspend hands this object to c_2.t with every other argument null.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

public final
class ContactDrawStateB extends ContinuationImpl { public Paint paint;  public float offsetX; public Canvas canvas;  public Object result;  public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Only the sign bit is added, so an existing value of 4 becomes 0x80000004.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.t(null, null, null, null, this);
    }

    public ItemContact contactItem; public Context context;  public float offsetY;  public ContactDrawStateB(final Continuation continuation) {super(continuation);return;}}
