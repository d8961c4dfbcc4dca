package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.callback.Completion;
import app.coroutines.Continuation;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

/**
 * Note state with an x offset plus context, noteItem, canvas and paint, defaulting to null or 0f.
 */
public final
class NoteDrawStateD extends Continuation { public Paint paint;  public Object result; public Canvas canvas;  public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Only bit 31 is added to suspendFlags.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.f_2.v(null, null, null, null, this);
    }

    public Context context;  public ItemNote noteItem; public float offsetX; public NoteDrawStateD(final Completion completion) {super(completion);return;}}
