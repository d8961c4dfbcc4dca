/*
 * Holds a paused ClockDrawHelper.drawDayLayout call, including its text string, three floats and
 * an int. It restarts the call from invokeSuspend after saving the resumed value in result.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import app.widget.clock.ClockDrawHelper;

/**
 * This class writes only result and stateFlags. The other public fields keep whatever values are
 * put into them.
 */
public final class ClockLabelDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock item;
    public ItemSettingWeather setting;
    public String text;
    public float F$0;
    public float F$1;
    public float F$2;
    public int I$0;
    public Object result;
    public int stateFlags;

    public ClockLabelDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawDayLayout(null, null, null, null, null, this);
    }
}
