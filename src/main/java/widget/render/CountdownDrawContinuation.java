/*
 * Holds the suspended state of RenderUtils.drawCountdownItem: the item, canvas, paint and a flag
 * are kept in fields between suspensions. invokeSuspend saves the result, sets the sign bit of
 * label to mark a resumption, and calls drawCountdownItem again with this object.
 */
package widget.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.widget.render.RenderUtils;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountdownDrawContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public ItemCountdown item;
   public Canvas canvas;
   public Paint paint;
   public boolean flag;

   public CountdownDrawContinuation(Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return RenderUtils.drawCountdownItem(null, null, null, null, false, false, this);
   }
}
