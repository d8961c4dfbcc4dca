package app.widget.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.calendar.util.WidgetHelper
import app.calendar.util.getFullWeekdayName
import app.calendar.util.getShortMonthName
import app.calendar.util.getShortWeekdayName
import app.util.StringUtils
import app.widget.render.RenderUtils
import com.google.android.gms.internal.consent_sdk.a_2
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import java.util.Calendar

object ClockDrawHelper {

    suspend fun drawCompactLayout(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        item: ItemClock,
        itemData: ItemSettingWeather
    ) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val calendar = createCalendar(item.city1)
        val hourStr = StringUtils.concat(
            a_2.m(itemData, calendar), ":",
            WidgetHelper.formatTwoDigits(calendar[Calendar.MINUTE])
        )
        val dayName = getFullWeekdayName(calendar[Calendar.DAY_OF_WEEK], context)
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        val monthName = getShortMonthName(calendar[Calendar.MONTH], context)
        val dateStr = a_2.k(
            calendar[Calendar.YEAR], " ",
            StringBuilder().append(dayName).append(", ").append(dayOfMonth).append(" ").append(monthName)
        )
        val marginPx = (height / 15f)
        // Time band in 150ths of the height. For height 150 it runs from 92 to 123, with a margin
        // of 10.
        val timeTop = height * 92f / 150f
        val timeBottom = height * 123f / 150f
        WidgetHelper.drawTextInRect(canvas, paint, Paint.Align.LEFT, hourStr, marginPx, timeTop, width, timeBottom)
        paint.textSize = height * 0.05f
        val showAmPm = !itemData.isIs24
        if (showAmPm) {
            paint.textAlign = Paint.Align.RIGHT
            val amPmText = if (calendar[Calendar.AM_PM] == 0) "AM" else "PM"
            canvas.drawText(amPmText, width - marginPx, height * 139f / 150f, paint)
        }
        // Reload the item font after the AM/PM text, so the city and date use it.
        RenderUtils.loadAndSetTypeface(context, paint, item.fontName, item.fontWeight)
        paint.textAlign = Paint.Align.LEFT
        item.city1?.let { canvas.drawText(it.shortname!!, marginPx, height * 139f / 150f, paint) }
        paint.textSize = (height * 0.06f)
        canvas.drawText(dateStr, marginPx, height * 85 / 150f, paint)
    }


    suspend fun drawBigClockLayout(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        item: ItemClock,
        itemData: ItemSettingWeather
    ) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val calendar: Calendar = createCalendar(item.city1)
        val hourStr: String = a_2.m(itemData, calendar)
        val minuteStr: String = WidgetHelper.formatTwoDigits(calendar[Calendar.MINUTE])
        val dayOfWeek: String = getShortWeekdayName(calendar[Calendar.DAY_OF_WEEK], context)
        val textSize = 0.362f * height
        paint.textSize = textSize
        paint.textAlign = Paint.Align.RIGHT
        val drawY = height / 2f - 0.042f * height
        val margin = 0.042f * height
        // Hour and minutes are both right-aligned at the same x, so their right edges line up.
        canvas.drawText(hourStr, width / 2f + margin / 2, drawY, paint)
        val textBounds = Rect()
        // Measure with the hour typeface before it changes, so the minute offset follows the
        // hour's drawn height.
        paint.getTextBounds(hourStr, 0, hourStr.length, textBounds)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
        // Example: height 300 gives margin 12.6 and hour baseline 137.4; minutes sit at 162.6 plus
        // the hour height.
        val minuteY = height / 2f + margin + textBounds.height()
        canvas.drawText(minuteStr, width / 2f + margin / 2, minuteY, paint)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        paint.textSize = (0.074f * height)
        // textBounds now holds the weekday height, and the month and AM/PM offsets below are
        // multiples of it.
        paint.getTextBounds(dayOfWeek, 0, dayOfWeek.length, textBounds)
        paint.textAlign = Paint.Align.LEFT
        val dayY: Float = (height + textBounds.height()) / 2.toFloat()
        val dayX = width / 2f + margin * 2.3f
        canvas.drawText(dayOfWeek, dayX, dayY, paint)
        val monthName = getShortMonthName(calendar[Calendar.MONTH], context) + " " + calendar[Calendar.DAY_OF_MONTH]

        val monthY: Float = height / 2f + textBounds.height() * 4
        canvas.drawText(monthName, dayX, monthY, paint)
        val showAmPm = !itemData.isIs24
        if (showAmPm) {
            val amPm = if (calendar[Calendar.AM_PM] == 0) "AM" else "PM"
            val amPmY = height / 2f - textBounds.height() * 3
            canvas.drawText(amPm, dayX, amPmY, paint)
        }
    }


    suspend fun drawGradientLayout(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        item: ItemClock,
        itemData: ItemSettingWeather
    ) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
        // Keep the typeface from the false variant before switching, so the weekday line can go
        // back to it after the time is drawn.
        val typeface = paint.typeface
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val width1 = width.toInt()
        val height1 = (height * 60 / 150f).toInt()
        // The size is fitted against every digit and the colon within a full-width band of 60/150
        // of the height, so any time fits without measuring it first.
        paint.textSize = WidgetHelper.computeMaxTextSize(
            0, 0, width1, height1,
            paint, arrayOf(
                "0",
                "1", "2", "3", "4", "5", "6", "7", "8", "9", ":"
            )
        )
        val shader = RenderUtils.createCanvasGradient(canvas, paint, item, true)
        val shader1 = RenderUtils.createCanvasGradient(canvas, paint, item, false)
        paint.textAlign = Paint.Align.CENTER
        val calendar = createCalendar(item.city1)
        val hourStr: String = StringUtils.concat(
            a_2.m(itemData, calendar), ":",
            WidgetHelper.formatTwoDigits(calendar[Calendar.MINUTE])
        )
        val textBounds = Rect()
        // Bounds of the whole "hh:mm" string mark the time block's edges; the date and city lines
        // below are placed against them.
        paint.getTextBounds(hourStr, 0, hourStr.length, textBounds)
        val minuteStr: String = WidgetHelper.formatTwoDigits(calendar[Calendar.MINUTE])
        val centerY: Float = (height + textBounds.height()) / 2.toFloat()
        // Hour and minute are drawn on either side of a centred colon
        canvas.drawText(":", width / 2f, centerY, paint)
        val margin = 0.09f * height
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(minuteStr, width / 2f + margin, centerY, paint)
        // The colon and minutes are drawn before any shader is set here; the hour and month use
        // shader, the weekday uses shader1.
        paint.setShader(shader)
        val hourStr1: String =
            WidgetHelper.formatTwoDigits(getDisplayHour(calendar, itemData.isIs24))
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(hourStr1, width / 2f - margin, centerY, paint)


        paint.textSize = 0.098f * height
        val dayOfWeek1: String = getFullWeekdayName(calendar[Calendar.DAY_OF_WEEK], context)
        val monthStr1 = getShortMonthName(calendar[Calendar.MONTH], context) + " " + calendar[Calendar.DAY_OF_MONTH]
        paint.setShader(shader1)
        paint.typeface = typeface
        // Weekday and month share one baseline. The weekday ends at the time block's right edge
        // and the month starts at its left edge.
        val dayY: Float = paint.textSize * 1.6f + centerY
        canvas.drawText(dayOfWeek1, (width + textBounds.width()) / 2.toFloat(), dayY, paint)
        paint.setShader(shader)
        paint.textAlign = Paint.Align.LEFT
        val monthY: Float = paint.textSize * 1.6f + centerY
        canvas.drawText(monthStr1, (width - textBounds.width()) / 2.toFloat(), monthY, paint)
        item.city1?.let {
            paint.textAlign = Paint.Align.RIGHT
            // The city goes above the time block, right-aligned to its right edge.
            canvas.drawText(it.shortname!!, (width + textBounds.width()) / 2.toFloat(), (height - textBounds.height()) / 2.toFloat() - (paint.textSize * 0.8f), paint)
        }
    }
}
