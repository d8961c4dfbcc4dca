/*
 * Stand-in for the QuadFlask colour picker's alpha slider (com.flask.colorpicker.slider.AlphaSlider;
 * no registry serves it): a bar from transparent to the wheel's colour over a checker board; a
 * touch sets the wheel's opacity.
 */
package slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import colorpicker.ColorPickerView

class AlphaSlider(context: Context) : AbsCustomSlider(context) {
    @JvmField var checkerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun valueOf(color: Int): Float = Color.alpha(color) / 255f

    override fun drawBehind(canvas: Canvas) {
        val cell = (height * 0.2f).coerceAtLeast(1f)
        var x = 0f
        var i = 0
        while (x < width) {
            checkerPaint.color = if (i % 2 == 0) Color.LTGRAY else Color.WHITE
            canvas.drawRect(x, height * 0.3f, x + cell, height * 0.7f, checkerPaint)
            x += cell
            i++
        }
    }

    override fun trackShader(): Shader {
        val opaque = color or (0xFF shl 24)
        return LinearGradient(0f, 0f, width.toFloat(), 0f, opaque and 0xFFFFFF, opaque, Shader.TileMode.CLAMP)
    }

    override fun apply(picker: ColorPickerView, value: Float) {
        picker.opacity = value
    }
}
