/*
 * Holds a suspended DefaultItems.drawTextWithGlow call, saving only canvas, paint, an ItemMonitor
 * and two floats, and re-enters it when resumed.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.ItemMonitor;

import app.widget.drawing.DefaultItems;

/**
 * Apart from result and stateFlags, this class neither reads nor writes any of its fields.
 */
public final class TextStyleDraw extends ContinuationImpl {
    public Canvas canvas;
    public Paint paint;
    public ItemMonitor monitor;
    public float F$0;
    public float F$1;
    public Object result;
    public int stateFlags;

    public TextStyleDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return DefaultItems.drawTextWithGlow(null, null, null, null, null, this);
    }
}
