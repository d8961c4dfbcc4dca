/*
 * Suspension slots for WidgetDrawing.drawThemeLabel (a gradient, position and size beside context,
 * canvas and paint); each resume hands control back to drawThemeLabel through invokeSuspend.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeLabelCoroutine extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientLayout gradient;
    public float x;
    public float y;
    public float size;
    /**
     * Holds the value or failure passed to resumeWith.
     */
    public Object result;
    public int label;

    public ThemeLabelCoroutine(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mark as resumed and re-enter the suspended function
        this.result = obj;
        // Even label 0 is flagged, becoming Integer.MIN_VALUE; label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawThemeLabel(null, null, null, null, null, this);
    }
}
