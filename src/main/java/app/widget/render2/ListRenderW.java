/*
 * Keeps the state of a suspended WidgetDrawing.drawPanelList call over a list of entries. An
 * iterator, an index, a calendar, text bounds and panel geometry (width, height, radius, spacing)
 * are held here so a resumed pass still has them. invokeSuspend re-enters that function with this
 * object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.widget.model.GradientLayout;
import app.weather.draw.WidgetDrawing;

public final class ListRenderW extends ContinuationImpl {
    public Context context;
    public Canvas canvas;
    public Paint paint;
    public GradientLayout layout;
    public List entries;
    public ItemSettingWeather settingWeather;
    public Calendar calendar;
    public Rect textBounds;
    /**
     * The iterator lives in a field because local variables do not survive a suspension. Keeping
     * it here lets iteration carry on from its current position rather than restart.
     */
    public Iterator iterator;
    public float x;
    public float y;
    public float width;
    public float height;
    public float radius;
    public float spacing;
    public int index;
    public Object result;
    public int label;

    public ListRenderW(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return WidgetDrawing.drawPanelList(null, null, null, null, null, null, this);
    }
}
