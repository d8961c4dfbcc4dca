/*
 * Holds showLabel, canvas, paint, context and dayCounterItem in public fields, and invokeSuspend
 * records the resume value and calls e_2.g with this object.
 */
package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

public final
class DayCounterDrawState extends ContinuationImpl { public boolean showLabel; public Paint paint;  public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        // false is passed in place of showLabel, and the four object arguments are null.
        return com.bumptech.glide.e_2.g(null, null, null, null, false, this);
    }

    public Object result;  public ItemDayCounter dayCounterItem;  public Context context; public DayCounterDrawState(final Continuation continuation) {super(continuation);return;}}
