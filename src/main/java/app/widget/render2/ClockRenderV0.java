/*
 * Continuation state for ClockDrawHelper.drawCompactLayout. It stores the drawing inputs while the
 * call is suspended, and invokeSuspend restarts the function with this object as the last
 * argument.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.clock.ClockDrawHelper;

public final class ClockRenderV0 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock item;
    public ItemSettingWeather settingWeather;
    public String text;
    public float x;
    public float y;
    public float size;
    public Object result;
    public int label;

    public ClockRenderV0(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value or failure that resumed the coroutine is stored before re-entry, so the
        // function can pick it up from here.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawCompactLayout(null, null, null, null, null, this);
    }
}
