/*
 * Keeps the gradient layout, weather settings, a RectF and panel geometry (position, width,
 * height, radius) across a suspension of WidgetDrawing.drawPanelInRect. It resumes by calling that
 * function again with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;

public final class RectRenderS extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientLayout layout;
    public ItemSettingWeather settingWeather;
    public RectF rect;
    public float x;
    public float y;
    public float width;
    public float height;
    public float radius;
    public Object result;
    public int label;

    public RectRenderS(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE into label flags the resume: step 1 reads -2147483647, and
        // masking restores 1.
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawPanelInRect(null, null, null, null, null, this);
    }
}
