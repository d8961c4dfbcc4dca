/*
 * Suspension frame for ClockDrawHelper.drawCenterTimeClock. It keeps the Context, Canvas, Paint,
 * clock item, weather-setting item and the floats cx and cy until the coroutine resumes and
 * invokeSuspend calls back in.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.widget.clock.ClockDrawHelper;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

public final class DrawClockTextContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock currentItem;
    public ItemSettingWeather settingItem;
    public float cx;
    public float cy;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawCenterTimeClock(null, null, null, null, null, this);
    }

    /**
     * The caller's continuation becomes the completion, so that caller is resumed when the draw
     * finishes; ContinuationImpl also takes its coroutine context from it.
     */
    public DrawClockTextContinuation(Continuation continuation) {
        super(continuation);
    }
}
