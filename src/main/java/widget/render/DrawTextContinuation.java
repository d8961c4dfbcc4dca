/*
 * Holds the suspended state of ClockDrawHelper.drawWidget: context, saved widget config, canvas,
 * paint and a flag live in fields between suspensions. invokeSuspend saves the result, sets the
 * sign bit of label to mark a resumption, and calls drawWidget again with this object.
 */
package widget.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.widget.clock.ClockDrawHelper;
import model.SavedWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DrawTextContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Context context;
   public SavedWidget config;
   public Canvas canvas;
   public Paint paint;
   public boolean flag;

   public DrawTextContinuation(Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return ClockDrawHelper.drawWidget(null, null, null, null, null, null, null, null, false, false, this);
   }
}
