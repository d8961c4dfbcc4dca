/*
 * Holds the paint across suspensions of RenderUtils.applyItemStyle. On resumption it saves the
 * result, sets the sign bit of label as the resume marker, and calls applyItemStyle again with
 * this object.
 */
package widget.render;

import android.graphics.Paint;

import app.widget.render.RenderUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaintRenderContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Paint paint;

   public PaintRenderContinuation(Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return RenderUtils.applyItemStyle(null, 0.0F, 0.0F, null, null, false, this);
   }
}
