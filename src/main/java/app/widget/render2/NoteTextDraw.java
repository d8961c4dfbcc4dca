/*
 * Frame for a suspended f_2.z call over a note item that saves canvas, paint, the note, a boxed
 * Float and five floats, and calls f_2.z again on resume.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.bumptech.glide.f_2;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

public final class NoteTextDraw extends ContinuationImpl {
    public Canvas canvas;
    public Paint paint;
    public ItemNote note;
    /**
     * A boxed Float, so unlike the primitive float slots it can hold null.
     */
    public Float floatValue;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public float F$4;
    public Object result;
    public int stateFlags;

    public NoteTextDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // The three float arguments are 0.0F on this path.
        return f_2.z(null, null, null, null, 0.0F, 0.0F, 0.0F, null, this);
    }
}
