/*
 * Lets ClockDrawHelper.renderItemBitmap pause and resume. invokeSuspend stores the value it was
 * resumed with and sets the sign bit of label, the usual coroutine resume marker. It then passes
 * this object back, with null, zero or false for every other argument.
 */
package widget.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.widget.clock.ClockDrawHelper;
import model.SavedWidget;

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for ClockDrawHelper.renderItemBitmap: bitmap, both canvases, the item list, the
 * current item and its bounds all survive suspensions while items are drawn.
 */
public final class WidgetDrawContinuation extends ContinuationImpl {
   public Object result;
   /**
    * Records where renderItemBitmap suspended. The sign bit is the resume flag set in
    * invokeSuspend.
    */
   public int label;
   public Context context;
   public SavedWidget config;
   public Bitmap bitmap;
   public Canvas shadowCanvas;
   public Canvas layerCanvas;
   public Paint paint;
   public List items;
   public kotlin.Lazy lazy1;
   public kotlin.Lazy lazy2;
   public kotlin.Lazy lazy3;
   public int startX;
   public int startY;
   public int endX;
   public int endY;
   public BaseItem item;
   public boolean visible;
   public boolean clipEnabled;

   public WidgetDrawContinuation(Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return ClockDrawHelper.renderItemBitmap(null, null, 0, null, null, null, null, false, false, this);
   }
}
