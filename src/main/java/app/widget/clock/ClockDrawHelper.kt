package app.widget.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.calendar.util.WidgetHelper
import app.calendar.util.getFullMonthName
import app.calendar.util.getShortMonthName
import app.calendar.util.getShortWeekdayName
import app.calendar.util.getTimeZoneOffsetLabel
import app.calendar.util.getWeekdayName
import app.widget.render.RenderUtils
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import java.util.Calendar

// Suspending layouts that draw the time, month, weekday and date text of a clock widget onto a canvas.
object ClockDrawHelper {

    @JvmField
    var textSizeRatio = 0.09f




    @JvmField
    var timeScaleRatio = 0.84f

    @JvmField
    var borderRatio = 0.035f


    suspend fun drawTimeAndDate(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        itemClock: ItemClock,
        weatherSetting: ItemSettingWeather,
    ) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()

        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, itemClock, true)


        val theCalendar = createCalendar(itemClock.city1)
        val hour = com.google.android.gms.internal.consent_sdk.a_2.m(weatherSetting, theCalendar)
        val minute = theCalendar.get(Calendar.MINUTE)
        val time = "$hour:${WidgetHelper.formatTwoDigits(minute)}"

        val margin = h * 0.026f
        val lc = w * 0.634f
        val startY = margin
        val endY = canvas.height - margin
        WidgetHelper.drawLinearTextFormatted(
            canvas, paint, time,
            margin, startY,
            margin + lc, endY
        )


        val timeX = margin
        val timeBounds = Rect()
        // Measured before the next line changes the text size, so the bounds match the size the
        // time was actually drawn at.
        paint.getTextBounds(time, 0, time.length, timeBounds)
        paint.textSize = h * 0.098f
        paint.textAlign = Paint.Align.LEFT

        val rightAreaWidth = w - margin - timeBounds.width()
        // The weekday and date meet at the middle of the space right of the time. For example,
        // with w=300, h=150 and a 180 px wide time, margin is 3.9, the area is 116.1 wide and the
        // center is at 241.95.
        val rightAreaCenter = w - (rightAreaWidth / 2f)

        val heightOffset = (h - timeBounds.height()) / 2
        val dateTextLine = heightOffset + paint.textSize

        val weekdayName =
            getWeekdayName(theCalendar.get(Calendar.DAY_OF_WEEK), context)
        canvas.drawText(weekdayName, rightAreaCenter, dateTextLine, paint)


        // The typeface changes only after the weekday is drawn, so the weekday and the date use
        // different typefaces.
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, itemClock, false)

        val date =
            "${theCalendar.get(Calendar.DAY_OF_MONTH)}  "
        // The date ends at rightAreaCenter and the weekday starts there on the same baseline. The
        // two trailing spaces in the date keep them apart.
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(date, rightAreaCenter, dateTextLine, paint)

        paint.textAlign = Paint.Align.LEFT
        val yearMonth =
            "${theCalendar.get(Calendar.YEAR)}, ${theCalendar.get(Calendar.MONTH) + 1}"
        val ymX = rightAreaCenter - w * 0.074f
        canvas.drawText(yearMonth, ymX, dateTextLine + paint.textSize * 1.154f, paint)


        itemClock.city1?.let {

            val zoneName = getTimeZoneOffsetLabel(context, 12, it.name)

            val cityText = "${it.shortname}, $zoneName"
            paint.textAlign = Paint.Align.LEFT

            // The city line sits below the vertically centered time, indented by 1.9 margins.
            canvas.drawText(
                cityText,
                timeX * 1.9f,
                ((h + timeBounds.height()) / 2) + paint.textSize * 1.5f,
                paint
            )
        }

    }


    suspend fun drawTimeWithAmPm(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        itemClock: ItemClock,
        weatherSetting: ItemSettingWeather
    ) {

        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, itemClock, true)

        val theCalendar = createCalendar(itemClock.city1)
        val hour = com.google.android.gms.internal.consent_sdk.a_2.m(weatherSetting, theCalendar)
        val minute = theCalendar.get(Calendar.MINUTE)
        val time = "$hour:${WidgetHelper.formatTwoDigits(minute)}"
        val monthDay =
            "${getFullMonthName(theCalendar.get(Calendar.MONTH), context)} ${theCalendar.get(Calendar.DAY_OF_MONTH)}"

        // Positions are in 1/150ths of the width, so the layout scales with the canvas. For
        // example, w=300 gives unit=2 and margin=8.
        val unit = w / 150f
        val margin = unit * 4
        val centerX = w / 2


        // Alpha is set back to 255 only in the 12-hour branch. In 24-hour mode the weekday, date
        // and city keep alpha 90.
        paint.alpha = 90

        // Time text
        WidgetHelper.drawLinearTextFormatted(
            canvas, paint, time,
            margin, unit * 43, w - margin, unit * 83
        )
        if (!weatherSetting.is24) {

            paint.alpha = 255
            paint.textSize = h * 0.05f
            paint.textAlign = Paint.Align.RIGHT
            val s = if (theCalendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            canvas.drawText(s, w - margin, h - margin, paint)
        }


        RenderUtils.loadAndSetTypeface(context, paint, itemClock.primaryFont, itemClock.primaryFontType)

        val weekDay = getShortWeekdayName(theCalendar.get(Calendar.DAY_OF_WEEK), context)

        // Day of week text
        WidgetHelper.drawLinearTextFormatted(
            canvas, paint, weekDay,
            margin, unit * 89, w - margin, unit * 110
        )


        // Date text
        WidgetHelper.drawLinearTextFormatted(
            canvas, paint, monthDay,
            margin, unit * 120, w - margin, unit * 129
        )


        // Top city
        itemClock.city1?.let {

            paint.textSize = h * 0.05f

            val zoneName = getTimeZoneOffsetLabel(context, 12, it.name)

            val verticalTextCenter = unit * 27
            canvas.drawText(it.shortname, centerX, verticalTextCenter, paint)
            canvas.drawText(zoneName, centerX, unit * 39, paint)
        }


    }





    suspend fun drawMonthDayLayout(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        itemClock: ItemClock,
        weatherSetting: ItemSettingWeather
    ) {


        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()

        // The background is drawn first so that all the text goes on top of it.
        RenderUtils.drawGradientBackground(canvas, paint, itemClock.shortname)
        RenderUtils.loadAndSetTypeface(context, paint, itemClock.primaryFont, itemClock.primaryFontType)


        val theCalendar = createCalendar(itemClock.city1)

        val hour = com.google.android.gms.internal.consent_sdk.a_2.m(weatherSetting, theCalendar)
        val minute = theCalendar.get(Calendar.MINUTE)
        val time = "$hour:${WidgetHelper.formatTwoDigits(minute)}"


        val weekDayName =
            getShortWeekdayName(dayOfWeek = theCalendar.get(Calendar.DAY_OF_WEEK), context)


        val monthName =
            getFullMonthName(monthNumber = theCalendar.get(Calendar.MONTH), context)

        val theCalendarDay = theCalendar.get(Calendar.DAY_OF_MONTH)
        val monthDay = "$monthName $theCalendarDay"


        val margin = (h * 0.058f)

        val bounds = Rect()
        paint.textSize = h * 0.098f
        canvas.drawText(monthDay, margin, h - margin, paint)

        // The bounds are taken at the month-day text size, which is set above. They are used to
        // place the weekday right above this line.
        paint.getTextBounds(monthDay, 0, monthDay.length, bounds)
        val textBoundY = bounds.height()






        paint.textSize = 0.482f * h
        // The large time is drawn faint and before the weekday, so the full-alpha weekday shows
        // over it.
        paint.alpha = 60
        // The box is centered vertically. For example, h=150 gives boxH=100, running from 25 to
        // 125.
        val boxH = (h / 1.5f)
        WidgetHelper.drawTextInRect(
            canvas, paint, Paint.Align.RIGHT,
            time,
            margin, (h - boxH) / 2, w - margin, (h + boxH) / 2
        )






        RenderUtils.loadAndSetTypeface(context, paint, itemClock.secondaryFont, itemClock.secondaryFontType)

        paint.alpha = 255
        paint.textSize = h * 0.274f
        paint.textAlign = Paint.Align.LEFT
        // The weekday baseline sits one margin plus the month-day height above that line's top
        // area.
        canvas.drawText(weekDayName, margin, h - (2f * margin) - textBoundY, paint)


        paint.textSize = h * 0.082f
        itemClock.city1?.let {
            canvas.drawText(it.shortname, margin, h * 0.114f, paint)
        }


        if (!weatherSetting.is24) {
            paint.textAlign = Paint.Align.RIGHT
            val string = if (theCalendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"

            canvas.drawText(string, w - margin, h * 0.114f, paint)
        }


    }

    suspend fun drawWeekdayDateLayout(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        itemClock: ItemClock,
        weatherSetting: ItemSettingWeather
    ) {


        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, itemClock, true)

        val theCalendar = createCalendar(itemClock.city1)
        val hour = com.google.android.gms.internal.consent_sdk.a_2.m(weatherSetting, theCalendar)
        val minute = theCalendar.get(Calendar.MINUTE)
        val time = "$hour:${WidgetHelper.formatTwoDigits(minute)}"
        val day = getShortWeekdayName(theCalendar.get(Calendar.DAY_OF_WEEK), context)
        val date = theCalendar.get(Calendar.DAY_OF_MONTH)
        val monthName =
            getShortMonthName(monthNumber = theCalendar.get(Calendar.MONTH), context)


        val monthDay = "$day, $date $monthName ${theCalendar.get(Calendar.YEAR)}"
        // Here the unit comes from the height, not the width as in drawTimeWithAmPm.
        val unit = h / 150f

        val x = unit * 14

        // Time text
        WidgetHelper.drawTextInRect(
            canvas, paint, Paint.Align.LEFT,
            time,
            x, unit * 108, w, unit * 126
        )
        if (!weatherSetting.is24) {

            val bounds = Rect()

            // Measured before the size is halved, so longs is the width of the full-size time.
            paint.getTextBounds(time, 0, time.length, bounds)
            val longs = bounds.width()
            // Halves whatever size drawTextInRect left on the paint, so AM/PM scales with the
            // time.
            paint.textSize /= 2
            val s = if (theCalendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            // The AM/PM starts after the time width plus an extra 0.3·x gap. For example, x=14 and
            // longs=100 give 118.2.
            canvas.drawText(s, x * 1.3f + longs, unit * 126, paint)

        }


        RenderUtils.loadAndSetTypeface(context, paint, itemClock.primaryFont, itemClock.primaryFontType)


        // Date text
        paint.textSize = h * 0.057f
        canvas.drawText(
            monthDay, x,
            unit * 140, paint
        )


        // City name
        itemClock.city1?.let {

            canvas.drawText(
                it.shortname,
                x, unit * 102, paint
            )
        }


    }



}
