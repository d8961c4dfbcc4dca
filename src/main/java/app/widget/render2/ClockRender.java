/*
 * Keeps the locals of a suspended clock drawing, including an ItemClock and a WeatherModel. On
 * resumption it re-enters ClockDrawHelper.drawTimeShowGrid with null arguments and this object as
 * the continuation.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.widget.clock.ClockDrawHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

/**
 * Continuation of the suspending ClockDrawHelper.drawClock call; holds its saved locals and state.
 */
public final class ClockRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public ItemClock L$3;
    public WeatherModel L$4;
    public float F$0;
    public float F$1;
    public Object result;
    /**
     * Holds the state number in its low bits; invokeSuspend adds the sign bit.
     */
    public int label;

    /**
     * The given continuation becomes this one's completion, so when the drawing routine finishes,
     * its result passes back to that caller.
     */
    public ClockRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawTimeShowGrid(
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
