/*
 * Holds canvas, paint, context, noteItem and offsetX in public fields, and invokeSuspend records
 * the resume value and calls f_2.s with four nulls and this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

public final
class NoteDrawStateB extends ContinuationImpl { public Paint paint; public Canvas canvas;  public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // The OR adds the sign bit only, turning 1 into 0x80000001.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.f_2.s(null, null, null, null, this);
    }

    public float offsetX; public Object result; public Context context;  public ItemNote noteItem;  public NoteDrawStateB(final Continuation continuation) {super(continuation);return;}}
