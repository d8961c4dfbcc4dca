/*
 * Holds canvas, paint, context, noteItem, textX, textY, lineSpacing and a long timestamp in public
 * fields, and invokeSuspend records the resume value and calls f_2.q with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

public final
class NoteTimedDrawState extends ContinuationImpl { public Canvas canvas; public Paint paint; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // The long parameter is passed as 0 rather than timestamp, alongside four nulls.
        return com.bumptech.glide.f_2.q(null, null, null, null, 0, this);
    }

    public float textX; public float lineSpacing; public Object result; public long timestamp;  public float textY;  public Context context;  public ItemNote noteItem;  public NoteTimedDrawState(final Continuation continuation) {super(continuation);return;}}
