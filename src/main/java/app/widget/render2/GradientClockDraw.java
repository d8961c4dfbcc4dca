/*
 * Keeps a suspended WidgetDrawing.drawDigitalTimeWithGradient call, saving its rect,
 * GradientLayout, Paint.Align, two LinearGradient objects, calendar, a boolean, four floats and
 * three ints. It re-enters that call when the coroutine resumes.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

import java.util.Calendar;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;

public final class GradientClockDraw extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public RectF rect;
    public GradientLayout layout;
    public Paint.Align align;
    public ItemSettingWeather setting;
    public LinearGradient gradient;
    public LinearGradient secondGradient;
    public Calendar calendar;
    public boolean Z$0;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int stateFlags;

    public GradientClockDraw(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed, then re-enter the suspending function.
        this.stateFlags |= Integer.MIN_VALUE;
        // Besides seven nulls, the call passes false as its eighth argument and this frame as its
        // ninth. Z$0 is not read here. The call's return value, finished or suspended, goes back
        // unchanged.
        return WidgetDrawing.drawDigitalTimeWithGradient(null, null, null, null, null, null, null, false, this);
    }
}
