/*
 * Draws the text of a widget item clipped to the item's shape, keeping the item's aspect ratio.
 * setItem takes the item and its ItemText when its type has one, then refresh rebuilds the clip
 * path and the paint gradient and starts PreviewTextRefresh in the given coroutine scope. Path and
 * gradient are rebuilt again on measure and on the first layout so they match the final size, and
 * onDraw only clips and hands drawing to ResultSuspender.drawItemText.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.evratro.colorwidgets.assemblewidget.item.ItemText;
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto;

import textdraw.ResultSuspender;

import java.util.ArrayList;

import app.widget.render.RenderUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import ui.PreviewTextRefresh;

public final class PreviewText extends View {
    public BaseItem item;
    public ItemText itemText;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /**
     * Starts true and is set false after the first layout that has an item; no shown code sets it
     * back.
     */
    public boolean pendingLayout = true;

    public PreviewText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setItem(BaseItem widget, LifecycleCoroutineScope scope) {
        this.item = widget;
        // Only these four item types carry text; any other item leaves itemText null and onDraw
        // draws nothing.
        if (widget instanceof ItemPhoto) {
            this.itemText = ((ItemPhoto) widget).getItemText();
        } else if (widget instanceof ItemNote) {
            this.itemText = ((ItemNote) widget).getItemText();
        } else if (widget instanceof ItemCountdown) {
            this.itemText = ((ItemCountdown) widget).getItemText();
        } else if (widget instanceof ItemDayCounter) {
            this.itemText = ((ItemDayCounter) widget).getItemText();
        } else {
            this.itemText = null;
        }
        this.refresh(scope);
        // A new item may have another aspect ratio, so the view is measured again.
        requestLayout();
    }

    public final void refresh(LifecycleCoroutineScope scope) {
        BaseItem it = this.item;
        if (it != null) {
            // Before the first layout width and height are 0; onMeasure and onLayout rebuild the
            // path with real sizes later.
            updatePath(it, this.getWidth(), this.getHeight());
            RenderUtils.createItemGradient(
                    this.getWidth(),
                    this.getHeight(),
                    this.paint,
                    it,
                    true
            );
            // The coroutine is tied to the passed LifecycleCoroutineScope, so it is cancelled with
            // that scope's lifecycle.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewTextRefresh(this, it, null, 1));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ItemText text = this.itemText;
        if (text != null) {
            // The save count is restored in finally, so the clip never carries over to later
            // drawing, even if drawing throws.
            int saveCount = canvas.save();
            canvas.clipPath(this.path);
            try {
                ResultSuspender.drawItemText(canvas, this.paint, text, getWidth(), getHeight());
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        BaseItem it = this.item;
        if (it != null && pendingLayout) {
            pendingLayout = false;
            int w = getWidth();
            int h = getHeight();
            updatePath(it, w, h);
            RenderUtils.createItemGradient(w, h, paint, it, true);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        BaseItem item = this.item;
        // With no item the ratio passed is 0. A 400x300 space gives 400x200 at rate 2, and 300x300
        // at rate 1 since 400/300 is above 1.
        float rate = 100f / RenderUtils.applyFontScale(item != null ? item.getRatio() : 0, 100);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if ((float) w / (float) h > rate) {
            w = (int) (h * rate);
        } else {
            h = (int) (w / rate);
        }
        // Path and gradient use the measured size here, which can differ from getWidth during
        // measure.
        if (item != null) {
            updatePath(item, w, h);
            RenderUtils.createItemGradient(w, h, paint, item, true);
            invalidate();
        }
        setMeasuredDimension(w, h);
    }

    public final void updatePath(BaseItem item, float w, float h) {
        path.reset();
        Path shape;
        // Type 5 with ratio 0 takes the alternate path list and passes true to buildShapePath;
        // every other case uses the normal list and false.
        ArrayList arrText = (item.getType() == 5 && item.getRatio() == 0) ? item.getAltPathList() : item.getPathList();
        shape = RenderUtils.buildShapePath(w, h, item.getShapeStyle(), arrText, item.getType() == 5 && item.getRatio() == 0);
        // The shape is added into the reused path field, which onDraw clips with.
        path.addPath(shape);
    }
}
