/*
 * Holds the locals of ClockDrawHelper.drawItems across a suspension: context, clock and time-show
 * items, weather model, Calendar, canvas, paint, a Path, an Iterator with an int index, and eight
 * offsets. invokeSuspend stores the resume value and re-enters drawItems with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.Calendar;
import java.util.Iterator;

import app.widget.clock.ClockDrawHelper;

public final
class ClockTrailDrawState extends ContinuationImpl { public float offsetH; public WeatherModel weatherModel; public float offsetA; public float offsetB; public Canvas canvas; public Paint paint; public ItemTimeShow timeShowItem; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Sets only the top bit of suspendFlags, so 2 becomes 0x80000002 and the low bits survive.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return ClockDrawHelper.drawItems(null, null, null, null, null, this);
    }

    public Object result; public float offsetE; public float offsetD; public Path trailPath; public Iterator segmentIterator;  public int index; public Context context;  public ItemClock clockItem;  public Calendar calendar; public float offsetC; public float offsetF;  public ClockTrailDrawState(final Continuation continuation) {super(continuation);return;} public float offsetG;}
