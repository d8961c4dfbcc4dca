package app.widget.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.graphics.withTranslation
import app.calendar.util.WidgetHelper
import app.calendar.util.getFullWeekdayName
import app.calendar.util.getShortMonthName
import app.calendar.util.getTimeZoneOffsetLabel
import app.calendar.util.isDaytime
import app.util.StringUtils
import app.widget.render.RenderUtils
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import java.util.Calendar

object ClockDrawHelper {

    /**
     * Draws the four city clocks as a two-by-two grid of round dials.
     */
    suspend fun drawTimeShowGrid(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        item3: ItemClock,
        weatherModel: WeatherModel?
    ) {
        val gridW = canvas.width.toFloat()
        val gridH = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item3, true)
        val sizeTs = 0.098f * gridH
        val padTs = 0.058f * gridH
        val startX = sizeTs
        val startY = sizeTs
        // Each row holds two cells and one gap, with a margin of sizeTs on both sides. For a
        // 300×300 canvas: sizeTs = 29.4, padTs = 17.4, itemSize = (300 − 58.8 − 17.4) / 2 = 111.9.
        val itemSize = (gridW - 2f * sizeTs - padTs) / 2f
        // Dial markings as SVG path data, fitted into the inset square of one cell
        val pathStr = listOf(
            "M96.64 18.1c-0.84 0-1.31-0.46-1.31-1.15 0-0.54 0.16-0.84 0.77-1.44l5.6-5.62c2.32-2.36 2.9-3.28 2.9-4.7 0-1.68-1.32-2.91-3.12-2.91-1.76 0-2.98 0.9-3.6 2.63-0.25 0.56-0.57 0.9-1.25 0.9-0.78 0-1.23-0.49-1.23-1.18 0-0.2 0.03-0.4 0.08-0.58C95.86 2.18 97.93 0 101.49 0c3.43 0 5.85 2.1 5.85 5.03 0 2.02-0.96 3.44-3.97 6.44l-4.27 4.25v0.06h7.43c0.76 0 1.23 0.47 1.23 1.17 0 0.69-0.47 1.16-1.23 1.16h-9.89Z",
            "M89.65 18.34c-0.81 0-1.37-0.56-1.37-1.4V3.13h-0.06l-3.09 2.14c-0.27 0.2-0.52 0.29-0.83 0.29-0.6 0-1.04-0.44-1.04-1.06 0-0.46 0.17-0.78 0.7-1.14l3.71-2.62c0.76-0.53 1.17-0.64 1.77-0.64 0.98 0 1.56 0.58 1.56 1.54v15.3c0 0.84-0.56 1.4-1.35 1.4Z",
            "M95.58 190c-2.74 0-4.9-1.4-6.09-3.98-0.63-1.38-0.94-3.03-0.94-5.01 0-5.95 2.65-9.47 7.13-9.47 2.55 0 4.58 1.13 5.53 2.84 0.2 0.36 0.3 0.68 0.3 1.02 0 0.66-0.48 1.14-1.21 1.14-0.56 0-0.92-0.26-1.37-0.9-0.84-1.22-1.86-1.79-3.27-1.79-2.8 0-4.37 2.51-4.44 6.85v0.16h0.05c0.72-1.61 2.53-2.87 4.96-2.87 3.42 0 5.9 2.49 5.9 5.85 0 3.57-2.76 6.16-6.55 6.16Zm-0.03-2.33c2.13 0 3.8-1.65 3.8-3.73 0-2.16-1.57-3.7-3.77-3.7s-3.82 1.53-3.82 3.64c0 2.12 1.66 3.8 3.790 3.8Z".replace("3.790", "3.79"),
            "M6.4 104.21c-2.89 0-4.86-1.46-5.58-2.88-0.2-0.37-0.27-0.66-0.27-0.98 0-0.67 0.44-1.14 1.19-1.14 0.58 0 0.93 0.26 1.39 0.89 0.84 1.23 1.75 1.82 3.35 1.82 2.86 0 4.35-2.57 4.42-6.85v-0.2h-0.05c-0.71 1.74-2.6 2.9-4.9 2.9-3.38 0-5.950-2.44-5.95-5.85 0-3.57 2.75-6.16 6.54-6.16 2.75 0 4.92 1.4 6.1 3.97 0.62 1.36 0.94 3.03 0.94 5.01 0 5.96-2.66 9.47-7.18 9.47Zm0.14-8.68c2.2 0 3.83-1.54 3.83-3.65 0-2.12-1.65-3.77-3.8-3.77-2.13 0-3.82 1.64-3.82 3.71 0 2.16 1.62 3.71 3.79 3.71Z".replace("5.950", "5.95"),
            "M183.51 104.21c-2.94 0-4.94-1.13-5.93-2.93-0.25-0.45-0.36-0.88-0.36-1.33 0-0.74 0.47-1.22 1.26-1.22 0.6 0 0.94 0.27 1.22 0.91 0.61 1.42 1.78 2.27 3.82 2.27 2.17 0 3.64-1.23 3.65-2.96 0.01-2.03-1.46-3.16-3.86-3.16h-1.19c-0.7 0-1.15-0.43-1.15-1.07 0-0.64 0.45-1.07 1.15-1.07h1.12c2.05 0 3.44-1.21 3.44-2.86s-1.07-2.75-3.2-2.75c-1.8 0-2.82 0.75-3.44 2.23-0.3 0.71-0.6 0.97-1.25 0.97-0.79 0-1.2-0.44-1.2-1.18 0-0.48 0.1-0.89 0.33-1.34 0.89-1.76 2.84-2.95 5.57-2.95 3.64 0 5.89 1.99 5.89 4.64 0 2.21-1.58 3.72-3.77 4.17v0.06c2.63 0.24 4.39 1.83 4.39 4.31 0 3.13-2.75 5.26-6.49 5.26Z",
            "M48.96 176.77c-0.77 0-1.28-0.47-1.28-1.12 0-0.32 0.07-0.55 0.25-0.89l7.2-13.6v-0.07h-8.34c-0.72 0-1.25-0.46-1.25-1.17 0-0.7 0.53-1.16 1.25-1.16h9.49c1.04 0 1.7 0.6 1.7 1.6 0 0.5-0.18 0.94-0.56 1.7l-7.21 13.91c-0.3 0.58-0.65 0.8-1.25 0.8Z",
            "M141.47 31.46c-0.8 0-1.36-0.57-1.36-1.4V16.25h-0.06l-3.1 2.14c-0.26 0.2-0.51 0.28-0.82 0.28-0.61 0-1.04-0.43-1.04-1.06 0-0.45 0.17-0.77 0.69-1.13l3.72-2.62c0.76-0.53 1.17-0.64 1.76-0.64 0.98 0 1.57 0.58 1.57 1.54v15.3c0 0.83-0.56 1.4-1.36 1.4Z",
            "M23.16 146.6c-3.97 0-6.78-2.13-6.78-5.14 0-2.27 1.62-4.05 3.97-4.56v-0.06c-2.02-0.57-3.32-2.08-3.32-3.97 0-2.72 2.58-4.71 6.13-4.71 3.56 0 6.1 1.98 6.1 4.73 0 1.86-1.28 3.36-3.3 3.95v0.06c2.36 0.52 3.97 2.3 3.97 4.56 0 3.02-2.82 5.14-6.77 5.14Zm0-10.68c1.96 0 3.36-1.16 3.36-2.79 0-1.64-1.39-2.78-3.36-2.78-1.99 0-3.36 1.14-3.36 2.78 0 1.63 1.37 2.79 3.36 2.79Zm0 8.46c2.28 0 3.9-1.3 3.9-3.12 0-1.83-1.62-3.13-3.9-3.13-2.29 0-3.91 1.31-3.91 3.13 0 1.81 1.62 3.12 3.9 3.12Z",
            "M165.31 63.52c-0.84 0-1.31-0.47-1.31-1.16 0-0.54 0.16-0.84 0.77-1.44l5.6-5.62c2.32-2.36 2.9-3.28 2.9-4.7 0-1.68-1.32-2.91-3.12-2.91-1.76 0-2.97 0.9-3.6 2.63-0.24 0.56-0.57 0.9-1.25 0.9-0.78 0-1.23-0.49-1.23-1.18 0-0.2 0.03-0.4 0.08-0.58 0.38-1.87 2.45-4.05 6.01-4.05 3.43 0 5.85 2.1 5.85 5.03 0 2.02-0.96 3.44-3.97 6.44l-4.27 4.25v0.06h7.43c0.76 0 1.23 0.47 1.23 1.17 0 0.69-0.47 1.16-1.23 1.16h-9.89Z",
            "M173.89 144.48c-0.77 0-1.33-0.53-1.33-1.38v-2.39h-7.37c-1 0-1.63-0.62-1.63-1.56 0-0.63 0.15-1.13 0.63-1.94 1.26-2.25 3.48-5.55 5.79-8.88 1.09-1.6 1.8-2.1 2.96-2.1 1.46 0 2.29 0.76 2.29 2.09v10.07h1.41c0.73 0 1.22 0.47 1.22 1.16 0 0.7-0.49 1.16-1.22 1.16h-1.41v2.39c0 0.85-0.56 1.38-1.34 1.38Zm-1.3-6.05v-9.75h-0.06c-3.03 4.32-4.9 7.1-6.36 9.68v0.07h6.41Z",
            "M138.95 176.87c-2.7 0-5-1.3-5.86-3.27-0.17-0.38-0.27-0.75-0.27-1.19 0-0.75 0.47-1.2 1.23-1.2 0.6 0 0.96 0.24 1.25 0.88 0.58 1.56 1.86 2.46 3.68 2.46 2.25 0 3.82-1.57 3.82-3.8 0-2.18-1.58-3.72-3.82-3.72-1.17 0-2.23 0.45-2.92 1.17-0.77 0.79-1.03 0.92-1.7 0.92-0.87 0-1.33-0.63-1.3-1.4v-0.24l0.59-6.85c0.12-1.34 0.77-1.87 2.13-1.87h7.62c0.74 0 1.23 0.46 1.23 1.16s-0.49 1.17-1.23 1.17h-7.34l-0.51 5.52h0.05c0.78-1.11 2.25-1.76 4.03-1.76 3.45 0 5.9 2.41 5.9 5.82 0 3.66-2.71 6.2-6.58 6.2Z",
            "M29.77 63.85c-4.31 0-6.86-3.57-6.86-9.24 0-5.63 2.58-9.2 6.86-9.2s6.84 3.56 6.84 9.19c0 5.67-2.53 9.25-6.84 9.25Zm0-2.32c2.58 0 4.04-2.6 4.04-6.92 0-4.25-1.48-6.88-4.04-6.88-2.55 0-4.04 2.64-4.04 6.88 0 4.3 1.45 6.92 4.04 6.92Z",
            "M17.5 63.75c-0.81 0-1.37-0.57-1.37-1.4V48.54h-0.06l-3.1 2.14c-0.27 0.2-0.51 0.29-0.82 0.29-0.61 0-1.05-0.44-1.05-1.06 0-0.46 0.18-0.78 0.7-1.14l3.72-2.62c0.76-0.53 1.17-0.64 1.76-0.64 0.98 0 1.57 0.58 1.57 1.54v15.3c0 0.83-0.56 1.4-1.36 1.4Z",
            "M59.6 31.46c-0.81 0-1.37-0.57-1.37-1.4V16.25h-0.07l-3.08 2.14c-0.28 0.2-0.53 0.28-0.84 0.28-0.6 0-1.04-0.43-1.04-1.06 0-0.45 0.18-0.77 0.7-1.13l3.72-2.62c0.76-0.53 1.17-0.64 1.76-0.64 0.98 0 1.56 0.58 1.56 1.54v15.3c0 0.83-0.55 1.4-1.35 1.4Z",
            "M47.98 31.46c-0.8 0-1.36-0.57-1.36-1.4V16.25h-0.07l-3.09 2.14c-0.27 0.2-0.52 0.28-0.83 0.28-0.6 0-1.04-0.43-1.04-1.06 0-0.45 0.17-0.77 0.7-1.13L46 13.86c0.75-0.53 1.16-0.64 1.76-0.64 0.98 0 1.56 0.58 1.56 1.54v15.3c0 0.83-0.56 1.4-1.35 1.4Z"
        )
        val pad = gridH * 0.015f
        // The path is fitted once in cell-local coordinates (0..itemSize) and reused for all four
        // cells, which works because every cell has the same size.
        val path = RenderUtils.fitPathToRect(pathStr, RectF(pad, pad, itemSize - pad, itemSize - pad))

        // k fills the grid row by row: 0 is top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
        for (k in 0..3) {
            val show =
                when (k) {
                    0 -> item3.city1
                    1 -> item3.city2
                    2 -> item3.city3
                    else -> item3.city4
                }
            val calendar: Calendar = createCalendar(show)
            // The day flag picks the dial colours, either a white face with black markings or a
            // dark face with white markings.
            val isDay = isDaytime(show, weatherModel, calendar)

            var y: Float
            val row = k / 2
            // In the 300×300 example, row 1 starts at y = 111.9 + 17.4 + 29.4 = 158.7.
            y = (row) * (itemSize + padTs) + startY
            val column = k % 2
            val xx = column * (itemSize + padTs) + startX

            // The shader is cleared so the face is filled with the solid colour below and not with
            // a shader left on the paint by an earlier draw.
            paint.setShader(null)
            paint.color = if (isDay) Color.WHITE else Color.parseColor("#333333")
            canvas.drawCircle(xx + itemSize / 2f, y + itemSize / 2f, itemSize / 2f, paint)

            paint.color = if (isDay) Color.BLACK else Color.WHITE
            // The fitted path sits at the origin, so the canvas is moved to the cell's top-left
            // corner before drawing it.
            canvas.withTranslation(xx, y) {
                drawPath(path, paint)
            }
            drawAnalogClock(context, canvas, paint, calendar, isDay, item3, xx, y, xx + itemSize, false, show)
        }
    }

    /**
     * Draws the hour and minute boxes, the date line and the first city's time zone label.
     */
    suspend fun drawDateAndTime(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        item3: ItemClock,
        setting: ItemSettingWeather
    ) {
        val gridW = canvas.width.toFloat()
        val gridH = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item3, true)
        // Every time and date field below comes from the first city's calendar.
        val calendar: Calendar = createCalendar(item3.city1)
        val timeText: String = com.google.android.gms.internal.consent_sdk.a_2.m(setting, calendar)
        val minuteText: String = WidgetHelper.formatTwoDigits(calendar[Calendar.MINUTE])
        // The text size is the largest that fits both the hour and minute strings into a square
        // one third of the height tall.
        val boxSize = (gridH / 3).toInt()
        paint.setTextSize(
            WidgetHelper.getFitTextSize(0, 0, boxSize, boxSize, paint, arrayOf(timeText, minuteText))
        )
        val weekday: String = getFullWeekdayName(calendar[Calendar.DAY_OF_WEEK], context)
        val day: Int = calendar[Calendar.DAY_OF_MONTH]
        val month: String = getShortMonthName(calendar[Calendar.MONTH], context)
        val dateText: String = com.google.android.gms.internal.consent_sdk.a_2.k(
            calendar[Calendar.YEAR], " ",
            StringBuilder().append(weekday).append(", ").append(day).append(" ").append(month)
        )

        // Positions use a 300-unit design grid scaled by gridH. With gridH = 600, the first box
        // spans x 44..284 and y 140..380.
        val boxPaddingH = gridH / 20f
        val boxPaddingV = 70f * gridH / 300f
        val dayBackgroundStartX = 22f * gridH / 300f
        val dayBackgroundEndX = 142f * gridH / 300f
        val nightBackgroundStartX = 158f * gridH / 300f
        val nightBackgroundEndX = 278f * gridH / 300f
        val boxPaddingVBottom = 190f * gridH / 300f

        // Both boxes are drawn before the gradient shader is set, so they use the paint's current
        // settings and not the gradient.
        canvas.drawRoundRect(
            dayBackgroundStartX,
            boxPaddingV,
            dayBackgroundEndX,
            boxPaddingVBottom,
            boxPaddingH, boxPaddingH, paint
        )
        canvas.drawRoundRect(
            nightBackgroundStartX, boxPaddingV, nightBackgroundEndX, boxPaddingVBottom, boxPaddingH,
            boxPaddingH, paint
        )
        paint.setShader(RenderUtils.createCanvasGradient(canvas, paint, item3, false))
        val boundsTw = Rect()
        // The hour text's bounds centre both the hour and the minute text, so the two share one
        // baseline.
        paint.getTextBounds(timeText, 0, timeText.length, boundsTw)
        paint.setTextAlign(Paint.Align.CENTER)
        val singleText: String?
        val textX = 82f * gridH / 300f
        singleText = timeText
        canvas.drawText(
            singleText,
            textX,
            130f * gridH / 300f + boundsTw.height() / 2,
            paint
        ) //Hours
        // 218 is the centre of the second box, (158 + 278) / 2.
        canvas.drawText(
            minuteText,
            218f * gridH / 300f,
            130f * gridH / 300f + boundsTw.height() / 2,
            paint
        ) // Minute
        // The size is reduced only after the hour bounds have been measured, so the centring above
        // still uses the large size.
        paint.setTextSize(0.05f * gridH)
        // The AM/PM marker appears only in 12-hour mode, placed under the minutes near the bottom
        // of the second box.
        if (!setting.isIs24) {
            canvas.drawText(
                if (calendar[Calendar.AM_PM] == Calendar.AM) "AM" else "PM",
                218f * gridH / 300f,
                185f * gridH / 300f,
                paint
            )
        }
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item3, false)
        // Centre alignment set earlier still applies, so the date line is centred on the canvas
        // width.
        canvas.drawText(dateText, gridW / 2, gridH - gridH * 0.242f, paint)
        val cTimeZone1 = item3.city1
        // Without a first city, the zone label is left out while the rest of the layout still
        // draws.
        if (cTimeZone1 != null) {
            val cityTimezone: String = getTimeZoneOffsetLabel(context, 12, cTimeZone1.name)
            canvas.drawText(
                StringUtils.join(cTimeZone1.shortname, ", ", cityTimezone), gridW / 2,
                gridH * 0.138f, paint
            )
        }
    }
}
