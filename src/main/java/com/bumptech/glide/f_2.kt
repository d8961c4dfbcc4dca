package com.bumptech.glide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.format.DateFormat
import android.view.View

import app.widget.render.RenderUtils
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.parser.AnimatableValueParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.value.Keyframe
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import textdraw.ResultSuspender

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class f_2 {

    companion object {

        // --- view visibility ---

        /** Hides [view] (GONE) when [gone] is set, otherwise shows it. */
        @JvmStatic
        fun b(view: View, gone: Boolean) {
            view.visibility = if (gone) View.GONE else View.VISIBLE
        }

        /** Shows [view] when [visible] is set, otherwise removes it from the layout (GONE). */
        @JvmStatic
        fun c(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /** Shows [view] when [visible] is set, otherwise hides it but keeps its space (INVISIBLE). */
        @JvmStatic
        fun d(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        // --- colours ---

        /**
         * Parses a comma-separated colour list such as "#1E70FD,#62D5DE" (spaces allowed). A single
         * colour is repeated, so the list always holds at least two and can go straight into a
         * LinearGradient. Entries Color.parseColor rejects are skipped; null, blank or all-bad input
         * gives black twice.
         */
        @JvmStatic
        fun f0(colors: String?): List<Int> {
            return parseColors(colors, Color.BLACK)
        }

        /** Like [f0] for a background list: null, blank or all-bad input gives white twice. */
        @JvmStatic
        fun e0(colors: String?): List<Int> {
            return parseColors(colors, Color.WHITE)
        }

        /** The first colour of a list as [f0] reads it, e.g. "#FF0000,#00FF00" gives red. */
        @JvmStatic
        fun J(color: String?): Int {
            return f0(color)[0]
        }

        private fun parseColors(colors: String?, fallback: Int): List<Int> {
            val list = ArrayList<Int>()
            if (colors != null) {
                for (part in colors.split(",")) {
                    val text = part.trim()
                    if (text.isEmpty()) {
                        continue
                    }
                    try {
                        list.add(Color.parseColor(text))
                    } catch (e: IllegalArgumentException) {
                        // An unknown or partial colour is left out.
                    }
                }
            }
            if (list.isEmpty()) {
                list.add(fallback)
            }
            if (list.size == 1) {
                list.add(list[0])
            }
            return list
        }

        // --- small helpers of library copies ---

        /** Lottie's float property parser (values scaled by the display density when [isDp]). */
        @JvmStatic
        fun g0(reader: JsonReader, composition: LottieComposition, isDp: Boolean): AnimatableFloatValue {
            return AnimatableValueParser.parseFloat(reader, composition, isDp)
        }

        /**
         * Lottie's integer property parser: the keyframes are read as floats at scale 1 and each
         * value rounded, as lottie's IntegerParser does (Math.round of the number).
         */
        @JvmStatic
        fun i0(reader: JsonReader, composition: LottieComposition): AnimatableIntegerValue {
            val floats = AnimatableValueParser.parseFloat(reader, composition, false).keyframes
            val ints = ArrayList<Keyframe<Int>>(floats.size)
            for (frame in floats) {
                val start = frame.startValue?.let { Math.round(it) }
                val end = frame.endValue?.let { Math.round(it) }
                // copyWith keeps the frame times and interpolators; only the values change type.
                @Suppress("UNCHECKED_CAST")
                ints.add((frame as Keyframe<Any?>).copyWith(start, end) as Keyframe<Int>)
            }
            return AnimatableIntegerValue(ints)
        }

        /** Null-safe comparison: null sorts first. */
        @JvmStatic
        fun <T : Comparable<*>> k(a: T?, b: T?): Int {
            return compareValues(a, b)
        }

        // --- note widget (type 6) ---

        /**
         * Draws a note: the paper of its style, the hand-drawn strokes, the sticker and then the note
         * text, unless [skipText] is set. [timestamp] is when the note was saved; the dated styles
         * show it. Style 0 and unknown styles draw no paper.
         */
        @JvmStatic
        suspend fun p(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ItemNote,
            timestamp: Long,
            skipText: Boolean
        ) {
            when (item.style) {
                1 -> s(context, canvas, paint, item)
                2 -> t(context, canvas, paint, item)
                3 -> v(context, canvas, paint, item)
                4 -> q(context, canvas, paint, item, timestamp)
                5 -> u(context, canvas, paint, item, timestamp)
                6 -> w(context, canvas, paint, item, timestamp)
                7 -> x(context, canvas, paint, item, timestamp)
                8 -> y(context, canvas, paint, item, timestamp)
                else -> {}
            }
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()

            // Stroke points are fractions of the width and height, drawn as the editor's
            // ImagePreviewDraw draws them: width 0.3% of the canvas plus 6% times the note's stroke.
            val strokes = item.arrDraw
            if (strokes != null) {
                val path = Path()
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                for (stroke in strokes) {
                    stroke.updateGradient(width, height)
                    paint.color = Color.BLACK
                    paint.shader = stroke.shader
                    paint.strokeWidth = width * 0.003f + 0.06f * width * stroke.stroke
                    // Alpha 1 gives 256, capped to 255.
                    paint.alpha = minOf((stroke.alpha * 256).toInt(), 255)
                    path.reset()
                    RenderUtils.buildSmoothPath(stroke.arrPoint, width, height, path)
                    canvas.drawPath(path, paint)
                }
                paint.shader = null
                paint.alpha = 255
                paint.style = Paint.Style.FILL
            }

            // The sticker sits in the bottom-right corner, 30% of the smaller side, 5% in.
            val sticker = item.getStickerDrawable(context)
            if (sticker != null) {
                val size = minOf(width, height) * 0.3f
                val inset = width * 0.05f
                sticker.setBounds(
                    (width - inset - size).toInt(), (height - inset - size).toInt(),
                    (width - inset).toInt(), (height - inset).toInt()
                )
                sticker.draw(canvas)
            }

            if (!skipText) {
                RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
                ResultSuspender.drawText(canvas, paint, item.itemText)
            }
        }

        // Style 4: the saving date as a header 7% in from the top left, ruled off below.
        @JvmStatic
        suspend fun q(context: Context, canvas: Canvas, paint: Paint, item: ItemNote, timestamp: Long) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            val textX = width * 0.07f
            val textY = height * 0.07f
            val lineSpacing = height * 0.05f
            val header = e_2.d0(context, timestamp)
            val bottom = z(canvas, paint, item, header, textX, textY, width - 2 * textX, width * 0.065f)
            paint.shader = null
            paint.color = J(item.color2)
            paint.strokeWidth = width * 0.005f
            val lineY = bottom + lineSpacing
            canvas.drawLine(textX, lineY, width - textX, lineY, paint)
        }

        // Style 1: ruled paper, seven lines across at eighths of the height and a margin line
        // 12% in from the left, in the first text colour at a third of its alpha.
        @JvmStatic
        suspend fun s(context: Context, canvas: Canvas, paint: Paint, item: ItemNote) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            val offsetX = width * 0.12f
            paint.shader = null
            paint.color = J(item.color1)
            paint.alpha = 85
            paint.strokeWidth = width * 0.004f
            val spacing = height / 8
            for (i in 1..7) {
                canvas.drawLine(0f, spacing * i, width, spacing * i, paint)
            }
            paint.alpha = 170
            canvas.drawLine(offsetX, 0f, offsetX, height, paint)
            paint.alpha = 255
        }

        // Style 2: dotted grid paper, a dot every tenth of the width, starting half a step in.
        @JvmStatic
        suspend fun t(context: Context, canvas: Canvas, paint: Paint, item: ItemNote) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            val step = width / 10
            val offsetX = step / 2
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = J(item.color1)
            paint.alpha = 90
            val radius = width * 0.006f
            var y = offsetX
            while (y < height) {
                var x = offsetX
                while (x < width) {
                    canvas.drawCircle(x, y, radius, paint)
                    x += step
                }
                y += step
            }
            paint.alpha = 255
        }

        // Style 3: a pinned note, a pin head with a highlight at the top centre and a soft shadow
        // under it, in the second text colour.
        @JvmStatic
        suspend fun v(context: Context, canvas: Canvas, paint: Paint, item: ItemNote) {
            val width = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            val offsetX = width / 2
            val radius = width * 0.045f
            val centerY = width * 0.07f
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = Color.BLACK
            paint.alpha = 50
            canvas.drawCircle(offsetX + radius * 0.3f, centerY + radius * 0.35f, radius, paint)
            paint.color = J(item.color2)
            paint.alpha = 255
            canvas.drawCircle(offsetX, centerY, radius, paint)
            paint.color = Color.WHITE
            paint.alpha = 140
            canvas.drawCircle(offsetX - radius * 0.35f, centerY - radius * 0.35f, radius * 0.3f, paint)
            paint.alpha = 255
        }

        // Style 5: the saving time in the bottom-left corner, 24-hour or 12-hour as the device
        // is set ("14:05" or "2:05 PM").
        @JvmStatic
        suspend fun u(context: Context, canvas: Canvas, paint: Paint, item: ItemNote, timestamp: Long) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            val offsetX = width * 0.06f
            val size = width * 0.06f
            val text = formatTime(context, timestamp)
            z(canvas, paint, item, text, offsetX, height - offsetX - size, width / 2, size)
        }

        // Style 6: a translucent bar along the bottom, 16% of the height, with the saving date on
        // the left and the time on the right.
        @JvmStatic
        suspend fun w(context: Context, canvas: Canvas, paint: Paint, item: ItemNote, timestamp: Long) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            val barTop = height * 0.84f
            val margin = width * 0.05f
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = J(item.color1)
            paint.alpha = 40
            canvas.drawRect(0f, barTop, width, height, paint)
            paint.alpha = 255
            val size = (height - barTop) * 0.4f
            val textTop = barTop + (height - barTop - size) / 2
            z(canvas, paint, item, e_2.d0(context, timestamp), margin, textTop, width / 2 - margin, size)
            val time = formatTime(context, timestamp)
            paint.textSize = size
            val timeWidth = paint.measureText(time)
            z(canvas, paint, item, time, width - margin - timeWidth, textTop, width / 2 - margin, size)
        }

        // Style 7: a small clock face in the top-right corner showing the saving time, with
        // twelve ticks and hour and minute hands.
        @JvmStatic
        suspend fun x(context: Context, canvas: Canvas, paint: Paint, item: ItemNote, timestamp: Long) {
            val width = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            val radius = width * 0.09f
            val cx = width - width * 0.06f - radius
            val cy = width * 0.06f + radius
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            paint.shader = null
            paint.color = J(item.color2)
            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeWidth = radius * 0.08f
            canvas.drawCircle(cx, cy, radius, paint)
            for (i in 0 until 12) {
                val angle = Math.toRadians(i * 30.0)
                val sin = Math.sin(angle).toFloat()
                val cos = Math.cos(angle).toFloat()
                canvas.drawLine(cx + sin * radius * 0.78f, cy - cos * radius * 0.78f,
                    cx + sin * radius * 0.9f, cy - cos * radius * 0.9f, paint)
            }
            // The hour hand moves on with the minutes: 2:30 points halfway between 2 and 3.
            val minutes = calendar.get(Calendar.MINUTE)
            val hourAngle = Math.toRadians((calendar.get(Calendar.HOUR) * 30 + minutes * 0.5))
            val minuteAngle = Math.toRadians(minutes * 6.0)
            paint.strokeWidth = radius * 0.12f
            canvas.drawLine(cx, cy, cx + Math.sin(hourAngle).toFloat() * radius * 0.5f,
                cy - Math.cos(hourAngle).toFloat() * radius * 0.5f, paint)
            paint.strokeWidth = radius * 0.08f
            canvas.drawLine(cx, cy, cx + Math.sin(minuteAngle).toFloat() * radius * 0.72f,
                cy - Math.cos(minuteAngle).toFloat() * radius * 0.72f, paint)
            paint.style = Paint.Style.FILL
        }

        // Style 8: a calendar leaf in the top-left corner: a coloured band with the short month
        // name over the day of the month of the saving date.
        @JvmStatic
        suspend fun y(context: Context, canvas: Canvas, paint: Paint, item: ItemNote, timestamp: Long) {
            val width = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            val size = width * 0.2f
            val left = width * 0.06f
            val leaf = RectF(left, left, left + size, left + size)
            val radius = size * 0.12f
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            canvas.drawRoundRect(leaf, radius, radius, paint)
            paint.color = J(item.color2)
            val band = size * 0.3f
            canvas.save()
            canvas.clipRect(leaf.left, leaf.top, leaf.right, leaf.top + band)
            canvas.drawRoundRect(leaf, radius, radius, paint)
            canvas.restore()
            val date = Date(timestamp)
            val month = SimpleDateFormat("MMM", Locale.getDefault()).format(date).uppercase(Locale.getDefault())
            paint.color = Color.WHITE
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = band * 0.6f
            val fm = paint.fontMetrics
            canvas.drawText(month, leaf.centerX(), leaf.top + band / 2 - (fm.ascent + fm.descent) / 2, paint)
            val day = SimpleDateFormat("d", Locale.getDefault()).format(date)
            paint.color = Color.BLACK
            paint.textSize = (size - band) * 0.6f
            val dayFm = paint.fontMetrics
            val dayCenter = leaf.top + band + (size - band) / 2
            canvas.drawText(day, leaf.centerX(), dayCenter - (dayFm.ascent + dayFm.descent) / 2, paint)
            paint.textAlign = Paint.Align.LEFT
        }

        /**
         * Draws one line of note label [text] with its top-left at ([x], [y]) in the note's second
         * colour. The size is [textSize], or when that is null the size that fills [maxWidth]; a
         * text wider than [maxWidth] is shrunk to fit. Returns the baseline's y.
         */
        @JvmStatic
        suspend fun z(
            canvas: Canvas,
            paint: Paint,
            item: ItemNote,
            text: String,
            x: Float,
            y: Float,
            maxWidth: Float,
            textSize: Float?
        ): Float {
            paint.shader = null
            paint.style = Paint.Style.FILL
            paint.color = J(item.color2)
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = textSize ?: 100f
            val measured = paint.measureText(text)
            if (measured > 0f && (textSize == null || measured > maxWidth)) {
                paint.textSize = paint.textSize * maxWidth / measured
            }
            val baseline = y - paint.fontMetrics.ascent
            canvas.drawText(text, x, baseline, paint)
            return baseline
        }

        private fun formatTime(context: Context, time: Long): String {
            val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
        }
    }
}
