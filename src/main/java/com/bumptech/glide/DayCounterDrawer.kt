package com.bumptech.glide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import app.calendar.util.WidgetHelper
import app.monitor.DayCounterConfig
import app.widget.render.RenderUtils
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter

/**
 * Three more day-counter layouts, drawn like the styles in e_2 from the span that e_2.g computes
 * (years, months and days since the start; totalDays and weeks over the whole span).
 */
object DayCounterDrawer {

    // The total day count stands large on the left half, vertically centred; right of it the
    // "day" label box (e_2.D) sits on the number's centre line and the start date under it.
    @JvmStatic
    suspend fun drawLeftNumberStyle(
        context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
    ) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

        val margin = w * 0.06f
        val total = config.totalDays.toString()
        // The number fits in 55% of the width and 45% of the height, so a long count shrinks
        // instead of running into the label.
        WidgetHelper.fitTextSize(w * 0.55f, h * 0.45f, paint, total)
        WidgetHelper.drawTextVerticallyCentered(canvas, total, margin, h / 2f, paint, Paint.Align.LEFT.ordinal)
        val labelX = margin * 2 + paint.measureText(total)

        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        e_2.D(canvas, paint, w * 0.045f, item.color1.orEmpty(), context.getString(R.string.day), labelX, h / 2f - h * 0.07f,
            Paint.Align.LEFT.ordinal)
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = w * 0.038f
        canvas.drawText(context.getString(R.string.from, e_2.d0(context, item.time)), labelX, h / 2f + h * 0.12f, paint)
    }

    // Whole weeks since the start and the days left over, "w" above "d", centred, with the week
    // label under the week count and the day label under the days; e.g. 20 days give 2 and 6.
    @JvmStatic
    suspend fun drawWeekStyle(
        context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
    ) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

        val weeks = config.weeks.toString()
        val restDays = (config.totalDays % 7).toString()
        val columnX = w * 0.3f
        val daysX = w * 0.7f
        // Both numbers share one size fitted to the longer of the two in a column 35% wide.
        val longer = if (weeks.length >= restDays.length) weeks else restDays
        WidgetHelper.fitTextSize(w * 0.35f, h * 0.35f, paint, if (longer.length < 2) "00" else longer)
        val numberY = h * 0.42f
        WidgetHelper.drawTextVerticallyCentered(canvas, weeks, columnX, numberY, paint, Paint.Align.CENTER.ordinal)
        WidgetHelper.drawTextVerticallyCentered(canvas, restDays, daysX, numberY, paint, Paint.Align.CENTER.ordinal)

        // A thin divider stands between the two columns, as tall as the numbers.
        paint.strokeWidth = w * 0.006f
        canvas.drawLine(w / 2f, numberY - h * 0.15f, w / 2f, numberY + h * 0.15f, paint)

        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val labelY = h * 0.74f
        e_2.D(canvas, paint, w * 0.04f, item.color1.orEmpty(), context.getString(R.string.week), columnX, labelY,
            Paint.Align.CENTER.ordinal)
        e_2.D(canvas, paint, w * 0.04f, item.color1.orEmpty(), context.getString(R.string.day), daysX, labelY,
            Paint.Align.CENTER.ordinal)
    }

    // Years, months and days since the start in three columns, each two-digit number above its
    // label, with the start date along the bottom.
    @JvmStatic
    suspend fun drawYmdLabelsStyle(
        context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
    ) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

        val column = w / 3f
        // The size is fitted to "00" in 60% of a column, so every column uses the same size.
        WidgetHelper.fitTextSize(column * 0.6f, h * 0.3f, paint, "00")
        val numberY = h * 0.4f
        val values = arrayOf(config.years, config.months, config.days)
        for (i in 0..2) {
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(values[i]), column * i + column / 2f, numberY, paint,
                Paint.Align.CENTER.ordinal
            )
        }

        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val labels = arrayOf(
            context.getString(R.string.year),
            context.getString(R.string.month),
            context.getString(R.string.day)
        )
        val labelY = h * 0.66f
        for (i in 0..2) {
            e_2.D(canvas, paint, w * 0.038f, item.color1.orEmpty(), labels[i], column * i + column / 2f, labelY,
                Paint.Align.CENTER.ordinal)
        }

        paint.textAlign = Paint.Align.CENTER
        paint.textSize = w * 0.035f
        val fromText = context.getString(R.string.from, e_2.d0(context, item.time))
        canvas.drawText(fromText, w / 2f, h - w * 0.06f, paint)
    }
}
