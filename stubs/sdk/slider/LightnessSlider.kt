/*
 * Stand-in for the QuadFlask colour picker's lightness slider (com.flask.colorpicker.slider.
 * LightnessSlider; no registry serves it): a bar from black to the wheel's colour; a touch sets the
 * wheel's lightness.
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

class LightnessSlider(context: Context) : View(context) {
    @JvmField var trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var thumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var colorPicker: ColorPickerView? = null
    private var color: Int = Color.WHITE
    private var value: Float = 1f
    private var showBorder = false

    fun setColor(color: Int?) {
        val c = color ?: Color.WHITE
        this.color = c
        val hsv = FloatArray(3)
        Color.colorToHSV(c, hsv)
        value = hsv[2]
        invalidate()
    }

    fun setShowBorder(show: Boolean) {
        showBorder = show
    }

    override fun onDraw(canvas: Canvas) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = 1f
        trackPaint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, Color.BLACK, Color.HSVToColor(hsv), Shader.TileMode.CLAMP)
        canvas.drawRect(0f, height * 0.3f, width.toFloat(), height * 0.7f, trackPaint)
        thumbPaint.color = if (showBorder) Color.WHITE else Color.GRAY
        canvas.drawCircle(value * width, height / 2f, height * 0.35f, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        value = (event.x / width.coerceAtLeast(1)).coerceIn(0f, 1f)
        colorPicker?.let { it.lightness = value; it.invalidate() }
        invalidate()
        return true
    }
}
