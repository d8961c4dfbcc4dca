/*
 * Adapts a Play services task failure listener to a Kotlin function. On any failure, in either
 * mode, the callback is invoked with null and the exception itself is not passed on.
 */
package widget.render;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class FailureCallback implements OnFailureListener {
   public final int mode;
   public final Function1 callback;

   public FailureCallback(Function1 callback, int mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final void onFailure(Exception exception) {
      switch (this.mode) {
         case 0:
            this.callback.invoke(null);
            return;
         default:
            this.callback.invoke(null);
      }
   }
}
