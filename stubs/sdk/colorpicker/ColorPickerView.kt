/*
 * Stand-in for the QuadFlask colour picker's wheel view (com.flask.colorpicker.ColorPickerView),
 * which no registry serves. A small working wheel: hue round the circle, saturation from the
 * centre, at the lightness of the lightness slider; a touch picks the colour under the finger.
 * The fields are the ones ColorPickerDialogBuilder (inlined in WidgetAction branch 2) writes.
 */
package colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import slider.AlphaSlider
import slider.LightnessSlider
import wheel.WheelRenderer
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class ColorPickerView(context: Context) : View(context) {
    @JvmField var density: Int = 10
    @JvmField var ratio: Float = 1f
    @JvmField var opacity: Float = 1f
    @JvmField var colors: Array<Int?> = arrayOfNulls(5)
    @JvmField var selectedIndex: Int = 0
    @JvmField var wheelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField var listeners: ArrayList<Any?> = ArrayList()
    @JvmField var observers: ArrayList<Any?> = ArrayList()
    @JvmField var textWatcher: Any? = null
    @JvmField var initialColor: Int = -1
    @JvmField var defaultColor: Int = -1
    @JvmField var styleRes1: Int = 0
    @JvmField var styleRes2: Int = 0

    private var renderer: WheelRenderer? = null
    private var showBorder = false
    private var lightnessSlider: LightnessSlider? = null
    private var alphaSlider: AlphaSlider? = null
    private var hue = 0f
    private var saturation = 0f
    /** Lightness as HSV value, set by the lightness slider. */
    @JvmField var lightness: Float = 1f

    /**
     * The renderer is only stored: this stub's onDraw draws its own rings of dots and never calls
     * it, unlike the library, whose view draws its wheel through the renderer.
     */
    fun setRenderer(renderer: WheelRenderer?) {
        this.renderer = renderer
        invalidate()
    }

    fun setDensity(density: Int) {
        this.density = maxOf(2, density)
        invalidate()
    }

    fun setShowBorder(show: Boolean) {
        showBorder = show
    }

    fun setLightnessSlider(slider: LightnessSlider) {
        lightnessSlider = slider
        slider.colorPicker = this
        slider.setColor(getSelectedColor())
    }

    fun setAlphaSlider(slider: AlphaSlider) {
        alphaSlider = slider
        slider.colorPicker = this
        slider.setColor(getSelectedColor())
    }

    /** Shows [color]; with [updateText] false the text box (if any) is left as it is. */
    fun setColor(color: Int, updateText: Boolean) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hue = hsv[0]
        saturation = hsv[1]
        lightness = hsv[2]
        opacity = Color.alpha(color) / 255f
        if (selectedIndex in colors.indices) colors[selectedIndex] = color
        lightnessSlider?.setColor(color)
        alphaSlider?.setColor(color)
        invalidate()
    }

    fun refresh() = invalidate()

    /** The colour chosen now, with the opacity of the alpha slider. */
    fun getSelectedColor(): Int {
        val rgb = Color.HSVToColor(floatArrayOf(hue, saturation, lightness))
        return (((opacity * 255f).toInt().coerceIn(0, 255)) shl 24) or (rgb and 0xFFFFFF)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        val size = if (h == 0) w else if (w == 0) h else min(w, h)
        setMeasuredDimension(if (w == 0) size else w, size)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy) * 0.9f
        val rings = density
        val dot = radius / rings / 2f
        val paint = fillPaint
        for (ring in 0..rings) {
            val r = radius * ring / rings
            val count = maxOf(1, (2 * Math.PI * r / (dot * 2)).toInt())
            for (i in 0 until count) {
                val angle = 2 * Math.PI * i / count
                paint.color = Color.HSVToColor(floatArrayOf((Math.toDegrees(angle).toFloat() + 360f) % 360f, r / radius, lightness))
                canvas.drawCircle(cx + (r * cos(angle)).toFloat(), cy + (r * sin(angle)).toFloat(), dot, paint)
            }
        }
        val sr = saturation * radius
        val sa = Math.toRadians(hue.toDouble())
        val sx = cx + (sr * cos(sa)).toFloat()
        val sy = cy + (sr * sin(sa)).toFloat()
        paint.color = getSelectedColor() or (0xFF shl 24)
        canvas.drawCircle(sx, sy, dot * 2f, paint)
        if (showBorder) {
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = 3f
            borderPaint.color = Color.WHITE
            canvas.drawCircle(sx, sy, dot * 2f, borderPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        val radius = min(width, height) / 2f * 0.9f
        hue = ((Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()) + 360f) % 360f
        saturation = (sqrt(dx * dx + dy * dy) / radius).coerceIn(0f, 1f)
        val color = getSelectedColor()
        if (selectedIndex in colors.indices) colors[selectedIndex] = color
        lightnessSlider?.setColor(color)
        alphaSlider?.setColor(color)
        invalidate()
        return true
    }
}
