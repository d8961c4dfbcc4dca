/*
 * Stores paint, canvas, context, noteItem and offsetX in public fields, and invokeSuspend saves
 * the resume value and re-enters f_2.t with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

public final
class NoteDrawStateC extends ContinuationImpl { public Paint paint;  public Object result; public Canvas canvas;  public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.f_2.t(null, null, null, null, this);
    }

    /**
     * completion is handed to ContinuationImpl, which resumes it when this continuation completes.
     */
    public Context context; public NoteDrawStateC(final Continuation completion) {super(completion);return;} public ItemNote noteItem; public float offsetX;}
