package app.widget.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.calendar.util.drawCenteredTextInRect
import app.calendar.util.drawTextInRect
import app.calendar.util.formatTwoDigits
import app.calendar.util.getFullWeekdayName
import app.calendar.util.getShortMonthName
import app.calendar.util.getShortWeekdayName
import app.calendar.util.getTimeZoneOffsetLabel
import app.widget.style.applyItemTypefaceAsync
import app.widget.style.drawGradientBackground
import app.widget.style.loadAndSetTypeface
import com.bumptech.glide.f_2
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import java.util.Calendar

object ClockDrawHelper {

    fun drawAnalogClock(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        calendar: Calendar,
        isNight: Boolean,
        item: BaseItem,
        x: Float,
        y: Float,
        w: Float,
        drawTickMarks: Boolean,
        cityInfo: ItemTimeShow?
    ) {
        // w is treated as the right edge, not a width. With x = 10 and w = 210, the dial is 200
        // wide, radius 100, centred at cx = 110.
        val safeW = w - x
        val safeR = safeW / 2
        val cx = x + safeR
        val cy = y + safeR
        // Equals 0.81 * safeW. With safeW = 200 it is 162, so the minute hand reaches about 84 px
        // above centre (162 / 1.93) and the hour hand 54 px (162 / 3).
        val handRadius = safeW - (safeW * 0.1f) * 1.9f
        // The paint is shared, so a shader left from a gradient background would otherwise tint
        // the ticks and hands.
        paint.shader = null
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = if (isNight) Color.BLACK else Color.WHITE

        if (drawTickMarks) {
            paint.strokeWidth = (safeW * 0.14f) / 10
            // Sixty 6° turns add up to 360°, so the canvas ends at its starting angle without a
            // save and restore.
            for (minute in 0 until 60) {
                // Every fifth tick marks an hour and is drawn fully opaque; the rest are faint.
                if (minute % 5 != 0) paint.alpha = 60 else paint.alpha = 255
                canvas.drawLine(cx, y + safeW * 0.026f, cx, y + safeW * 0.054f, paint)
                canvas.rotate(6f, cx, cy)
            }
        }

        if (cityInfo != null) {
            paint.textAlign = Paint.Align.CENTER
            paint.alpha = 150
            paint.textSize = safeW / 9.5f
            canvas.drawText(cityInfo.alpha3, cx, y + safeW / 3, paint)
            val offsetDec = getTimeZoneOffsetLabel(context, 4, cityInfo.name)
            canvas.drawText(offsetDec, cx, y + 6.5f * safeW / 9, paint)
        }

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        val millis = calendar.get(Calendar.MILLISECOND)

        // Degrees: the minute hand turns 6° per minute, the hour hand 0.5° per minute
        val minAngle = (minute * 60000f + (second * 1000f + millis)) / 10000
        // HOUR_OF_DAY stays 0–23 and the rotation wraps modulo 360. At 15:30 this gives 465°,
        // which lands on the same 105° as 3:30.
        val hourAngle = (hour * 60f + minute) / 2

        paint.alpha = 240
        // Cleared at the end of the method, so later drawing with this paint has no shadow.
        paint.setShadowLayer(safeW * 0.026f, 0f, 0f, Color.parseColor("#30000000"))

        val fontHand = 100f
        val handWidth = 2.3f * safeW / fontHand
        val endY = cy - 8.5f * safeW / fontHand

        // Only the canvas rotation is undone on restore. The colour, alpha and stroke width set
        // inside stay on the paint and apply to the centre dot.
        val saveID = canvas.save()
        canvas.rotate(minAngle, cx, cy)
        try {
            paint.strokeWidth = handWidth
            canvas.drawLine(cx, cy, cx, endY, paint)
            paint.strokeWidth = 4.1f * safeW / fontHand
            canvas.drawLine(cx, endY, cx, cy - handRadius / 1.93f, paint)
            // The canvas already stands at minAngle, so turning by the difference leaves the net
            // rotation at hourAngle.
            canvas.rotate(hourAngle - minAngle, cx, cy)
            paint.strokeWidth = handWidth
            paint.color = f_2.J(item.color1)
            canvas.drawLine(cx, cy, cx, endY, paint)
            paint.strokeWidth = 4.1f * safeW / fontHand
            canvas.drawLine(cx, endY, cx, cy - handRadius / 3f, paint)
            paint.alpha = 255
            paint.strokeWidth = 1.3f * safeW / fontHand
        } finally {
            canvas.restoreToCount(saveID)
        }

        canvas.drawCircle(cx, cy, safeW * 3.1f / 110, paint)
        paint.clearShadowLayer()
    }

    suspend fun drawTopBandClock(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, config: ItemSettingWeather) {
        val w = canvas.width.toFloat()

        drawGradientBackground(canvas, paint, item.color1)
        loadAndSetTypeface(context, paint, item.font, item.weight1)
        val calendar = createCalendar(item.city1)
        val numberSize = w * 0.1f

        val hourValue = getDisplayHour(calendar, config.isIs24)

        val minuteValue = calendar.get(Calendar.MINUTE)

        // The hour fills the upper half and the minute the lower half. A gap of numberSize / 5 on
        // each side of the middle separates them.
        drawCenteredTextInRect(canvas, paint, formatTwoDigits(hourValue), 0f, numberSize, w, canvas.height / 2f - numberSize / 5)
        item.city1?.let {
            val cityInfo = "${it.shortname}, ${getTimeZoneOffsetLabel(context, 12, it.name)}"
            paint.textSize = 0.05f * w
            paint.textAlign = Paint.Align.CENTER
            val bounds = Rect()
            paint.getTextBounds(cityInfo, 0, cityInfo.length, bounds)
            // The baseline sits one text height plus 0.026 * w down, so the label's top lands
            // about 0.026 * w below the canvas top.
            canvas.drawText(cityInfo, w / 2, bounds.height() + 0.026f * w, paint)
        }
        // Switched only after the city label, so that label uses the first font.
        loadAndSetTypeface(context, paint, item.font2, item.weight2)
        drawCenteredTextInRect(canvas, paint, formatTwoDigits(minuteValue), 0f, canvas.height / 2f + numberSize / 5, w, canvas.height - numberSize)

    }

    suspend fun drawCenterTimeClock(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, prefs: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()

        drawGradientBackground(canvas, paint, item.color1)
        loadAndSetTypeface(context, paint, item.font, item.weight1)

        val cal = createCalendar(item.city1)
        val text = "${com.google.android.gms.internal.consent_sdk.a_2.m(prefs, cal)}:${formatTwoDigits(cal.get(Calendar.MINUTE))}"
        val pad = w * 0.026f

        drawCenteredTextInRect(canvas, paint, text, pad, pad, w - pad, h - pad)
        loadAndSetTypeface(context, paint, item.font2, item.weight2)
        item.city1?.let {
            paint.textSize = 0.082f * w
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(it.alpha3, w / 2, 0.194f * w, paint)

            val mainText = getTimeZoneOffsetLabel(context, 4, it.name)
            canvas.drawText(mainText, w / 2, w - 0.114f * w, paint)
        }

    }

    suspend fun drawDateFooterClock(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, config: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()

        applyItemTypefaceAsync(context,canvas, paint, item, true)
        val calendar = createCalendar(item.city1)
        val timeText = "${com.google.android.gms.internal.consent_sdk.a_2.m(config, calendar)}:${formatTwoDigits(calendar.get(Calendar.MINUTE))}"

        val pad = 0.218f * h
        drawCenteredTextInRect(canvas, paint, timeText, pad, pad, w - pad, h - pad)

        val textBounds = Rect()
        paint.getTextBounds(timeText, 0, timeText.length, textBounds)

        paint.textSize = 0.074f * h
        paint.textAlign = Paint.Align.RIGHT
        applyItemTypefaceAsync(context,canvas, paint, item, false)

        // This is the right edge of the centred time, so the right-aligned date ends flush with
        // it. With w = 400 and a 200-wide time it is 300. The location text below starts at the
        // left edge, 100.
        val usedWidth = ((w + textBounds.width()) / 2f)
        val usedHeight = h + textBounds.height()
        val dayName = getShortWeekdayName(calendar.get(Calendar.DAY_OF_WEEK), context)
        val dayIn2 = calendar.get(Calendar.DATE)
        val monthName = getShortMonthName(calendar.get(Calendar.MONTH), context)
        val year = calendar.get(Calendar.YEAR)
        val dateText = com.google.android.gms.internal.consent_sdk.a_2.k(
            year, " ",
            StringBuilder().append(dayName).append(", ").append(dayIn2).append(" ").append(monthName)
        )
        canvas.drawText(dateText, usedWidth, usedHeight / 2f + 0.146f * h, paint)
        item.city1?.let {
            val locationText = "${it.shortname}, ${
                getTimeZoneOffsetLabel(context, 12, it.name)
            }"

            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(locationText, (w - textBounds.width()) / 2f, (h - textBounds.height()) / 2f - 0.078f * h, paint)
        }
    }

    suspend fun drawSideTimeClock(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, config: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()

        val calendar = createCalendar(item.city1)
        val timeText = "${com.google.android.gms.internal.consent_sdk.a_2.m(config, calendar)}:${formatTwoDigits(calendar.get(Calendar.MINUTE))}"
        val startY = h * 0.218f
        val startX = w * 0.218f

        val dayName = getFullWeekdayName(calendar.get(Calendar.DAY_OF_WEEK), context)

        applyItemTypefaceAsync(context, canvas, paint, item, false)

        // The weekday is drawn faint. The city label is set back to full opacity.
        paint.alpha = 90
        drawTextInRect(canvas, paint, Paint.Align.LEFT, dayName, startY, h - startY - startX, w, h - startY)

        item.city1?.let {
            val formattedLocation = "${it.shortname}, ${getTimeZoneOffsetLabel(context, 12, it.name)}"

            paint.alpha = 255
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.066f * h
            canvas.drawText(formattedLocation, w / 2f, 0.114f * h, paint)
        }

        applyItemTypefaceAsync(context, canvas, paint, item, true)
        drawTextInRect(canvas, paint, Paint.Align.LEFT, timeText, h * 0.082f, h - h * 0.082f - 0.122f * w, w, h - h * 0.082f)
    }

}
