/*
 * Resume frame for com.bumptech.glide.f_2.p that keeps only a Canvas, Paint and ItemNote across
 * the suspension.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

public final class DrawNoteContinuation extends ContinuationImpl {
    public Canvas canvas;
    public Paint paint;
    public ItemNote noteItem;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The 0L and false arguments have no field in this frame and the other four arguments are
        // null, so the frame is the only state passed.
        return com.bumptech.glide.f_2.p(null, null, null, null, 0L, false, this);
    }

    public DrawNoteContinuation(Continuation continuation) {
        super(continuation);
    }
}
