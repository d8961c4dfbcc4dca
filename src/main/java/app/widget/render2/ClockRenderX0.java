/*
 * Carries the state of a suspended ClockDrawHelper.drawGradientLayout call: a typeface and an x, y
 * position alongside the context, canvas, paint, item and weather settings. invokeSuspend
 * re-enters that function with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.clock.ClockDrawHelper;

public final class ClockRenderX0 extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public ItemClock item;
    public ItemSettingWeather settingWeather;
    public Typeface typeface;
    public float x;
    public float y;
    public Object result;
    public int label;

    public ClockRenderX0(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE marks the re-entry while leaving the low bits, which hold the
        // step number, intact.
        this.label |= Integer.MIN_VALUE;
        return ClockDrawHelper.drawGradientLayout(null, null, null, null, null, this);
    }
}
