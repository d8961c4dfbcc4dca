/*
 * Holds the paint across suspensions of RenderUtils.loadAndSetTypeface. On resumption it saves the
 * result, sets the sign bit of label as the resume marker, and calls that function again with this
 * object.
 */
package widget.render;

import android.graphics.Paint;

import app.widget.render.RenderUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaintCacheContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Paint paint;

   public PaintCacheContinuation(Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return RenderUtils.loadAndSetTypeface(null, null, null, 0, this);
   }
}
