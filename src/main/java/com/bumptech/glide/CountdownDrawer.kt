package com.bumptech.glide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import app.calendar.util.WidgetHelper
import app.widget.render.RenderUtils
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown

/**
 * Three more countdown layouts, drawn like the styles in d_2 from the time left that d_2.T gives
 * (whole days, then hours and minutes). Sizes follow the canvas, so any widget size works.
 */
object CountdownDrawer {

    // The day count sits small in the top-left corner with a "days left" label under it, and the
    // hours and minutes run as "hh:mm" along the bottom right. At width 240 the day count is 38.4
    // tall and the margin 14.4.
    @JvmStatic
    suspend fun drawDaysLeftSmall(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val remaining = d_2.T(item.time)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

        val margin = 0.06f * width
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = 0.16f * width
        val days = remaining.days.toString()
        val bounds = Rect()
        paint.getTextBounds(days, 0, days.length, bounds)
        // The text top is placed on the margin, so the baseline is the margin plus the glyph
        // height above it.
        val dayBaseline = margin - bounds.top
        canvas.drawText(days, margin, dayBaseline, paint)

        val time = WidgetHelper.formatTwoDigits(remaining.hours) + ":" + WidgetHelper.formatTwoDigits(remaining.minutes)
        paint.textAlign = Paint.Align.RIGHT
        // "hh:mm" fills at most the right 60% of the width and a third of the height.
        WidgetHelper.fitTextSize(0.6f * width, height / 3, paint, time)
        canvas.drawText(time, width - margin, height - margin, paint)

        RenderUtils.loadAndSetTypeface(context, paint, item.font2, item.weight2)
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = 0.055f * width
        canvas.drawText(context.getString(R.string.days_left), margin, dayBaseline + 0.09f * width, paint)
    }

    // Days, hours and minutes in three equal gradient boxes (d_2.L style 8, one gradient each) in a
    // row across the middle, each number centred in its box and its label under it.
    @JvmStatic
    suspend fun drawGradientBoxes(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val remaining = d_2.T(item.time)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

        // Four gaps of 4% of the width surround the three boxes: at width 240 each box is 67.2
        // wide, and as tall as it is wide but no taller than half the height.
        val gap = 0.04f * width
        val boxWidth = (width - 4 * gap) / 3
        val boxHeight = minOf(boxWidth, height * 0.5f)
        val top = (height - boxHeight) / 2 - 0.05f * height
        val radius = 0.15f * boxWidth
        val values = arrayOf(
            remaining.days.toString(),
            WidgetHelper.formatTwoDigits(remaining.hours),
            WidgetHelper.formatTwoDigits(remaining.minutes)
        )
        val labels = arrayOf(
            context.getString(R.string.day),
            context.getString(R.string.hour),
            context.getString(R.string.minute)
        )
        // The widest value sets one text size for all three boxes, so a long day count shrinks
        // the digits in every box alike.
        val longest = values.maxByOrNull { it.length } ?: "00"
        WidgetHelper.fitTextSize(boxWidth * 0.7f, boxHeight * 0.5f, paint, if (longest.length < 2) "00" else longest)
        val valueSize = paint.textSize
        for (i in 0..2) {
            val left = gap + i * (boxWidth + gap)
            val box = RectF(left, top, left + boxWidth, top + boxHeight)
            d_2.L(canvas, box, radius, paint, 8, i)
            paint.textSize = valueSize
            WidgetHelper.drawTextVerticallyCentered(canvas, values[i], box.centerX(), box.centerY(), paint, 1)
            paint.textSize = 0.06f * width
            WidgetHelper.drawTextVerticallyCentered(canvas, labels[i], box.centerX(), box.bottom + 0.08f * height, paint, 1)
        }
    }

    // Days, hours and minutes in three outlined rounded boxes; the day box widens for a day count
    // of three or more digits. The boxes are centred as a row, 6% of the height above centre.
    @JvmStatic
    suspend fun drawRoundedCountdownBoxes(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val remaining = d_2.T(item.time)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

        val boxSize = 0.25f * width
        val gap = 0.06f * width
        WidgetHelper.fitTextSize(boxSize * 0.6f, boxSize * 0.5f, paint, "00")
        val days = remaining.days.toString()
        val dayWidth = if (days.length > 2) maxOf(boxSize, paint.measureText(days) + 0.3f * boxSize) else boxSize
        val rowWidth = dayWidth + 2 * (boxSize + gap)
        val left = (width - rowWidth) / 2
        val top = (height - boxSize) / 2 - 0.06f * height
        val dayBox = RectF(left, top, left + dayWidth, top + boxSize)
        val hourBox = RectF(dayBox.right + gap, top, dayBox.right + gap + boxSize, top + boxSize)
        val minuteBox = RectF(hourBox.right + gap, top, hourBox.right + gap + boxSize, top + boxSize)

        // The outlines are drawn with the item's gradient, then the digits filled with it.
        val radius = 0.22f * boxSize
        val stroke = 0.012f * width
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        val inset = stroke / 2
        for (box in arrayOf(dayBox, hourBox, minuteBox)) {
            canvas.drawRoundRect(box.left + inset, box.top + inset, box.right - inset, box.bottom - inset, radius, radius, paint)
        }
        paint.style = Paint.Style.FILL
        WidgetHelper.drawTextVerticallyCentered(canvas, days, dayBox.centerX(), dayBox.centerY(), paint, 1)
        WidgetHelper.drawTextVerticallyCentered(
            canvas, WidgetHelper.formatTwoDigits(remaining.hours), hourBox.centerX(), hourBox.centerY(), paint, 1
        )
        WidgetHelper.drawTextVerticallyCentered(
            canvas, WidgetHelper.formatTwoDigits(remaining.minutes), minuteBox.centerX(), minuteBox.centerY(), paint, 1
        )

        RenderUtils.loadAndSetTypeface(context, paint, item.font2, item.weight2)
        paint.textSize = 0.055f * width
        val labelY = dayBox.bottom + 0.08f * height
        WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.day), dayBox.centerX(), labelY, paint, 1)
        WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.hour), hourBox.centerX(), labelY, paint, 1)
        WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.minute), minuteBox.centerX(), labelY, paint, 1)
    }
}
