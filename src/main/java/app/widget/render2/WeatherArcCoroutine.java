/*
 * Continuation for DefaultItems.drawWeatherArc with slots for a rect, an ArrayList, an index and
 * two floats; on resume invokeSuspend stores the result and calls drawWeatherArc again with this
 * object.
 */
package app.widget.render2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

import app.widget.drawing.DefaultItems;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeatherArcCoroutine extends ContinuationImpl {
    public Canvas canvas;
    public Paint paint;
    public RectF rect;
    public ArrayList items;
    public float x;
    public float y;
    public int index;
    public Object result;
    public int label;

    public WeatherArcCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // OR keeps the low bits: label 2 becomes -2147483646 and masks back to 2.
        this.label |= Integer.MIN_VALUE;
        return DefaultItems.drawWeatherArc(null, null, null, null, null, 0.0f, 0, null, this);
    }
}
