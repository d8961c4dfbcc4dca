/*
 * Turns pinch gestures from a ScaleGestureDetector into zoom steps on a TouchImageView.
 * onScaleBegin puts the view into mode 2. Each onScale then multiplies the view's saved scale and
 * keeps it between the view's minimum and maximum. It post-scales the view's matrix by the factor
 * actually applied and calls adjustMatrix. The pivot for each step is the view center while the
 * scaled image still fits in width or height, and the gesture's focal point otherwise.
 */
package app.widget.ui;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

import com.evratro.colorwidgets.assemblewidget.custom.TouchImageView;

public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final TouchImageView imageView;

    public PinchZoomListener(TouchImageView touchImageView) {
        this.imageView = touchImageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Throws NullPointerException if the detector is null, before any scale state changes.
        detector.getClass();
        float scaleFactor = detector.getScaleFactor();
        float appliedFactor = scaleFactor;
        TouchImageView touchImageView = this.imageView;
        // The scale before this step is kept so that a clamped step can be turned back into the
        // factor really applied.
        float saveScale = touchImageView.getSaveScale();
        touchImageView.setSaveScale(touchImageView.getSaveScale() * scaleFactor);
        // Worked case: saveScale is 2.5, the factor is 1.5 and the maximum is 3. The product 3.75
        // is cut to 3 and appliedFactor becomes 3 / 2.5 = 1.2, so the matrix grows by the same
        // ratio as saveScale.
        if (touchImageView.getSaveScale() > touchImageView.getMaxScale()) {
            touchImageView.setSaveScale(touchImageView.getMaxScale());
            appliedFactor = touchImageView.getMaxScale() / saveScale;
        } else if (touchImageView.getSaveScale() < touchImageView.getMinScale()) {
            touchImageView.setSaveScale(touchImageView.getMinScale());
            appliedFactor = touchImageView.getMinScale() / saveScale;
        }
        // Scale around the view center while the image still fits in either dimension
        if (touchImageView.getOrigWidth() * touchImageView.getSaveScale() <= touchImageView.getViewWidth() || touchImageView.getOrigHeight() * touchImageView.getSaveScale() <= touchImageView.getViewHeight()) {
            Matrix matrix = touchImageView.matrix;
            matrix.getClass();
            matrix.postScale(appliedFactor, appliedFactor, touchImageView.getViewWidth() / 2, touchImageView.getViewHeight() / 2);
        } else {
            Matrix matrix2 = touchImageView.matrix;
            matrix2.getClass();
            // Once the image is larger than the view both ways, the pivot is the pinch focal
            // point, which postScale keeps fixed on screen, so the content under the fingers stays
            // in place.
            matrix2.postScale(appliedFactor, appliedFactor, detector.getFocusX(), detector.getFocusY());
        }
        // Runs after every scale step, whichever pivot was used.
        touchImageView.adjustMatrix();
        // Returning true makes the detector treat the event as handled and measure the next scale
        // factor from this event.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        detector.getClass();
        this.imageView.setMode(2);
        // Returning true lets the detector keep delivering onScale for the rest of this gesture.
        return true;
    }
}
