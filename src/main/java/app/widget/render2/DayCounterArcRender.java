/*
 * Keeps the locals of a suspended DayCounterDrawer.drawYmdLabelsStyle call, an ItemDayCounter and
 * a DayCounterConfig among them, and re-enters that routine when the awaited step resumes.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.DayCounterConfig;

import com.bumptech.glide.DayCounterDrawer;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

/**
 * Continuation of the suspending DayCounterDrawer.drawYmdLabelsStyle call; holds its saved locals and state.
 */
public final class DayCounterArcRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemDayCounter L$3;
    public DayCounterConfig L$4;
    public float F$0;
    public Object result;
    public int label;

    /**
     * The caller's continuation becomes the completion that receives the finished result.
     */
    public DayCounterArcRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so the value or failure the awaited call resumed with is readable once the
        // routine is re-entered.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DayCounterDrawer.drawYmdLabelsStyle(
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
