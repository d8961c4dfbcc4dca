/*
 * Keeps the locals of a suspended WidgetDrawing.drawEventAgendaSpaced call, which include a List,
 * an Iterator, a Calendar, five floats and two ints. It re-enters that routine with this object as
 * the continuation on resumption.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Continuation of the suspending WidgetDrawing.drawEventAgendaSpaced call; holds its saved locals and state.
 */
public final class ClockWeatherRender extends ContinuationImpl {
    public Context L$0;
    public Canvas L$1;
    public Paint L$2;
    public GradientLayout L$3;
    public List L$4;
    public ItemSettingWeather L$5;
    public Calendar L$6;
    /**
     * An Iterator keeps its own position, so saving it here lets iteration go on from the next
     * unread element after resuming rather than from the start.
     */
    public Iterator L$7;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public float F$4;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;

    public ClockWeatherRender(Continuation<? super Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawEventAgendaSpaced(
                null,
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
