package app.weather.draw

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.monitor.CalendarEvent
import app.monitor.ItemMonitor
import app.widget.drawing.DefaultItems
import app.widget.model.GradientLayout
import app.widget.render.RenderUtils
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.database.item_weather.Current
import com.evratro.colorwidgets.assemblewidget.database.item_weather.Forecast
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import java.io.File
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Renderer of the text/grid widget (type 4: calendar grid, date, time, year and event tiles, the
 * weather tiles) and the weather helpers the clock and weather renderers share. Every tile draws
 * its main text with the item's first font and colours (font, weight1, color1) and its labels
 * with the second (font2, weight2, color2). The tiles that Java resume frames re-enter carry the
 * frame's name as their JVM name.
 */
object WidgetDrawing {

    // --- Styles and shared pieces ---

    /** First font and colours of the item on the paint; the gradient spans the whole canvas. */
    private suspend fun applyPrimary(context: Context, canvas: Canvas, paint: Paint, item: BaseItem) {
        RenderUtils.applyTypeface(context, paint, item.font, item.weight1)
        RenderUtils.applyGradient(canvas, paint, item.color1 ?: "#FFFFFF")
    }

    /** Second font and colours of the item; without a second colour the first one is used. */
    private suspend fun applySecondary(context: Context, canvas: Canvas, paint: Paint, item: BaseItem) {
        RenderUtils.applyTypeface(context, paint, item.font2 ?: item.font, item.weight2)
        RenderUtils.applyGradient(canvas, paint, item.color2 ?: item.color1 ?: "#FFFFFF")
    }

    private fun weekdayName(calendar: Calendar, short: Boolean): String {
        val symbols = DateFormatSymbols.getInstance(Locale.getDefault())
        val names = if (short) symbols.shortWeekdays else symbols.weekdays
        return names[calendar.get(Calendar.DAY_OF_WEEK)]
    }

    private fun monthName(calendar: Calendar, short: Boolean): String {
        val symbols = DateFormatSymbols.getInstance(Locale.getDefault())
        val names = if (short) symbols.shortMonths else symbols.months
        return names[calendar.get(Calendar.MONTH)]
    }

    /** The first colour of a colour list such as "#FFFFFF,#FFD54F"; white when there is none. */
    private fun firstColor(colors: String?): Int {
        val first = colors?.split(',')?.firstOrNull()?.trim()
        return try {
            if (first.isNullOrEmpty()) Color.WHITE else Color.parseColor(first)
        } catch (e: IllegalArgumentException) {
            Color.WHITE
        }
    }

    private fun two(n: Int): String = if (n > 9) n.toString() else "0$n"

    /** "hh:mm" in 24 h, or "h:mm" in 12 h (midnight and noon show 12). */
    private fun timeText(calendar: Calendar, setting: ItemSettingWeather): String {
        val minute = two(calendar.get(Calendar.MINUTE))
        if (setting.is24) {
            return two(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + minute
        }
        val hour = calendar.get(Calendar.HOUR)
        return (if (hour == 0) 12 else hour).toString() + ":" + minute
    }

    private fun amPm(calendar: Calendar): String = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"

    /** Largest size (capped at maxSize) at which text fits maxWidth. */
    private fun fitSize(paint: Paint, text: String, maxWidth: Float, maxSize: Float): Float {
        paint.textSize = maxSize
        val measured = paint.measureText(text)
        if (measured > maxWidth && measured > 0f) {
            paint.textSize = maxSize * maxWidth / measured
        }
        return paint.textSize
    }

    /** text at the fitSize size, drawn at x and y, moved down by lift times the size. */
    private fun drawFitted(canvas: Canvas, paint: Paint, text: String, maxWidth: Float, maxSize: Float, x: Float, y: Float, lift: Float = 0f) {
        fitSize(paint, text, maxWidth, maxSize)
        canvas.drawText(text, x, y + paint.textSize * lift, paint)
    }

    /** A panel behind a tile: the first colour at a low alpha, so the widget background shows. */
    private fun drawPanel(canvas: Canvas, paint: Paint, rect: RectF, radius: Float) {
        paint.style = Paint.Style.FILL
        paint.alpha = 45
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.alpha = 255
    }

    private fun alignedX(rect: RectF, align: Paint.Align, inset: Float): Float = when (align) {
        Paint.Align.LEFT -> rect.left + inset
        Paint.Align.RIGHT -> rect.right - inset
        else -> rect.centerX()
    }

    /** Event time range for the agenda: "All day", or start–end in the chosen 12/24 h format. */
    private fun eventTime(event: CalendarEvent, setting: ItemSettingWeather): String {
        if (event.allDay == 1) {
            return "All day"
        }
        val start = Calendar.getInstance()
        start.timeInMillis = event.start
        val end = Calendar.getInstance()
        end.timeInMillis = event.end
        val startText = timeText(start, setting) + if (setting.is24) "" else " " + amPm(start)
        if (event.end <= event.start) {
            return startText
        }
        return startText + " – " + timeText(end, setting) + if (setting.is24) "" else " " + amPm(end)
    }

    /** eventTime, preceded by the event's date ("17 Dec · ") when it is not on calendar's day. */
    private fun eventWhen(event: CalendarEvent, setting: ItemSettingWeather, calendar: Calendar): String {
        val start = Calendar.getInstance()
        start.timeInMillis = event.start
        val sameDay = start.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
            start.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
        val date = if (sameDay) "" else start.get(Calendar.DAY_OF_MONTH).toString() + " " + monthName(start, true) + " · "
        return date + eventTime(event, setting)
    }

    private fun ellipsize(paint: Paint, text: String, maxWidth: Float): String {
        if (paint.measureText(text) <= maxWidth) {
            return text
        }
        val count = paint.breakText(text, true, maxWidth - paint.measureText("…"), null)
        return text.substring(0, count.coerceAtLeast(0)) + "…"
    }

    // --- Item image ---

    /**
     * Draws the item's picture in the square (x, y, size): its cropped avatar file when there is
     * one, otherwise the drawable resId. With a mask (pathAvar) the picture is clipped to it.
     */
    @JvmStatic
    fun drawItemImage(context: Context, canvas: Canvas, paint: Paint, item: BaseItem, x: Float, y: Float, size: Float, resId: Int) {
        val dst = RectF(x, y, x + size, y + size)
        val save = canvas.save()
        try {
            val mask = item.pathAvar
            if (!mask.isNullOrEmpty()) {
                canvas.clipPath(RenderUtils.fitPathToRect(mask, dst))
            }
            val avatar = item.avatar
            val bitmap = if (!avatar.isNullOrEmpty() && File(avatar).exists()) BitmapFactory.decodeFile(avatar) else null
            if (bitmap != null) {
                // Centre crop of the photo into the square.
                val side = min(bitmap.width, bitmap.height)
                val src = Rect((bitmap.width - side) / 2, (bitmap.height - side) / 2, (bitmap.width + side) / 2, (bitmap.height + side) / 2)
                val shader = paint.shader
                paint.shader = null
                paint.alpha = 255
                paint.isFilterBitmap = true
                canvas.drawBitmap(bitmap, src, dst, paint)
                paint.shader = shader
                bitmap.recycle()
            } else {
                val drawable = ContextCompat.getDrawable(context, resId)
                if (drawable != null) {
                    val bounds = Rect()
                    dst.roundOut(bounds)
                    drawable.bounds = bounds
                    drawable.draw(canvas)
                }
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /** drawItemImage with the default picture. */
    @JvmStatic
    fun drawItemImageDefault(context: Context, canvas: Canvas, paint: Paint, item: BaseItem, x: Float, y: Float, size: Float) {
        drawItemImage(context, canvas, paint, item, x, y, size, R.drawable.ava_6)
    }

    // --- Weather helpers ---

    /**
     * Background colours for the weather widgets, from the local hour at the weather's location:
     * night (20-5) deep blue, dawn (5-8) rose, day (8-17) sky blue, dusk (17-20) orange. A night
     * reading of the current weather (isDay 0) always gives the night colours.
     */
    @JvmStatic
    fun getGradientForTime(model: WeatherModel): List<Int> {
        val zone = model.location.tzId
        val calendar = if (zone.isEmpty()) Calendar.getInstance() else Calendar.getInstance(TimeZone.getTimeZone(zone))
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val colors = when {
            model.current.isDay == 0 -> listOf("#0F2027", "#203A43", "#2C5364")
            hour < 5 || hour >= 20 -> listOf("#0F2027", "#203A43", "#2C5364")
            hour < 8 -> listOf("#FF9A8B", "#FF6A88", "#FF99AC")
            hour < 17 -> listOf("#2F80ED", "#56CCF2")
            else -> listOf("#F2994A", "#EB5757")
        }
        return colors.map { Color.parseColor(it) }
    }

    /**
     * The icon of the current weather: sun or moon, clouds, rain, snow or lightning from the
     * condition code (WeatherAPI codes), on a circle of backgroundColor when one is given.
     */
    @JvmStatic
    fun loadCurrentIcon(context: Context, backgroundColor: Int?, iconName: Current): Drawable? {
        return WeatherGlyph(iconName.condition.code, iconName.isDay != 0, backgroundColor)
    }

    /** Draws a weather condition as shapes inside its bounds. */
    private class WeatherGlyph(val code: Int, val isDay: Boolean, val backgroundColor: Int?) : Drawable() {
        private val glyphPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun draw(canvas: Canvas) {
            val b = RectF(bounds)
            val s = min(b.width(), b.height())
            val cx = b.centerX()
            val cy = b.centerY()
            val p = glyphPaint
            p.style = Paint.Style.FILL
            if (backgroundColor != null) {
                p.color = backgroundColor
                canvas.drawCircle(cx, cy, s / 2f, p)
            }
            DefaultItems.drawConditionIcon(null, canvas, code, isDay, cx, cy, s)
        }

        override fun setAlpha(alpha: Int) {
            glyphPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            glyphPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    // --- Calendar grid (styles 0-3, 7, 8) ---

    /** Styles 0-3: the month grid over the whole canvas, less a 7% margin. */
    @JvmStatic
    suspend fun drawFullSizeGrid(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, setting: ItemSettingWeather, align: Paint.Align) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val margin = 0.07f * min(width, height)
        val rect = RectF(margin, margin, width - margin, height - margin)
        drawDigitalTimeWithGradient(context, canvas, paint, rect, layout, align, setting, true)
    }

    /** Styles 7 and 8: the month grid beside the picture, on the side the alignment names. */
    @JvmStatic
    suspend fun drawCalendarGridDefault(context: Context, canvas: Canvas, paint: Paint, rect: RectF, layout: GradientLayout, align: Paint.Align, setting: ItemSettingWeather) {
        drawDigitalTimeWithGradient(context, canvas, paint, rect, layout, align, setting, false)
    }

    /**
     * The month calendar in rect: a header "Month Year" aligned by align in the first colours,
     * a row of weekday initials (the week starts on Sunday when the setting says so, otherwise
     * Monday) and the day numbers in the second colours, today ringed in the first colours.
     * fullSize uses the whole rect; otherwise the grid takes the 58% of the rect on the aligned
     * side (left for LEFT and CENTER, right for RIGHT) and leaves the rest to the picture.
     */
    @JvmStatic
    suspend fun drawDigitalTimeWithGradient(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        rect: RectF,
        layout: GradientLayout,
        align: Paint.Align,
        setting: ItemSettingWeather,
        fullSize: Boolean
    ) {
        val area = if (fullSize) {
            RectF(rect)
        } else if (align == Paint.Align.RIGHT) {
            RectF(rect.right - rect.width() * 0.58f, rect.top, rect.right, rect.bottom)
        } else {
            RectF(rect.left, rect.top, rect.left + rect.width() * 0.58f, rect.bottom)
        }
        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_MONTH)
        val headerHeight = area.height() * 0.17f
        val cellWidth = area.width() / 7f
        val rowHeight = (area.height() - headerHeight) / 7f

        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.FILL
        paint.textAlign = align
        val header = monthName(calendar, false) + " " + calendar.get(Calendar.YEAR)
        drawFitted(canvas, paint, header, area.width() - cellWidth * 0.5f, headerHeight * 0.7f, alignedX(area, align, cellWidth * 0.25f), area.top + headerHeight * 0.72f)

        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = min(rowHeight, cellWidth) * 0.5f
        val firstDay = if (setting.isSunday) Calendar.SUNDAY else Calendar.MONDAY
        val symbols = DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays
        val labelY = area.top + headerHeight + rowHeight * 0.68f
        for (column in 0 until 7) {
            val weekday = (firstDay - 1 + column) % 7 + 1
            val label = symbols[weekday].take(2)
            paint.alpha = if (weekday == Calendar.SUNDAY) 150 else 255
            canvas.drawText(label, area.left + cellWidth * (column + 0.5f), labelY, paint)
        }
        paint.alpha = 255

        val month = calendar.clone() as Calendar
        month.set(Calendar.DAY_OF_MONTH, 1)
        val offset = (month.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7
        val days = month.getActualMaximum(Calendar.DAY_OF_MONTH)
        val numberSize = min(rowHeight, cellWidth) * 0.48f
        for (day in 1..days) {
            val index = offset + day - 1
            val row = index / 7
            val column = index % 7
            val centerX = area.left + cellWidth * (column + 0.5f)
            val centerY = area.top + headerHeight + rowHeight * (row + 1.5f)
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = numberSize
            if (day == today) {
                applyPrimary(context, canvas, paint, layout)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = numberSize * 0.12f
                canvas.drawCircle(centerX, centerY, min(rowHeight, cellWidth) * 0.44f, paint)
                paint.style = Paint.Style.FILL
                canvas.drawText(day.toString(), centerX, centerY + numberSize * 0.36f, paint)
                applySecondary(context, canvas, paint, layout)
            } else {
                // Days already gone are dimmed.
                paint.alpha = if (day < today) 140 else 255
                canvas.drawText(day.toString(), centerX, centerY + numberSize * 0.36f, paint)
            }
        }
        paint.alpha = 255
    }

    // --- Date and time tiles ---

    /** Style 4: a card with the weekday on top, the day number in the middle, month and year below. */
    @JvmStatic
    @JvmName("drawPanelInRect")
    suspend fun drawDayCard(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val margin = 0.06f * min(width, height)
        val rect = RectF(margin, margin, width - margin, height - margin)
        val radius = 0.1f * min(width, height)
        val calendar = Calendar.getInstance()
        applyPrimary(context, canvas, paint, layout)
        drawPanel(canvas, paint, rect, radius)

        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        val weekday = weekdayName(calendar, false).uppercase(Locale.getDefault())
        drawFitted(canvas, paint, weekday, rect.width() * 0.8f, rect.height() * 0.12f, rect.centerX(), rect.top + rect.height() * 0.2f)

        applyPrimary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        drawFitted(canvas, paint, day, rect.width() * 0.8f, rect.height() * 0.5f, rect.centerX(), rect.centerY(), 0.36f)

        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        val footer = monthName(calendar, false) + " " + calendar.get(Calendar.YEAR) + " · " + timeText(calendar, setting)
        drawFitted(canvas, paint, footer, rect.width() * 0.85f, rect.height() * 0.09f, rect.centerX(), rect.bottom - rect.height() * 0.1f)
    }

    /**
     * Style 5: the year, a 4 x 3 grid of the months (past ones filled, the current one filled to
     * the share of its days gone, later ones outlined) and the share of the year gone.
     */
    @JvmStatic
    @JvmName("drawThemeGrid")
    suspend fun drawYearTile(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val margin = 0.08f * min(width, height)
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val daysInYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
        val percent = dayOfYear * 100 / daysInYear

        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = height * 0.16f
        canvas.drawText(year.toString(), margin, margin + paint.textSize * 0.8f, paint)
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.RIGHT
        paint.textSize = height * 0.08f
        canvas.drawText("$percent%", width - margin, margin + height * 0.128f, paint)

        val x = margin
        val y = margin + height * 0.22f
        val gridWidth = width - margin * 2
        val gridHeight = height - y - margin
        val cellWidth = gridWidth / 4f
        val cellHeight = gridHeight / 3f
        val gap = min(cellWidth, cellHeight) * 0.12f
        val currentMonth = calendar.get(Calendar.MONTH)
        val monthProgress = (calendar.get(Calendar.DAY_OF_MONTH).toFloat() / calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val names = DateFormatSymbols.getInstance(Locale.getDefault()).shortMonths
        for (month in 0 until 12) {
            val cell = RectF(
                x + (month % 4) * cellWidth + gap / 2, y + (month / 4) * cellHeight + gap / 2,
                x + (month % 4 + 1) * cellWidth - gap / 2, y + (month / 4 + 1) * cellHeight - gap / 2
            )
            val radius = cell.height() * 0.2f
            applyPrimary(context, canvas, paint, layout)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = gap * 0.3f
            paint.alpha = 120
            canvas.drawRoundRect(cell, radius, radius, paint)
            paint.style = Paint.Style.FILL
            // The fill stays light enough for the month name on it to read.
            if (month < currentMonth) {
                paint.alpha = 90
                canvas.drawRoundRect(cell, radius, radius, paint)
            } else if (month == currentMonth) {
                paint.alpha = 90
                val save = canvas.save()
                canvas.clipRect(cell.left, cell.top, cell.left + cell.width() * monthProgress, cell.bottom)
                canvas.drawRoundRect(cell, radius, radius, paint)
                canvas.restoreToCount(save)
            }
            paint.alpha = 255
            applySecondary(context, canvas, paint, layout)
            paint.textAlign = Paint.Align.CENTER
            drawFitted(canvas, paint, names[month], cell.width() * 0.8f, cell.height() * 0.4f, cell.centerX(), cell.centerY(), 0.36f)
        }
    }

    /** Style 6: time and date on the left, the item's picture on the right. */
    @JvmStatic
    @JvmName("drawThemeLabel")
    suspend fun drawRightIconTile(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val size = min(width * 0.42f, height * 0.8f)
        val x = width - size - 0.06f * width
        val y = (height - size) / 2f
        drawItemImageDefault(context, canvas, paint, layout, x, y, size)

        val calendar = Calendar.getInstance()
        val left = 0.07f * width
        val textWidth = x - left * 1.5f
        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.LEFT
        val time = timeText(calendar, setting)
        drawFitted(canvas, paint, time, textWidth, height * 0.3f, left, height * 0.5f)
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.LEFT
        val date = weekdayName(calendar, false) + ", " + calendar.get(Calendar.DAY_OF_MONTH) + " " + monthName(calendar, true)
        drawFitted(canvas, paint, date, textWidth, height * 0.09f, left, height * 0.5f + height * 0.15f)
        if (!setting.is24) {
            canvas.drawText(amPm(calendar), left, height * 0.5f - height * 0.3f, paint)
        }
    }

    /** Style 11: the time, large, with AM/PM in 12 h mode, and the date under it. */
    @JvmStatic
    @JvmName("drawPanelWithCalendar")
    suspend fun drawTimeTile(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val calendar = Calendar.getInstance()
        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        val time = timeText(calendar, setting)
        fitSize(paint, time, width * 0.8f, height * 0.42f)
        val timeY = height * 0.55f
        canvas.drawText(time, width / 2f, timeY, paint)
        val timeWidth = paint.measureText(time)

        applySecondary(context, canvas, paint, layout)
        if (!setting.is24) {
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = height * 0.08f
            canvas.drawText(amPm(calendar), (width + timeWidth) / 2f + width * 0.01f, timeY, paint)
        }
        paint.textAlign = Paint.Align.CENTER
        val date = weekdayName(calendar, false) + ", " + calendar.get(Calendar.DAY_OF_MONTH) + " " + monthName(calendar, false)
        drawFitted(canvas, paint, date, width * 0.85f, height * 0.1f, width / 2f, timeY + height * 0.2f)
    }

    /** Style 12: a tear-off calendar page, the month on a filled band and the day under it. */
    @JvmStatic
    @JvmName("drawPanelWithCalendarRounded")
    suspend fun drawDateTile(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val margin = 0.08f * min(width, height)
        val page = RectF(margin, margin, width - margin, height - margin)
        val radius = 0.12f * min(width, height)
        val calendar = Calendar.getInstance()

        applyPrimary(context, canvas, paint, layout)
        drawPanel(canvas, paint, page, radius)
        val band = Path()
        val bandBottom = page.top + page.height() * 0.3f
        band.addRoundRect(
            RectF(page.left, page.top, page.right, bandBottom),
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f), Path.Direction.CW
        )
        paint.style = Paint.Style.FILL
        canvas.drawPath(band, paint)

        // The month is written in black or white on the band, whichever stands out from its first colour.
        paint.shader = null
        paint.color = if (RenderUtils.isLightColor(firstColor(layout.color1))) Color.parseColor("#DE000000") else Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        val month = monthName(calendar, false).uppercase(Locale.getDefault())
        drawFitted(canvas, paint, month, page.width() * 0.8f, page.height() * 0.16f, page.centerX(), (page.top + bandBottom) / 2f, 0.36f)

        applyPrimary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        fitSize(paint, day, page.width() * 0.7f, page.height() * 0.42f)
        val dayY = bandBottom + page.height() * 0.45f
        canvas.drawText(day, page.centerX(), dayY, paint)
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        val weekday = weekdayName(calendar, false)
        drawFitted(canvas, paint, weekday, page.width() * 0.7f, page.height() * 0.1f, page.centerX(), page.bottom - page.height() * 0.07f)
    }

    /**
     * Style 13: weekday and date on top, then the week as seven columns (initial over date),
     * today on a filled rounded rect. The week starts on Sunday or Monday as the setting says.
     */
    @JvmStatic
    @JvmName("drawClockLabel")
    suspend fun drawWeekdayDateTile(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val margin = 0.07f * min(width, height)
        val calendar = Calendar.getInstance()

        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.LEFT
        val title = weekdayName(calendar, false)
        drawFitted(canvas, paint, title, width - margin * 2, height * 0.2f, margin, margin, 0.8f)
        val titleBottom = margin + paint.textSize
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.LEFT
        val subtitle = calendar.get(Calendar.DAY_OF_MONTH).toString() + " " + monthName(calendar, false) + " " + calendar.get(Calendar.YEAR)
        drawFitted(canvas, paint, subtitle, width - margin * 2, height * 0.09f, margin, titleBottom, 1.1f)

        val firstDay = if (setting.isSunday) Calendar.SUNDAY else Calendar.MONDAY
        val week = calendar.clone() as Calendar
        week.add(Calendar.DAY_OF_MONTH, -((week.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7))
        val stripTop = height * 0.52f
        val stripBottom = height - margin
        val cellWidth = (width - margin * 2) / 7f
        val today = calendar.get(Calendar.DAY_OF_YEAR)
        val bounds = Rect()
        for (index in 0 until 7) {
            val cell = RectF(margin + index * cellWidth, stripTop, margin + (index + 1) * cellWidth, stripBottom)
            val isToday = week.get(Calendar.DAY_OF_YEAR) == today
            if (isToday) {
                applyPrimary(context, canvas, paint, layout)
                paint.alpha = 70
                val inset = cellWidth * 0.06f
                canvas.drawRoundRect(cell.left + inset, cell.top, cell.right - inset, cell.bottom, cellWidth * 0.3f, cellWidth * 0.3f, paint)
                paint.alpha = 255
            } else {
                applySecondary(context, canvas, paint, layout)
            }
            paint.textAlign = Paint.Align.CENTER
            val text = weekdayName(week, true).take(1)
            paint.textSize = min(cellWidth * 0.45f, cell.height() * 0.28f)
            paint.getTextBounds(text, 0, text.length, bounds)
            canvas.drawText(text, cell.centerX(), cell.top + cell.height() * 0.38f, paint)
            paint.textSize = min(cellWidth * 0.5f, cell.height() * 0.32f)
            canvas.drawText(week.get(Calendar.DAY_OF_MONTH).toString(), cell.centerX(), cell.top + cell.height() * 0.8f, paint)
            week.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    /** Style 14: a dial whose arc is the share of the day gone, the day number and weekday inside. */
    @JvmStatic
    @JvmName("drawClockDial")
    suspend fun drawDayTile(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val size = min(width, height) * 0.84f
        val dial = RectF((width - size) / 2f, (height - size) / 2f, (width + size) / 2f, (height + size) / 2f)
        val calendar = Calendar.getInstance()
        val minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)

        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = size * 0.07f
        paint.strokeCap = Paint.Cap.ROUND
        paint.alpha = 60
        canvas.drawOval(dial, paint)
        paint.alpha = 255
        canvas.drawArc(dial, -90f, minutes * 360f / 1440f, false, paint)
        // Hour ticks every three hours.
        paint.strokeWidth = size * 0.012f
        for (i in 0 until 8) {
            val angle = Math.toRadians(i * 45.0 - 90.0)
            val inner = size * 0.36f
            val outer = size * 0.4f
            canvas.drawLine(
                dial.centerX() + cos(angle).toFloat() * inner, dial.centerY() + sin(angle).toFloat() * inner,
                dial.centerX() + cos(angle).toFloat() * outer, dial.centerY() + sin(angle).toFloat() * outer, paint
            )
        }
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = size * 0.3f
        canvas.drawText(calendar.get(Calendar.DAY_OF_MONTH).toString(), dial.centerX(), dial.centerY() + size * 0.08f, paint)
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = size * 0.09f
        canvas.drawText(weekdayName(calendar, true).uppercase(Locale.getDefault()), dial.centerX(), dial.centerY() + size * 0.24f, paint)
    }

    /** Style 18: the weekday above a large day number, the month below. */
    @JvmStatic
    suspend fun drawDayNumberTile(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val calendar = Calendar.getInstance()
        applySecondary(context, canvas, paint, layout)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        val weekday = weekdayName(calendar, false)
        drawFitted(canvas, paint, weekday, width * 0.8f, height * 0.13f, width / 2f, height * 0.22f)
        val month = monthName(calendar, false)
        drawFitted(canvas, paint, month, width * 0.8f, height * 0.11f, width / 2f, height * 0.9f)
        applyPrimary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        drawFitted(canvas, paint, day, width * 0.8f, height * 0.52f, width / 2f, height * 0.5f, 0.36f)
    }

    /** Style 19: the month name as large as fits, the year under it, set from its measured bounds. */
    @JvmStatic
    @JvmName("drawPanelDateBounds")
    suspend fun drawMonthTile(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val calendar = Calendar.getInstance()
        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        val month = monthName(calendar, false)
        fitSize(paint, month, width * 0.86f, height * 0.34f)
        val bounds = Rect()
        paint.getTextBounds(month, 0, month.length, bounds)
        val monthY = height * 0.5f + bounds.height() * 0.3f
        canvas.drawText(month, width / 2f, monthY, paint)
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = height * 0.12f
        canvas.drawText(calendar.get(Calendar.YEAR).toString(), width / 2f, monthY + bounds.height() * 0.3f + paint.textSize, paint)
    }

    /**
     * Style 17: a 270 degree arc filled to the share of the month gone, the day number and
     * "of N" inside, the month name on the open side.
     */
    @JvmStatic
    suspend fun drawWeatherSummary(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val size = min(width, height) * 0.8f
        val left = (width - size) / 2f
        val top = (height - size) / 2f
        val arc = RectF(left, top, left + size, top + size)
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = size * 0.08f
        paint.strokeCap = Paint.Cap.ROUND
        paint.alpha = 60
        canvas.drawArc(arc, 135f, 270f, false, paint)
        paint.alpha = 255
        canvas.drawArc(arc, 135f, 270f * day / days, false, paint)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = size * 0.32f
        canvas.drawText(day.toString(), arc.centerX(), arc.centerY() + size * 0.08f, paint)
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = size * 0.08f
        canvas.drawText("/ $days", arc.centerX(), arc.centerY() + size * 0.22f, paint)
        val month = monthName(calendar, true).uppercase(Locale.getDefault())
        paint.textSize = size * 0.1f
        canvas.drawText(month, arc.centerX(), arc.bottom - size * 0.02f, paint)
    }

    // --- Weather tiles ---

    /**
     * Style 9: a panel with the weather icon, the current temperature in the chosen unit, the
     * condition, the place and the day's high and low.
     */
    @JvmStatic
    suspend fun drawCurrentWeather(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, model: WeatherModel, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val margin = 0.06f * min(width, height)
        val rect = RectF(margin, margin, width - margin, height - margin)
        val corner = 0.1f * min(width, height)
        applyPrimary(context, canvas, paint, layout)
        drawPanel(canvas, paint, rect, corner)

        val size = min(rect.width(), rect.height()) * 0.42f
        val x = rect.left + rect.width() * 0.05f
        val y = rect.top + rect.height() * 0.05f
        loadCurrentIcon(context, null, model.current)?.let {
            it.setBounds(x.toInt(), y.toInt(), (x + size).toInt(), (y + size).toInt())
            it.draw(canvas)
        }
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.RIGHT
        val temperature = setting.formatTemperature(model.current.temp)
        drawFitted(canvas, paint, temperature, rect.width() - size - margin * 2, size * 0.8f, rect.right - margin, y + size * 0.8f)

        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.LEFT
        val textWidth = rect.width() - margin * 2
        val condition = model.current.condition.text
        paint.textSize = rect.height() * 0.1f
        canvas.drawText(ellipsize(paint, condition, textWidth), rect.left + margin, rect.top + rect.height() * 0.68f, paint)
        val high = setting.formatTemperature(Forecast.getFirstDayMaxTemp(model.forecast))
        val low = setting.formatTemperature(Forecast.getFirstDayMinTemp(model.forecast))
        paint.textSize = rect.height() * 0.08f
        val place = model.location.name
        canvas.drawText(ellipsize(paint, "$place  H:$high L:$low".trim(), textWidth), rect.left + margin, rect.bottom - rect.height() * 0.1f, paint)
    }

    /** Style 20: the weather icon in the middle with the temperature under it. */
    @JvmStatic
    @JvmName("drawWeatherIcon")
    suspend fun drawWeatherBadge(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, model: WeatherModel, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val size = min(width, height) * 0.58f
        val x = (width - size) / 2f
        val y = height * 0.06f
        loadCurrentIcon(context, null, model.current)?.let {
            it.setBounds(x.toInt(), y.toInt(), (x + size).toInt(), (y + size).toInt())
            it.draw(canvas)
        }
        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = height * 0.2f
        val temperatureY = y + size + height * 0.17f
        canvas.drawText(setting.formatTemperature(model.current.temp), width / 2f, temperatureY, paint)
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = height * 0.07f
        canvas.drawText(ellipsize(paint, model.current.condition.text, width * 0.9f), width / 2f, temperatureY + height * 0.1f, paint)
    }

    /**
     * Style 10: the time on a band across the middle, and under it the battery: a bar filled to
     * the level (green while charging) with the percentage.
     */
    @JvmStatic
    @JvmName("drawTextWithBackground")
    suspend fun drawPrecipitationGauge(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, monitor: ItemMonitor, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val margin = 0.07f * min(width, height)
        val calendar = Calendar.getInstance()
        val band = RectF(margin, height * 0.12f, width - margin, height * 0.58f)
        applyPrimary(context, canvas, paint, layout)
        drawPanel(canvas, paint, band, band.height() * 0.25f)
        paint.textAlign = Paint.Align.CENTER
        val time = timeText(calendar, setting) + if (setting.is24) "" else " " + amPm(calendar)
        drawFitted(canvas, paint, time, band.width() * 0.85f, band.height() * 0.62f, band.centerX(), band.centerY(), 0.36f)

        val level = monitor.batteryPercent.coerceIn(0, 100)
        val bar = RectF(margin, height * 0.7f, width - margin - width * 0.25f, height * 0.84f)
        val radius = bar.height() / 2f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = bar.height() * 0.1f
        paint.alpha = 120
        canvas.drawRoundRect(bar, radius, radius, paint)
        paint.alpha = 255
        paint.style = Paint.Style.FILL
        val inset = bar.height() * 0.18f
        val fillRight = bar.left + inset + (bar.width() - inset * 2) * level / 100f
        if (monitor.charging) {
            paint.shader = null
            paint.color = Color.parseColor("#34C759")
        }
        if (fillRight > bar.left + inset) {
            canvas.drawRoundRect(bar.left + inset, bar.top + inset, fillRight, bar.bottom - inset, radius - inset, radius - inset, paint)
        }
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.RIGHT
        paint.textSize = bar.height() * 0.9f
        canvas.drawText("$level%", width - margin, bar.centerY() + paint.textSize * 0.36f, paint)
    }

    // --- Event agenda ---

    /**
     * Style 15: today's weekday and date, then one line per event (a bar in the event's colour,
     * the title, and the date when not today with the time or "All day") as long as they fit;
     * "No events" without any.
     */
    @JvmStatic
    @JvmName("drawPanelList")
    suspend fun drawEventAgenda(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, events: List<CalendarEvent>, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val margin = 0.07f * min(width, height)
        val calendar = Calendar.getInstance()
        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.LEFT
        val header = weekdayName(calendar, false) + ", " + calendar.get(Calendar.DAY_OF_MONTH) + " " + monthName(calendar, true)
        fitSize(paint, header, width - margin * 2, height * 0.11f)
        var y = margin + paint.textSize
        canvas.drawText(header, margin, y, paint)
        y += margin * 0.6f

        applySecondary(context, canvas, paint, layout)
        val rowHeight = height * 0.17f
        val textWidth = width - margin * 3
        if (events.isEmpty()) {
            paint.textSize = height * 0.08f
            canvas.drawText("No events", margin, y + rowHeight * 0.6f, paint)
            return
        }
        for (event in events) {
            if (y + rowHeight > height - margin * 0.5f) {
                break
            }
            val shader = paint.shader
            paint.shader = null
            paint.color = event.color or Color.BLACK
            canvas.drawRoundRect(margin, y + rowHeight * 0.12f, margin + width * 0.012f, y + rowHeight * 0.88f, width * 0.006f, width * 0.006f, paint)
            paint.shader = shader
            paint.alpha = 255
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = rowHeight * 0.4f
            canvas.drawText(ellipsize(paint, event.title, textWidth), margin * 2, y + rowHeight * 0.45f, paint)
            paint.textSize = rowHeight * 0.3f
            paint.alpha = 170
            canvas.drawText(ellipsize(paint, eventWhen(event, setting, calendar), textWidth), margin * 2, y + rowHeight * 0.85f, paint)
            paint.alpha = 255
            y += rowHeight
        }
    }

    /**
     * Style 16: a large day number with weekday and month beside it, then each event on its own
     * card with space between them, as many as fit.
     */
    @JvmStatic
    suspend fun drawEventAgendaSpaced(context: Context, canvas: Canvas, paint: Paint, layout: GradientLayout, events: List<CalendarEvent>, setting: ItemSettingWeather) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val margin = 0.07f * min(width, height)
        val calendar = Calendar.getInstance()
        applyPrimary(context, canvas, paint, layout)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = height * 0.2f
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        val headerBaseline = margin + paint.textSize * 0.8f
        canvas.drawText(day, margin, headerBaseline, paint)
        val dayWidth = paint.measureText(day)
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = height * 0.065f
        val textX = margin * 1.5f + dayWidth
        canvas.drawText(weekdayName(calendar, false), textX, headerBaseline - paint.textSize * 1.2f, paint)
        canvas.drawText(monthName(calendar, false) + " " + calendar.get(Calendar.YEAR), textX, headerBaseline, paint)

        var y = headerBaseline + margin * 0.8f
        val cardHeight = height * 0.18f
        val spacing = height * 0.035f
        if (events.isEmpty()) {
            paint.textSize = height * 0.08f
            canvas.drawText("No events", margin, y + cardHeight * 0.6f, paint)
            return
        }
        val iterator = events.iterator()
        while (iterator.hasNext() && y + cardHeight <= height - margin * 0.5f) {
            drawAnimatedBackground(context, canvas, paint, layout, margin, y, width - margin * 2, cardHeight, cardHeight * 0.25f, iterator.next(), setting, calendar)
            y += cardHeight + spacing
        }
    }

    /**
     * One event card of the spaced agenda at (x, y, width, height): a rounded rect tinted with
     * the event's colour, an accent bar in that colour, the title and the time; an event on
     * another day than calendar's shows its date before the time.
     */
    @JvmStatic
    suspend fun drawAnimatedBackground(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        layout: GradientLayout,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        radius: Float,
        event: CalendarEvent,
        setting: ItemSettingWeather,
        calendar: Calendar
    ) {
        val card = RectF(x, y, x + width, y + height)
        paint.shader = null
        paint.style = Paint.Style.FILL
        paint.color = event.color or Color.BLACK
        paint.alpha = 60
        canvas.drawRoundRect(card, radius, radius, paint)
        paint.alpha = 255
        val save = canvas.save()
        val clip = Path()
        clip.addRoundRect(card, radius, radius, Path.Direction.CW)
        canvas.clipPath(clip)
        canvas.drawRect(card.left, card.top, card.left + width * 0.02f, card.bottom, paint)
        canvas.restoreToCount(save)

        applyPrimary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = height * 0.34f
        val textX = card.left + width * 0.05f
        val textWidth = width * 0.9f
        canvas.drawText(ellipsize(paint, event.title, textWidth), textX, card.top + height * 0.45f, paint)
        applySecondary(context, canvas, paint, layout)
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = height * 0.25f
        canvas.drawText(ellipsize(paint, eventWhen(event, setting, calendar), textWidth), textX, card.top + height * 0.82f, paint)
    }

    // --- Kastro checks inlined into CalendarUtilsKt.isDaytime ---

    /** Kastro's Latitude check: the value must lie in -90..90. */
    @JvmStatic
    fun checkLatitude(latitude: Double) {
        require((-90.0..90.0).contains(latitude))
    }

    /** Kastro's Longitude check: the value must lie in -180..180. */
    @JvmStatic
    fun checkLongitude(longitude: Double) {
        require((-180.0..180.0).contains(longitude))
    }
}
