/*
 * Keeps paint, canvas, context, noteItem and offsetX in public fields, and invokeSuspend stores
 * the resume value and passes this object to f_2.v, with all other arguments null.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

public final
class NoteDrawStateD extends ContinuationImpl { public Paint paint;  public Object result; public Canvas canvas;  public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Bit 31 is set and the rest kept, so 2 becomes 0x80000002.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.f_2.v(null, null, null, null, this);
    }

    public Context context;  public ItemNote noteItem; public float offsetX; public NoteDrawStateD(final Continuation completion) {super(completion);return;}}
