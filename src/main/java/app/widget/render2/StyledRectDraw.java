/*
 * Keeps the saved state of DefaultItems.drawStyledRect: context, canvas, paint, GradientStyle,
 * ItemMonitor, weather setting, RectF and three floats. On resume it records the value and
 * re-enters drawStyledRect with this frame.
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

import app.widget.model.GradientStyle;
import app.widget.drawing.DefaultItems;

public final class StyledRectDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientStyle style;
    public ItemMonitor monitor;
    public ItemSettingWeather setting;
    public RectF rect;
    public float F$0;
    public float F$1;
    public float F$2;
    public Object result;
    public int stateFlags;

    public StyledRectDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Six nulls and the frame are passed. Whatever drawStyledRect returns, a finished value or
        // the suspension marker, is what invokeSuspend returns.
        return DefaultItems.drawStyledRect(null, null, null, null, null, null, this);
    }
}
