package textdraw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import app.calendar.util.WidgetHelper
import app.widget.render.RenderUtils
import com.evratro.colorwidgets.assemblewidget.item.ItemText
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto
import java.io.File
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the free text of a widget (ItemText) and the photo widget (type 5) onto a widget canvas.
 */
object ResultSuspender {

    /**
     * Draws the text at (x, y) given as fractions of the canvas, with the paint's current colour,
     * shader and typeface. s is the size (0.5 gives a tenth of the width), r the rotation (0.5
     * is upright, 0 and 1 are half a turn either way), align 0 left, 1 centre, 2 right. Lines
     * split at '\n' are stacked and centred on y (WidgetHelper.drawMultiLineText). A view passes its own size: a software-drawn
     * view's canvas is the whole window.
     */
    @JvmStatic
    @JvmOverloads
    fun drawItemText(canvas: Canvas, paint: Paint, item: ItemText, width: Float = canvas.width.toFloat(), height: Float = canvas.height.toFloat()) {
        val text = item.text
        if (text.isEmpty()) {
            return
        }
        paint.style = Paint.Style.FILL
        paint.textSize = item.s * 0.2f * width
        val x = item.x * width
        val y = item.y * height
        val save = canvas.save()
        try {
            canvas.rotate((item.r - 0.5f) * 360f, x, y)
            WidgetHelper.drawMultiLineText(canvas, text, x, y, paint, item.align)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /** Same as drawItemText; the countdown and day counter overlays call it under this name. */
    @JvmStatic
    fun drawText(canvas: Canvas, paint: Paint, item: ItemText) {
        drawItemText(canvas, paint, item)
    }

    /**
     * Sets the default sans-serif face (bold or regular) through RenderUtils, then draws the text
     * as drawItemText does.
     */
    @JvmStatic
    suspend fun drawText(context: Context, canvas: Canvas, paint: Paint, item: ItemText, bold: Boolean) {
        RenderUtils.applyTypeface(context, paint, null, if (bold) 700 else 400)
        drawItemText(canvas, paint, item)
    }

    /**
     * Photo widget: the photo at index count of arrPhotos (wrapping round) fills the canvas,
     * centre-cropped; with no photo the canvas is filled grey with a picture glyph. The item text
     * is drawn on top in the item's font and second colour; high contrast darkens the photo and
     * shadows the text so it stays readable.
     */
    @JvmStatic
    suspend fun drawPhoto(context: Context, canvas: Canvas, paint: Paint, item: ItemPhoto, isHighContrast: Boolean) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        paint.shader = null
        paint.alpha = 255
        paint.style = Paint.Style.FILL
        val photos = item.arrPhotos
        val path = if (photos.isEmpty()) null else photos[Math.floorMod(item.count, photos.size)]
        val bitmap = if (path != null && File(path).exists()) decodeSampled(path, canvas.width, canvas.height) else null
        if (bitmap != null) {
            // Centre crop: the larger scale fills both sides, the rest is cut evenly.
            val scale = max(width / bitmap.width, height / bitmap.height)
            val srcW = width / scale
            val srcH = height / scale
            val left = (bitmap.width - srcW) / 2f
            val top = (bitmap.height - srcH) / 2f
            val src = Rect(left.toInt(), top.toInt(), (left + srcW).toInt(), (top + srcH).toInt())
            paint.isFilterBitmap = true
            canvas.drawBitmap(bitmap, src, RectF(0f, 0f, width, height), paint)
            bitmap.recycle()
        } else {
            paint.color = Color.parseColor("#C9C9C9")
            canvas.drawRect(0f, 0f, width, height, paint)
            drawPictureGlyph(canvas, paint, width, height)
        }
        if (isHighContrast) {
            paint.color = Color.parseColor("#66000000")
            canvas.drawRect(0f, 0f, width, height, paint)
        }
        val text = item.itemText
        if (text.text.isNotEmpty()) {
            RenderUtils.applyTypeface(context, paint, item.font, item.weight1)
            paint.color = try {
                Color.parseColor(item.color2 ?: "#ffffff")
            } catch (e: IllegalArgumentException) {
                Color.WHITE
            }
            if (isHighContrast) {
                paint.setShadowLayer(width * 0.01f, 0f, 0f, Color.BLACK)
            }
            drawItemText(canvas, paint, text)
            paint.clearShadowLayer()
        }
    }

    /** Decodes the file at no less than the canvas size, halving the sample while it stays larger. */
    private fun decodeSampled(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null
        }
        var sample = 1
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        return BitmapFactory.decodeFile(path, options)
    }

    /** A white framed picture (sun and hill) in the middle, a third of the shorter side. */
    private fun drawPictureGlyph(canvas: Canvas, paint: Paint, width: Float, height: Float) {
        val side = min(width, height) / 3f
        val frame = RectF((width - side) / 2f, (height - side * 0.8f) / 2f, (width + side) / 2f, (height + side * 0.8f) / 2f)
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = side * 0.06f
        canvas.drawRoundRect(frame, side * 0.08f, side * 0.08f, paint)
        paint.style = Paint.Style.FILL
        canvas.drawCircle(frame.left + frame.width() * 0.3f, frame.top + frame.height() * 0.32f, side * 0.09f, paint)
        val hill = Path()
        hill.moveTo(frame.left + side * 0.08f, frame.bottom - side * 0.08f)
        hill.lineTo(frame.left + frame.width() * 0.45f, frame.top + frame.height() * 0.45f)
        hill.lineTo(frame.left + frame.width() * 0.65f, frame.top + frame.height() * 0.65f)
        hill.lineTo(frame.left + frame.width() * 0.78f, frame.top + frame.height() * 0.52f)
        hill.lineTo(frame.right - side * 0.08f, frame.bottom - side * 0.08f)
        hill.close()
        canvas.drawPath(hill, paint)
    }
}
