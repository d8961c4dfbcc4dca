/*
 * Stand-in for the QuadFlask colour picker's lightness slider (com.flask.colorpicker.slider.
 * LightnessSlider; no registry serves it): a bar from black to the wheel's colour; a touch sets the
 * wheel's lightness.
 */
package slider

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import colorpicker.ColorPickerView

class LightnessSlider(context: Context) : AbsCustomSlider(context) {

    override fun valueOf(color: Int): Float {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        return hsv[2]
    }

    override fun trackShader(): Shader {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = 1f
        return LinearGradient(0f, 0f, width.toFloat(), 0f, Color.BLACK, Color.HSVToColor(hsv), Shader.TileMode.CLAMP)
    }

    override fun apply(picker: ColorPickerView, value: Float) {
        picker.lightness = value
    }
}
