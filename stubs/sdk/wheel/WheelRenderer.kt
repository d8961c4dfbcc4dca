/*
 * Stand-in for the colour picker library's colour-wheel renderer base (QuadFlask colorpicker
 * AbsColorWheelRenderer), which no registry serves: the paint the wheel's dots are drawn with and
 * the HSV buffer the renderer reuses while it draws. kind is the R8 constructor tag the callers pass.
 */
package wheel

import android.graphics.Paint

abstract class WheelRenderer(val kind: Int) {
    @JvmField
    var paint: Paint? = null

    @JvmField
    var colorBuffer: FloatArray? = null
}
