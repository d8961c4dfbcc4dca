/*
 * Saves the canvas, paint and text item of a suspended ResultSuspender.drawText call. It resumes
 * that call by passing this object back.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.item.ItemText;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import textdraw.ResultSuspender;

public final class TextRenderS3 extends ContinuationImpl {
    public Canvas canvas;
    public Paint paint;
    public ItemText item;
    public Object result;
    public int label;

    public TextRenderS3(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags the resume, so step 1 reads -2147483647 until cleared.
        this.label |= Integer.MIN_VALUE;
        return ResultSuspender.drawText(null, null, null, null, false, this);
    }
}
