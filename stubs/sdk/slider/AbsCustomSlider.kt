/*
 * What the stand-ins for the QuadFlask colour picker's sliders (com.flask.colorpicker.slider) share:
 * a bar across the middle and a thumb at the slider's value; a touch sets the value and hands it to
 * the wheel.
 */
package slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.view.MotionEvent
import android.view.View
import colorpicker.ColorPickerView

abstract class AbsCustomSlider(context: Context) : View(context) {
    @JvmField var trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var thumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var colorPicker: ColorPickerView? = null
    protected var color: Int = Color.WHITE
    private var value: Float = 1f
    private var showBorder = false

    /** The slider's value (0..1) for [color]. */
    protected abstract fun valueOf(color: Int): Float

    /** The bar's gradient from 0 to the slider's width. */
    protected abstract fun trackShader(): Shader

    /** Hands [value] to the wheel. */
    protected abstract fun apply(picker: ColorPickerView, value: Float)

    /** Draws what lies under the bar (nothing here). */
    protected open fun drawBehind(canvas: Canvas) {}

    fun setColor(color: Int?) {
        val c = color ?: Color.WHITE
        this.color = c
        value = valueOf(c)
        invalidate()
    }

    fun setShowBorder(show: Boolean) {
        showBorder = show
    }

    override fun onDraw(canvas: Canvas) {
        drawBehind(canvas)
        trackPaint.shader = trackShader()
        canvas.drawRect(0f, height * 0.3f, width.toFloat(), height * 0.7f, trackPaint)
        thumbPaint.color = if (showBorder) Color.WHITE else Color.GRAY
        canvas.drawCircle(value * width, height / 2f, height * 0.35f, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        value = (event.x / width.coerceAtLeast(1)).coerceIn(0f, 1f)
        colorPicker?.let { apply(it, value); it.invalidate() }
        invalidate()
        return true
    }
}
