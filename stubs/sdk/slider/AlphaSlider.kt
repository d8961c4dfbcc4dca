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
import android.view.MotionEvent
import android.view.View
import colorpicker.ColorPickerView

class AlphaSlider(context: Context) : View(context) {
    @JvmField var trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var thumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var checkerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var colorPicker: ColorPickerView? = null
    private var color: Int = Color.WHITE
    private var value: Float = 1f
    private var showBorder = false

    fun setColor(color: Int?) {
        val c = color ?: Color.WHITE
        this.color = c
        value = Color.alpha(c) / 255f
        invalidate()
    }

    fun setShowBorder(show: Boolean) {
        showBorder = show
    }

    override fun onDraw(canvas: Canvas) {
        val cell = (height * 0.2f).coerceAtLeast(1f)
        var x = 0f
        var i = 0
        while (x < width) {
            checkerPaint.color = if (i % 2 == 0) Color.LTGRAY else Color.WHITE
            canvas.drawRect(x, height * 0.3f, x + cell, height * 0.7f, checkerPaint)
            x += cell
            i++
        }
        val opaque = color or (0xFF shl 24)
        trackPaint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, opaque and 0xFFFFFF, opaque, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, height * 0.3f, width.toFloat(), height * 0.7f, trackPaint)
        thumbPaint.color = if (showBorder) Color.WHITE else Color.GRAY
        canvas.drawCircle(value * width, height / 2f, height * 0.35f, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        value = (event.x / width.coerceAtLeast(1)).coerceIn(0f, 1f)
        colorPicker?.let { it.opacity = value; it.invalidate() }
        invalidate()
        return true
    }
}
