package app.widget.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.InputFilter
import android.text.method.TransformationMethod
import app.calendar.util.WidgetHelper
import app.calendar.util.getFullMonthName
import app.calendar.util.getFullWeekdayName
import app.calendar.util.getShortMonthName
import app.weather.draw.WidgetDrawing
import app.widget.render.RenderUtils
import com.google.android.gms.internal.consent_sdk.a_2
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import java.util.Calendar

// Draws the split-date, weather and day layouts of the clock widget, plus its abstract text hooks.
abstract class ClockDrawHelper {

    suspend fun drawSplitDate(
        context: Context, canvas: Canvas, paint: Paint, item: ItemClock, settings: ItemSettingWeather
    ) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)

        val timeValue = createCalendar(item.city1)
        val splitY = height / 2f
        val gap = height * 0.012f

        // Leaves a thin horizontal gap across the middle of the time text
        val clipPath = Path().apply {
            // The two rectangles leave an open band 2 * gap tall around splitY. For example, at
            // height 400 the gap is 4.8, so nothing is drawn between y 195.2 and 204.8.
            addRect(0f, 0f, width, splitY - gap, Path.Direction.CW)
            addRect(0f, splitY + gap, width, height, Path.Direction.CW)
        }
        val timeString = a_2.m(settings, timeValue)
        val minuteString = WidgetHelper.formatTwoDigits(timeValue.get(Calendar.MINUTE))
        // The hour string is centred height / 2 from the left edge and the minutes height / 2 from
        // the right edge. For example, a 800x400 canvas puts them at x 200 and x 600.
        val textSpaceWidth = height / 2f
        paint.textAlign = Paint.Align.CENTER

        paint.textSize = WidgetHelper.computeMaxTextSize(
            min = (height * 0.09f).toInt(), max = (height * 0.09f).toInt(),
            paddingHorizontal = (height - (height * 0.09f)).toInt(),
            paddingVertical = (height - (height * 0.09f)).toInt(), paint,
            timeString, minuteString
        )

        val bounds = Rect()
        // The clip is saved and restored in a finally block so that only the two time strings get
        // the gap, and the weekday, date and labels drawn afterwards are never clipped, even if a
        // draw call throws.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        try {
            paint.getTextBounds(timeString, 0, timeString.length, bounds)
            // Both strings use the baseline from timeString's bounds, so they sit on one line. For
            // example, at height 400 with bounds 36 tall the baseline is 218.
            canvas.drawText(timeString, textSpaceWidth, (height + bounds.height()) / 2f, paint)
            canvas.drawText(minuteString, width - textSpaceWidth, (height + bounds.height()) / 2f, paint)
        } finally {
            canvas.restoreToCount(saveCount)
        }

        RenderUtils.loadAndSetTypeface(context, paint, item.primaryFont, item.primaryFontStyle)
        paint.textSize = height * 0.074f

        val weekday = getFullWeekdayName(timeValue.get(Calendar.DAY_OF_WEEK), context)
        canvas.drawText(weekday, width - textSpaceWidth, height * 0.098f, paint)
        val dateStr = "${timeValue.get(Calendar.DAY_OF_MONTH)} ${
            getShortMonthName(timeValue.get(Calendar.MONTH), context)
        } ${timeValue.get(Calendar.YEAR)}"
        canvas.drawText(dateStr, textSpaceWidth, height * 0.098f, paint)

        val p = height * 0.058f
        // AM/PM is only drawn in 12-hour mode.
        if (!settings.isIs24) {
            paint.textAlign = Paint.Align.LEFT
            val amPm = if (timeValue.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            canvas.drawText(amPm, p, height - p, paint)
        }
        // The city label is drawn only when city1 is set.
        item.city1?.let { show ->
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(show.shortname, width - p, height - p, paint)
        }
    }

    suspend fun drawWeatherLayout(
        context: Context, canvas: Canvas, paint: Paint, item: ItemClock,
        model: WeatherModel, settings: ItemSettingWeather
    ) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        // This is the centre of the rightmost square, whose side equals the height. For example,
        // 800x400 gives 600.
        val centerX = width - height / 2f

        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)

        val timeValue = createCalendar(item.city1)
        val timeString = a_2.m(settings, timeValue)
        val minuteString = WidgetHelper.formatTwoDigits(timeValue.get(Calendar.MINUTE))

        val p = height * 0.066f
        val rectW = height - p

        WidgetHelper.drawCenteredTextInRect(
            canvas, paint, timeString, p, p, rectW, rectW / 2f
        )
        WidgetHelper.drawCenteredTextInRect(
            canvas, paint, minuteString, p, (height + p) / 2f, rectW, rectW
        )

        val rPad = height * 0.058f
        RenderUtils.loadAndSetTypeface(context, paint, item.primaryFont, item.primaryFontStyle)
        paint.textSize = height * 0.074f
        if (!settings.isIs24) {
            paint.textAlign = Paint.Align.RIGHT
            val amPm = if (timeValue.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            canvas.drawText(amPm, height - rPad, height - rPad, paint)
        }
        paint.textAlign = Paint.Align.CENTER
        val dateStr = "${timeValue.get(Calendar.DAY_OF_MONTH)} ${
            getShortMonthName(timeValue.get(Calendar.MONTH), context)
        } ${timeValue.get(Calendar.YEAR)}"
        canvas.drawText(dateStr, centerX, height * 0.100f, paint)

        val iconSize = height * 0.554f
        val localX = height * 0.13f
        WidgetDrawing.loadCurrentIcon(context = context, backgroundColor = null, iconName = model.current)?.let { icon ->
            val rightPos = width - (height - iconSize) / 2f
            val iconRectF = RectF(rightPos - iconSize, localX, rightPos, localX + iconSize)
            a_2.s(iconRectF, icon, canvas)
        }

        val condition = a_2.l(model, settings)
        // The condition text starts p below the bottom of the icon.
        val cTextY = localX + iconSize + p
        WidgetHelper.drawCenteredTextInRect(
            canvas = canvas,
            paint = paint,
            text = condition,
            rectLeft = width - height,
            rectTop = cTextY,
            rectWidth = width,
            rectHeight = height - (p * 1.40f)
        )
    }

    suspend fun drawDayLayout(
        context: Context, canvas: Canvas, paint: Paint, item: ItemClock, settings: ItemSettingWeather
    ) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        RenderUtils.drawGradientBackground(canvas, paint, item.background)
        RenderUtils.loadAndSetTypeface(context, paint, item.primaryFont, item.primaryFontStyle)

        val timeValue = createCalendar(item.city1)
        val timeString = a_2.m(settings, timeValue)
        val minuteString = WidgetHelper.formatTwoDigits(timeValue.get(Calendar.MINUTE))
        val weekday = getFullWeekdayName(timeValue.get(Calendar.DAY_OF_WEEK), context)
        val dateText = "${getFullMonthName(timeValue.get(Calendar.MONTH), context)} ${
            timeValue.get(Calendar.DAY_OF_MONTH)
        }"
        val p = height * 0.058f
        val bounds = Rect()

        paint.textSize = height * 0.098f
        canvas.drawText(dateText, p, height - p, paint)
        // This is measured while the date text size is still set, because dateHeight later places
        // the weekday just above the date.
        paint.getTextBounds(dateText, 0, dateText.length, bounds)
        val dateHeight = bounds.height()

        paint.textSize = height * 0.482f
        // The large time is drawn faint, and alpha must go back to 255 before the weekday because
        // the same paint is reused.
        paint.alpha = 60
        paint.textAlign = Paint.Align.RIGHT
        val right = width - (height * 0.058f) / 1.5f
        val minTopOffset = (height * 0.058f) / 3
        val midTimeTop = (height / 2f) - minTopOffset

        canvas.drawText(timeString, right, midTimeTop, paint)

        val minTextHeight = Rect().apply {
            paint.getTextBounds(minuteString, 0, minuteString.length, this)
        }.height()

        // The hour baseline sits minTopOffset above the middle, while the minutes' top edge sits
        // minTopOffset below it. For example, at height 400 that offset is about 7.7.
        canvas.drawText(minuteString, right, (height / 2f) + minTopOffset + minTextHeight, paint)

        if (!settings.isIs24) {
            paint.textSize = height * 0.05f
            val amPm = if (timeValue.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            canvas.drawText(amPm, right, height * 0.082f, paint)
        }

        RenderUtils.loadAndSetTypeface(context, paint, item.secondaryFont, item.secondaryFontStyle)
        paint.alpha = 255
        paint.textSize = height * 0.202f
        paint.textAlign = Paint.Align.LEFT
        // The weekday baseline sits above the date by the date's height plus 2p.
        canvas.drawText(weekday, p, height - (dateHeight + (p * 2f)), paint)

        item.city1?.let { show ->
            paint.textSize = height * 0.05f
            canvas.drawText(show.shortname, p, height * 0.082f, paint)
        }
    }

    abstract fun isAllCapsEnabled(): Boolean
    abstract fun setSingleLine(value: Boolean)
    abstract fun applyTransformationMethod(transformation: TransformationMethod): TransformationMethod
    abstract fun applyFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun setAllCapsEnabled(allCaps: Boolean)
}
