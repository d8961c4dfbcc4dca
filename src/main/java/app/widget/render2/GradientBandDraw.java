/*
 * Holds a paused WidgetDrawing.drawTextWithBackground call, with its GradientLayout, ItemMonitor,
 * weather setting, RectF and three floats, and resumes it by calling the function again with this
 * frame.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.monitor.ItemMonitor;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;

public final class GradientBandDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientLayout layout;
    public ItemMonitor monitor;
    public ItemSettingWeather setting;
    public RectF rect;
    public float F$0;
    public float F$1;
    public float F$2;
    public Object result;
    public int stateFlags;

    public GradientBandDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The order is fixed: the resumed value goes into result, then the sign bit is raised,
        // then the call runs. Making the call any earlier would run it before result and the flag
        // are updated.
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        return WidgetDrawing.drawTextWithBackground(null, null, null, null, null, null, this);
    }
}
