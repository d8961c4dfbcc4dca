package app.widget.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.calendar.util.WidgetHelper
import app.calendar.util.getFullWeekdayName
import app.calendar.util.getShortMonthName
import app.calendar.util.getTimeZoneOffsetLabel
import app.core.ObjectHolder
import app.util.StringUtils
import app.weather.draw.WidgetDrawing
import app.widget.render.RenderUtils
import com.google.android.gms.internal.consent_sdk.a_2
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import kotlin.coroutines.CoroutineContext
import java.io.File
import java.util.Calendar

object ClockDrawHelper {

    suspend fun drawWeatherPanel(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, weather: WeatherModel, settings: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val clockValues = arrayOf("", "")
        val calendar = createCalendar(item.city1)
        clockValues[0] = a_2.m(settings, calendar)
        clockValues[1] = WidgetHelper.formatTwoDigits(calendar.get(12))
        val panelH = (h / 3).toInt()
        // Hour and minute share one text size, sized against a square of a third of the height.
        paint.textSize = WidgetHelper.computeMaxTextSize(0, 0, panelH, panelH, paint, clockValues)
        val weekday = getFullWeekdayName(calendar.get(7), context)
        val day = calendar.get(5)
        val month = getShortMonthName(calendar.get(2), context)
        val dateText = a_2.k(calendar.get(1), " ", StringBuilder().append(weekday).append(", ").append(day).append(" ").append(month))
        val corner = h / 20f
        val boxTop = 2f * h / 30f
        val boxBottom = boxTop + 12f * h / 30f
        // Box x positions scale with h, not w, so they are symmetric around h/2 and line up with
        // the w-centred icon only when the canvas is about as wide as it is tall. With h = 300 the
        // boxes span x 22–142 and 158–278, y 20–140.
        canvas.drawRoundRect(22f * h / 300f, boxTop, 142f * h / 300f, boxBottom, corner, corner, paint)
        canvas.drawRoundRect(158f * h / 300f, boxTop, 278f * h / 300f, boxBottom, corner, corner, paint)
        // The gradient is set after the boxes, so it applies only to the text drawn later.
        paint.shader = RenderUtils.createCanvasGradient(canvas, paint, item, false)
        val textBounds = Rect()
        paint.getTextBounds(clockValues[0], 0, clockValues[0].length, textBounds)
        paint.textAlign = Paint.Align.CENTER
        // This is the box's vertical centre plus half the glyph height, so the digits sit centred
        // on their baseline. With h = 300 and a 60 px glyph it is (120 + 60) / 2 + 20 = 110.
        val centerY = (12f * h / 30f + textBounds.height()) / 2f + boxTop
        // The x values 82 and 218 are the centres of the two boxes, matching the CENTER alignment.
        canvas.drawText(clockValues[0], 82f * h / 300f, centerY, paint)
        canvas.drawText(clockValues[1], 218f * h / 300f, centerY, paint)
        val icon = WidgetDrawing.loadCurrentIcon(context, null, weather.current)
        if (icon != null) {
            val iconSize = h * 0.554f
            // The icon starts 40% of its own height above the boxes' bottom, so it overlaps them.
            val iconTop = boxBottom - iconSize / 2.5f
            val iconDst = RectF((w - iconSize) / 2f, iconTop, (w + iconSize) / 2f, iconTop + iconSize)
            a_2.s(iconDst, icon, canvas)
        }
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
        paint.shader = RenderUtils.createCanvasGradient(canvas, paint, item, true)
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = h * 0.05f
        val padding = h * 0.042f
        canvas.drawText(weather.current.condition.text, padding, h - padding, paint)
        paint.textAlign = Paint.Align.RIGHT
        paint.textSize = h * 0.17f
        canvas.drawText(settings.formatTemperature(weather.current.temperature), w - padding, h - padding, paint)
        paint.textAlign = Paint.Align.LEFT
        // The padding value is reused as the text size for the two upper lines.
        paint.textSize = padding
        canvas.drawText(weather.location.name, padding, h - h * 0.106f, paint)
        canvas.drawText(dateText, padding, h - h * 0.164f, paint)
    }

    suspend fun drawClockDatePanel(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, settings: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val calendar = createCalendar(item.city1)
        val hour = a_2.m(settings, calendar)
        val minute = WidgetHelper.formatTwoDigits(calendar.get(12))
        paint.textSize = h * 0.498f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(hour, w / 2f, 120f * h / 250f, paint)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
        canvas.drawText(minute, w / 2f, 190f * h / 250f, paint)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        paint.textSize = h * 0.058f
        if (!settings.isIs24) {
            paint.textAlign = Paint.Align.RIGHT
            // AM_PM is 0 for AM and 1 for PM.
            canvas.drawText(if (calendar.get(9) == 0) "AM" else "PM", w - h * 0.066f, 190f * h / 250f, paint)
            // The alignment is restored because the date lines below are centred.
            paint.textAlign = Paint.Align.CENTER
        }
        val weekday = getFullWeekdayName(calendar.get(7), context)
        val day = calendar.get(5)
        val month = getShortMonthName(calendar.get(2), context)
        val dateText = a_2.k(calendar.get(1), " ", StringBuilder().append(weekday).append(", ").append(day).append(" ").append(month))
        val city = item.city1
        if (city != null) {
            canvas.drawText(dateText, w / 2f, h * 220f / 250f, paint)
            canvas.drawText(StringUtils.joinWithSeparator(city.shortname, ", ", getTimeZoneOffsetLabel(context, 12, city.name)), w / 2f, h * 240f / 250f, paint)
        } else {
            canvas.drawText(dateText, w / 2f, h * 228f / 250f, paint)
        }
    }

    suspend fun drawLargeClockPanel(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, settings: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        // Coordinates are in units of h / 150, and the divider's stroke is one unit.
        val baseScale = 150f
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val calendar = createCalendar(item.city1)
        val hour = a_2.m(settings, calendar)
        val minute = WidgetHelper.formatTwoDigits(calendar.get(12))
        paint.textSize = h * 0.37f
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(hour, 68f * h / baseScale, 82f * h / baseScale, paint)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = h * 0.338f
        canvas.drawText(minute, 62f * h / baseScale, 69f * h / baseScale, paint)
        paint.strokeWidth = h / baseScale
        // The divider sits between the minute baseline at 69 and the date at 107, and ends at 134
        // like the labels.
        canvas.drawLine(71f * h / baseScale, 76.6f * h / baseScale, 134f * h / baseScale, 76.6f * h / baseScale, paint)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        if (!settings.isIs24) {
            paint.textSize = h * 0.074f
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(if (calendar.get(9) == 0) "AM" else "PM", 134f * h / baseScale, 69f * h / 150f, paint)
        }
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = h * 0.082f
        val weekday = getFullWeekdayName(calendar.get(7), context)
        val day = calendar.get(5)
        val month = getShortMonthName(calendar.get(2), context)
        val dateText = a_2.k(calendar.get(1), " ", StringBuilder().append(weekday).append(", ").append(day).append(" ").append(month))
        canvas.drawText(dateText, w / 2f, 107f * h / baseScale, paint)
        val city = item.city1
        if (city != null) {
            paint.textSize = h * 0.074f
            canvas.drawText(city.shortname, w / 2f, 126f * h / baseScale, paint)
            paint.textAlign = Paint.Align.RIGHT
            // The label is right-aligned to the same x = 134 edge as the divider and AM/PM.
            canvas.drawText(getTimeZoneOffsetLabel(context, 4, city.name), 134f * h / baseScale, h * 53 / baseScale, paint)
        }
    }

    fun getPickPhotoDir(context: Context): File {
        val dir = File(context.getFilesDir(), "pick_photo")
        // The directory is created on first use, and the same path is returned on every call.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    fun getElementForKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
        // This returns the element only when its key equals the given key, and null otherwise.
        return if (element.key == key) element else null
    }

    fun getDisplayHour(calendar: Calendar, is24: Boolean): Int = when {
        is24 -> calendar.get(11)
        // In 12-hour mode, HOUR 0 (midnight or noon) shows as 12. For example, 00:30 gives 12 and
        // 13:05 gives 1.
        calendar.get(10) == 0 -> 12
        else -> calendar.get(10)
    }

    /**
     * Each call constructs a new holder.
     */
    fun createPreferenceStore(context: Context) = ObjectHolder(context, 14)
}
