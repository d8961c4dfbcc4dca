/*
 * Frame of a suspended ClockDrawHelper.drawTopBandClock call. Its fields carry the Context,
 * Canvas, Paint, clock and weather-setting items, cx, cy and an int radius from the point of
 * suspension back into the resumed call.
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

public final class DrawClockContinuation extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock currentItem;
    public ItemSettingWeather settingItem;
    public float cx;
    public float cy;
    public int radius;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters drawTopBandClock with this frame as the only real argument; the other five are
        // null, so anything the resumed call uses must come from these fields.
        return ClockDrawHelper.drawTopBandClock(null, null, null, null, null, this);
    }

    public DrawClockContinuation(Continuation continuation) {
        super(continuation);
    }
}
