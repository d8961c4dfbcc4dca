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
import app.weather.draw.WidgetDrawing
import app.widget.render.applyItemTypefaceAsync
import app.widget.render.loadAndSetTypeface
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import java.util.Calendar

internal suspend fun drawDateBlock(
    context: Context,
    canvas: Canvas,
    paint: Paint,
    clock: ItemClock,
    weatherSetting: ItemSettingWeather,
) {
    val w = canvas.width.toFloat()
    val h = canvas.height.toFloat()

    applyItemTypefaceAsync(context, canvas, paint, clock, isBold = true)

    val calendar = createCalendar(clock.city1)
    paint.textAlign = Paint.Align.LEFT

    // Sizes and offsets here are thousandths of the canvas size, so the layout scales with the
    // widget. For example, h = 400 gives a 55.2 px weekday text.
    paint.textSize = h * 138f / 1000f
    canvas.drawText(getFullWeekdayName(calendar.get(Calendar.DAY_OF_WEEK), context), w * 114f / 1000f, h - h * 234f / 1000f, paint)

    // The weekday alone is drawn with the bold typeface. Everything after this uses the clock's
    // own font and style.
    loadAndSetTypeface(context, paint, clock.fontName, clock.fontStyle)
    paint.textSize = h * 56f / 1000f
    canvas.drawText(getShortMonthName(calendar.get(Calendar.MONTH), context).uppercase(), w * 114f / 1000f, h - h * 146f / 1000f, paint)

    clock.city1?.let {
        canvas.drawText("${it.shortname}, ${ getTimeZoneOffsetLabel(context, 12, it.timeZone) }", w * 114f / 1000f, h - h * 74f / 1000f, paint)
    }

    paint.textAlign = Paint.Align.RIGHT
    paint.textSize = h * 530f / 1000f
    // This alpha stays on the paint, so the minutes below are drawn equally faint.
    paint.alpha = 45
    canvas.drawText("${ getDisplayHour(calendar, weatherSetting.isIs24) }", w - w * 114f / 1000f, h / 2 - h * 10f / 1000f, paint)
    val minuteStr = WidgetHelper.formatTwoDigits(calendar.get(Calendar.MINUTE))
    // Measured at the large hour size, so the minute baseline sits one glyph height below the
    // centre line. With h = 400, the hour baseline is 196 and the minute baseline is 204 plus that
    // height.
    val textBounds = Rect().also { paint.getTextBounds(minuteStr, 0, minuteStr.length, it) }
    canvas.drawText(minuteStr, w - w * 114f / 1000f, h / 2 + textBounds.height() + h * 10f / 1000f, paint)
}

internal suspend fun drawTimeBlock(
    context: Context,
    canvas: Canvas,
    paint: Paint,
    clock: ItemClock,
    weatherSetting: ItemSettingWeather,
) {
    val h = canvas.height.toFloat()

    applyItemTypefaceAsync(context, canvas, paint, clock, isBold = true)

    val calendar = createCalendar(clock.city1)
    val time = "${com.google.android.gms.internal.consent_sdk.a_2.m(weatherSetting, calendar)}:${WidgetHelper.formatTwoDigits(calendar.get(Calendar.MINUTE))}"
    paint.textSize = h * 210f / 1000f
    paint.textAlign = Paint.Align.LEFT
    // Adding textSize to the margin puts the first line's top near the margin rather than above
    // the canvas.
    val yPos = (h * 74f / 1000f + paint.textSize)
    canvas.drawText(time, h * 74f / 1000f, yPos, paint)
    if (!weatherSetting.isIs24) {
        // Bounds must be taken before the text size shrinks, so the AM/PM label starts half a
        // margin after the full-size time.
        val textBounds = Rect().also { paint.getTextBounds(time, 0, time.length, it) }
        paint.textSize = h * 82f / 1000f
        val ampm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
        canvas.drawText(ampm, h * 74f / 1000f + textBounds.width() + h * 74f / 1000f / 2f, yPos, paint)
    }

    clock.city1?.let {
        loadAndSetTypeface(context, paint, clock.fontName, clock.fontStyle)
        paint.textSize = h * 82f / 1000f
        canvas.drawText(it.shortname, h * 74f / 1000f, h - h * 74f / 1000f, paint)
    }
}

internal suspend fun drawWeatherDateBlock(
    context: Context,
    canvas: Canvas,
    paint: Paint,
    clock: ItemClock,
    weatherModel: WeatherModel,
    weatherSetting: ItemSettingWeather,
) {
    val w = canvas.width.toFloat()
    val h = canvas.height.toFloat()

    applyItemTypefaceAsync(context, canvas, paint, clock, isBold = true)

    val calendar = createCalendar(clock.city1)
    paint.textAlign = Paint.Align.LEFT

    paint.textSize = h * 338f / 1000f
    val marginHorizontal = w * 50f / 1000f
    val time = "${com.google.android.gms.internal.consent_sdk.a_2.m(weatherSetting, calendar)}"
    val minuteStr = "${WidgetHelper.formatTwoDigits(calendar.get(Calendar.MINUTE))}"
    val textBounds = Rect().also { paint.getTextBounds(time, 0, time.length, it) }
    canvas.drawText(time, marginHorizontal, marginHorizontal + textBounds.height(), paint)
    // With w = 400, the margin is 20; a digit height of 100 puts the minute baseline at 26 + 200 =
    // 226.
    val yPos = (1.3f * marginHorizontal) + (textBounds.height() * 2)
    canvas.drawText(minuteStr, marginHorizontal, yPos, paint)

    // This reuses the Rect at the large size, before the font changes. AM/PM is placed after the
    // minute width.
    paint.getTextBounds(minuteStr, 0, minuteStr.length, textBounds)
    loadAndSetTypeface(context, paint, clock.fontName, clock.fontStyle)
    paint.textSize = h * 42f / 1000f
    val dayName = "${getFullWeekdayName(calendar.get(Calendar.DAY_OF_WEEK), context)}"
    val dayOfMonth = "${calendar.get(Calendar.DAY_OF_MONTH)}"
    val month = getShortMonthName(calendar.get(Calendar.MONTH), context)
    val dateText = StringBuilder().append(dayName).append(", ").append(dayOfMonth).append(" ").append(month)
    canvas.drawText(com.google.android.gms.internal.consent_sdk.a_2.k(calendar.get(Calendar.YEAR), " ", dateText), marginHorizontal, h - h * 370f / 1000f, paint)
    if (!weatherSetting.isIs24) {
        val ampm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
        canvas.drawText(ampm, marginHorizontal * 2 + textBounds.width(), yPos, paint)
    }
    clock.city1?.let {
        canvas.drawText("${it.shortname}, ${ getTimeZoneOffsetLabel(context, 12, it.timeZone) }", marginHorizontal, h - h * 306f / 1000f, paint)
    }

    val iconSz = w * 250f / 1000f
    WidgetDrawing.loadCurrentIcon(context, null, weatherModel.current)?.let {
        // The square icon's top and left both derive from w. With w = 400 it spans 122.4 to 222.4
        // on each axis.
        com.google.android.gms.internal.consent_sdk.a_2.s(RectF(w - w * 306f / 1000f, w - w * 306f / 1000f, w - w * 306f / 1000f + iconSz, w - w * 306f / 1000f + iconSz), it, canvas)
    }
}
