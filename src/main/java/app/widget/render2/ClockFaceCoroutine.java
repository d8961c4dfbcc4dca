/*
 * Continuation that ClockDrawHelper.drawTimeWithAmPm receives, offering slots for the clock item,
 * weather settings, calendar, a text string and three floats, and re-entering drawTimeWithAmPm
 * when the coroutine resumes.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.Calendar;

import app.widget.clock.ClockDrawHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockFaceCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock clock;
    public ItemSettingWeather settings;
    public Calendar calendar;
    public String text;
    public float x;
    public float y;
    public float size;
    /**
     * Receives the value or failure handed to resumeWith, so the draw function can read it after
     * re-entry.
     */
    public Object result;
    public int label;

    public ClockFaceCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // A label of 0 becomes Integer.MIN_VALUE itself, so even the first state is marked.
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawTimeWithAmPm(null, null, null, null, null, this);
    }
}
