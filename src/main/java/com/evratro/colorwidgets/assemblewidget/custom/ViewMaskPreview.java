/*
 * setData stores the text form of each path and asks for a redraw. onDraw parses every stored
 * string again on each draw, joins the parsed paths into the one reused path, and fits their joint
 * bounds into the view with a margin. The shape is then filled in dark gray. The path field is
 * reset at the start of every draw, so nothing carries over between draws.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a shape given as SVG path data (a mask or an icon of the mask and icon lists), scaled to
 * fit the view.
 */
public final class ViewMaskPreview extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ArrayList<String> data = new ArrayList<>();

    public ViewMaskPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
    }

    /**
     * Null entries are skipped, and a null list simply clears the shape. Each element is stored as
     * its toString().
     */
    public void setData(List<?> paths) {
        data.clear();
        if (paths != null) {
            for (Object p : paths) {
                if (p != null) data.add(p.toString());
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        for (String d : data) {
            try {
                Path p = PathParser.createPathFromPathData(d);
                if (p != null) path.addPath(p);
            } catch (RuntimeException e) {
                // a path that does not parse is left out
            }
        }
        // If no string parsed, or the list is empty, nothing is drawn.
        if (path.isEmpty()) return;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        float pad = Math.min(getWidth(), getHeight()) * 0.1f;
        // Traced for a 100×100 view with bounds 24×12: the pad is 10 and the scale is min(80/24,
        // 80/12) ≈ 3.33. That scales the shape to 80×40, centred at offsets 10 and 30.
        // Math.max(1f, …) stops a zero-width or zero-height shape from dividing by zero.
        float scale = Math.min((getWidth() - 2 * pad) / Math.max(1f, bounds.width()), (getHeight() - 2 * pad) / Math.max(1f, bounds.height()));
        Matrix m = new Matrix();
        // The order matters: the bounds are moved to the origin first, then scaled, then shifted
        // to the centre. Scaling before the first move would scale the offset too.
        m.setTranslate(-bounds.left, -bounds.top);
        m.postScale(scale, scale);
        m.postTranslate((getWidth() - bounds.width() * scale) / 2f, (getHeight() - bounds.height() * scale) / 2f);
        path.transform(m);
        canvas.drawPath(path, paint);
    }
}
