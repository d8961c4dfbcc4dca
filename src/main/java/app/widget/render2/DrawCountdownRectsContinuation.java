/*
 * Holds a suspended com.bumptech.glide.d_2.J call. The drawing objects, an ItemCountdown, a
 * CountdownConfig, three RectF fields and a float size are kept until resume, when invokeSuspend
 * calls d_2.J again with this frame.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.CountdownConfig;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

public final class DrawCountdownRectsContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemCountdown countdownItem;
    public CountdownConfig countdownConfig;
    public RectF dayBounds;
    public RectF monthBounds;
    public RectF yearBounds;
    public float size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is set while the lower bits keep the resume index, so 2 becomes 0x80000002 and
        // the next entry is read as a continuation.
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.d_2.J(null, null, null, null, this);
    }

    public DrawCountdownRectsContinuation(Continuation continuation) {
        super(continuation);
    }
}
