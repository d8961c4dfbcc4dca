/*
 * Keeps a paused DefaultItems.drawSettingFrame call: a Canvas, Paint, an ItemMonitor, an
 * ItemSettingWeather and a float size. invokeSuspend hands them back to drawSettingFrame.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.monitor.ItemMonitor;
import app.widget.drawing.DefaultItems;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

public final class DrawSettingContinuation extends ContinuationImpl {
    public Canvas canvas;
    public Paint paint;
    public ItemMonitor layoutItem;
    public ItemSettingWeather itemSetting;
    public float size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Six nulls precede the frame, so on resumption only this object carries the saved values.
        return DefaultItems.drawSettingFrame(null, null, null, null, null, null, this);
    }

    /**
     * Keeps the caller's continuation as the one to resume when drawing ends.
     */
    public DrawSettingContinuation(Continuation continuation) {
        super(continuation);
    }
}
