/*
 * Renders saved widgets into bitmaps and pushes them to home-screen widgets. renderItemBitmap
 * sizes and clips a bitmap, paints the background through drawBackground and hands the canvas to
 * drawWidget, which decodes the saved JSON by widget type and dispatches on its style.
 * updateWidget puts the result into RemoteViews with a click intent. Clock layouts read the time
 * from createCalendar, in a city's zone when one is set, and place text at fractions of the canvas
 * size. One Paint travels through every step, and each step changes its typeface, size, alignment,
 * alpha or shader, so later drawing inherits that state.
 */
package app.widget.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.calendar.util.WidgetHelper
import app.calendar.util.CalendarUtilsKt.getFullMonthName
import app.calendar.util.CalendarUtilsKt.getShortMonthName
import app.calendar.util.CalendarUtilsKt.getShortWeekdayName
import app.calendar.util.CalendarUtilsKt.getTimeZoneOffsetLabel
import app.widget.render.RenderUtils
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import java.util.Calendar
import app.calendar.util.CalendarUtilsKt.getFullWeekdayName
import app.util.StringUtils
import com.google.android.gms.internal.consent_sdk.a_2
import android.graphics.Color
import android.graphics.RectF
import androidx.core.graphics.withTranslation
import app.calendar.util.CalendarUtilsKt.isDaytime
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import app.core.ObjectHolder
import app.weather.draw.WidgetDrawing
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import kotlin.coroutines.CoroutineContext
import java.io.File
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.window.BackEvent
import androidx.core.graphics.createBitmap
import app.calendar.util.CalendarUtilsKt.getCalendarEvents
import app.monitor.ItemMonitor
import astronomy.JulianDate
import astronomy.RotationMatrix
import astronomy.Vector3
import com.google.android.gms.ads.AdError
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.worker.RecentOrdersWidgetReceiver
import androidx.core.view.WindowCompat
import java.io.IOException
import java.io.InputStream
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import androidx.activity.BackEventCompat
import schema.ForeignKeyRow
import androidx.room.util.TableInfo.Index
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import widget.render.BaseItemTypeAdapter
import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.ContentUris
import android.content.pm.PackageManager
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Shader
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.compat.MultiTypeHandler
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.ActivityContactPreview
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import androidx.room.Room
import androidx.room.RoomDatabase
import app.monitor.CalendarEvent
import androidx.core.graphics.PathParser
import com.evratro.colorwidgets.assemblewidget.database.item_weather.Current
import androidx.core.graphics.PathParser.PathDataNode
import util.BillingLogger
import util.PathLogger
import java.io.Closeable
import java.util.ArrayList
import android.view.Gravity
import model.SavedWidget
import app.widget.drawing.DefaultItems
import app.widget.model.GradientLayout
import app.widget.model.GradientStyle
import progress.ProgressConfig
import textdraw.ResultSuspender
import widget.render.ClockTypeAdapter
import widget.render.ContactTypeAdapter
import widget.render.CountdownTypeAdapter
import widget.render.DayCounterTypeAdapter
import widget.render.ImageTypeAdapter
import widget.render.NoteTypeAdapter
import widget.render.PhotoTypeAdapter
import widget.render.SpecTypeAdapter
import widget.render.TextTypeAdapter
import widget.render.WeatherTypeAdapter
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather
import app.calendar.util.WidgetHelper.drawCenteredTextInRect
import app.calendar.util.WidgetHelper.drawTextInRect
import app.calendar.util.WidgetHelper.formatTwoDigits
import app.widget.render.RenderUtils.Companion.applyItemTypefaceAsync
import app.widget.render.RenderUtils.Companion.drawGradientBackground
import app.widget.render.RenderUtils.Companion.loadAndSetTypeface
import app.calendar.util.CalendarUtilsKt.startOfDay
import android.text.InputFilter
import android.text.method.TransformationMethod

// Suspending layouts that draw the time, month, weekday and date text of a clock widget onto a canvas.
object ClockDrawHelper {

    @JvmField
    var textSizeRatio = 0.09f

    // Values the layout test screen's sliders write (ui/slider/SliderValueListener).
    @JvmField
    var primaryTestValue = 0f

    @JvmField
    var secondaryTestValue = 0f

    @JvmField
    var tertiaryTestValue = 0f




    @JvmField
    var timeScaleRatio = 0.84f

    @JvmField
    var borderRatio = 0.035f


    /**
     * Splits the canvas into a time area on the left, about 63% of the width, and a date block to
     * its right, with the city line under the time. The isBold flag of applyItemTypefaceAsync is
     * true for the time and weekday and false for the day number and year-month line. The order of
     * those calls therefore decides which text gets which face.
     */
    @JvmStatic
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


        // createCalendar holds the current instant. With city1 null it keeps the device's default
        // zone, otherwise it takes the city's zone, so every field read below is in that zone.
        val theCalendar = createCalendar(itemClock.city1)
        val hour = com.google.android.gms.internal.consent_sdk.a_2.m(weatherSetting, theCalendar)
        val minute = theCalendar.get(Calendar.MINUTE)
        // The time string is the a_2.m result, a colon, then the minute passed through
        // formatTwoDigits. The same recipe recurs in most layouts in this object.
        val time = "$hour:${WidgetHelper.formatTwoDigits(minute)}"

        // Worked numbers for a 600 by 300 canvas: margin is 7.8 and lc is 380.4. The time is
        // therefore centred in the box from x 7.8 to 388.2 and y 7.8 to 292.2.
        val margin = h * 0.026f
        val lc = w * 0.634f
        val startY = margin
        val endY = canvas.height - margin
        WidgetHelper.drawCenteredTextInRect(
            canvas, paint, time,
            margin, startY,
            margin + lc, endY
        )


        val timeX = margin
        val timeBounds = Rect()
        // The bounds are taken before the text size changes on the next line. They measure the
        // time at whatever size the paint held after drawCenteredTextInRect, and the right-hand
        // layout below depends on that width and height.
        paint.getTextBounds(time, 0, time.length, timeBounds)
        paint.textSize = h * 0.098f
        paint.textAlign = Paint.Align.LEFT

        // The date block is centred in the space right of the time. With w 600, margin 7.8 and a
        // time 300 wide, rightAreaWidth is 292.2 and rightAreaCenter is 453.9.
        val rightAreaWidth = w - margin - timeBounds.width()
        val rightAreaCenter = w - (rightAreaWidth / 2f)

        // The date baseline sits one text size below the top of the time's height centred on the
        // canvas. For h 300 and a time 120 high, heightOffset is 90, and with textSize 29.4 the
        // baseline is 119.4.
        val heightOffset = (h - timeBounds.height()) / 2
        val dateTextLine = heightOffset + paint.textSize

        val weekdayName =
            getFullWeekdayName(theCalendar.get(Calendar.DAY_OF_WEEK), context)
        // The weekday is left-aligned from rightAreaCenter, while the day number below is
        // right-aligned to the same x, so the two meet at the centre of the block.
        canvas.drawText(weekdayName, rightAreaCenter, dateTextLine, paint)


        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, itemClock, false)

        // The two trailing spaces keep a gap between the right-aligned day number and the weekday
        // that starts at the same x.
        val date =
            "${theCalendar.get(Calendar.DAY_OF_MONTH)}  "
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(date, rightAreaCenter, dateTextLine, paint)

        paint.textAlign = Paint.Align.LEFT
        // Calendar.MONTH counts from zero, hence the +1: a MONTH of 2 prints as 3. The line sits
        // 1.154 text sizes under the date baseline and starts 7.4% of the width left of the block
        // centre.
        val yearMonth =
            "${theCalendar.get(Calendar.YEAR)}, ${theCalendar.get(Calendar.MONTH) + 1}"
        val ymX = rightAreaCenter - w * 0.074f
        canvas.drawText(yearMonth, ymX, dateTextLine + paint.textSize * 1.154f, paint)


        itemClock.city1?.let {

            // The label comes from getTimeZoneOffsetLabel for the city's zone name and is joined
            // to the shortname with a comma.
            val zoneName = getTimeZoneOffsetLabel(context, 12, it.name)

            val cityText = "${it.shortname}, $zoneName"
            paint.textAlign = Paint.Align.LEFT

            // x is 1.9 margins in from the left. The baseline lies 1.5 text sizes below the bottom
            // of the measured time height centred on the canvas.
            canvas.drawText(
                cityText,
                timeX * 1.9f,
                ((h + timeBounds.height()) / 2) + paint.textSize * 1.5f,
                paint
            )
        }

    }


    /**
     * Stacks, from top to bottom, the city name and its zone label, the time, the short weekday
     * and the month-day line, all at centreX or in centred boxes. In 12-hour mode AM or PM goes in
     * the bottom-right corner. Positions use unit, one 150th of the width.
     */
    @JvmStatic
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

        // For a 300-wide canvas unit is 2 and margin is 8. The time box spans y 86 to 166, the
        // weekday box 178 to 220 and the date box 240 to 258.
        val unit = w / 150f
        val margin = unit * 4
        val centerX = w / 2


        // The time is drawn faint, at alpha 90 out of 255.
        paint.alpha = 90

        // Time text
        WidgetHelper.drawCenteredTextInRect(
            canvas, paint, time,
            margin, unit * 43, w - margin, unit * 83
        )
        // Only a 12-hour setting draws the marker. Calendar.AM_PM is compared with Calendar.AM,
        // and the marker is right-aligned to the bottom-right corner inset by margin, at full
        // alpha and 5% of the height.
        if (!weatherSetting.is24) {

            paint.alpha = 255
            paint.textSize = h * 0.05f
            paint.textAlign = Paint.Align.RIGHT
            val s = if (theCalendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            canvas.drawText(s, w - margin, h - margin, paint)
        }


        // primaryFont and primaryFontType are this file's extensions for font and weight1, so the
        // weekday and date use the item's first font.
        RenderUtils.loadAndSetTypeface(context, paint, itemClock.primaryFont, itemClock.primaryFontType)

        val weekDay = getShortWeekdayName(theCalendar.get(Calendar.DAY_OF_WEEK), context)

        // Day of week text
        WidgetHelper.drawCenteredTextInRect(
            canvas, paint, weekDay,
            margin, unit * 89, w - margin, unit * 110
        )


        // Date text
        WidgetHelper.drawCenteredTextInRect(
            canvas, paint, monthDay,
            margin, unit * 120, w - margin, unit * 129
        )


        // Top city
        itemClock.city1?.let {

            // The city text takes 5% of the height. The name sits at 27 units and the zone label
            // at 39, both above the time box that starts at 43 units.
            paint.textSize = h * 0.05f

            val zoneName = getTimeZoneOffsetLabel(context, 12, it.name)

            val verticalTextCenter = unit * 27
            canvas.drawText(it.shortname, centerX, verticalTextCenter, paint)
            canvas.drawText(zoneName, centerX, unit * 39, paint)
        }


    }





    /**
     * Paints the item's color1 gradient first. It then lays out a full month-day line in the
     * bottom-left corner, a large weekday above it, a faint right-aligned time across the middle,
     * and the city and AM or PM marker along the top. Text switches from the primary to the
     * secondary font between the time and the weekday.
     */
    @JvmStatic
    suspend fun drawMonthDayLayout(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        itemClock: ItemClock,
        weatherSetting: ItemSettingWeather
    ) {


        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()

        RenderUtils.drawGradientBackground(canvas, paint, itemClock.color1)
        RenderUtils.loadAndSetTypeface(context, paint, itemClock.primaryFont, itemClock.primaryFontType)


        val theCalendar = createCalendar(itemClock.city1)

        val hour = com.google.android.gms.internal.consent_sdk.a_2.m(weatherSetting, theCalendar)
        val minute = theCalendar.get(Calendar.MINUTE)
        val time = "$hour:${WidgetHelper.formatTwoDigits(minute)}"


        val weekDayName =
            getShortWeekdayName(theCalendar.get(Calendar.DAY_OF_WEEK), context)


        val monthName =
            getFullMonthName(theCalendar.get(Calendar.MONTH), context)

        val theCalendarDay = theCalendar.get(Calendar.DAY_OF_MONTH)
        val monthDay = "$monthName $theCalendarDay"


        // margin is 5.8% of the height and serves both as the corner inset and as the gap between
        // stacked lines; for h 300 it is 17.4.
        val margin = (h * 0.058f)

        val bounds = Rect()
        paint.textSize = h * 0.098f
        canvas.drawText(monthDay, margin, h - margin, paint)

        // This height is measured after the date is drawn at 9.8% of the height. It places the
        // weekday so that its baseline sits two margins plus one date line above the bottom.
        paint.getTextBounds(monthDay, 0, monthDay.length, bounds)
        val textBoundY = bounds.height()






        // The time gets 48.2% of the height at alpha 60. Its box is h / 1.5 tall and centred
        // vertically: for h 300 it runs from y 50 to 250 between the side margins, with the time
        // right-aligned.
        paint.textSize = 0.482f * h
        paint.alpha = 60
        val boxH = (h / 1.5f)
        WidgetHelper.drawTextInRect(
            canvas, paint, Paint.Align.RIGHT,
            time,
            margin, (h - boxH) / 2, w - margin, (h + boxH) / 2
        )






        RenderUtils.loadAndSetTypeface(context, paint, itemClock.secondaryFont, itemClock.secondaryFontType)

        // Alpha returns to full before the weekday, which is 27.4% of the height and left-aligned
        // at the margin.
        paint.alpha = 255
        paint.textSize = h * 0.274f
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(weekDayName, margin, h - (2f * margin) - textBoundY, paint)


        // The city and the AM or PM marker share the baseline at 11.4% of the height, left and
        // right respectively, both at 8.2% size.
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

    /**
     * Puts the city name, a time strip and a full date line along the bottom left. All three start
     * at x, which is 14 units, where a unit is one 150th of the height.
     */
    @JvmStatic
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
            getShortMonthName(theCalendar.get(Calendar.MONTH), context)


        val monthDay = "$day, $date $monthName ${theCalendar.get(Calendar.YEAR)}"
        // With h 150 a unit is 1. The city baseline is 102, the time box spans y 108 to 126 from x
        // 14 to the right edge, and the date baseline is 140.
        val unit = h / 150f

        val x = unit * 14

        // Time text
        WidgetHelper.drawTextInRect(
            canvas, paint, Paint.Align.LEFT,
            time,
            x, unit * 108, w, unit * 126
        )
        if (!weatherSetting.is24) {

            // The marker goes right after the time. The time is measured at the size
            // drawTextInRect left on the paint, the size is halved, and x is 1.3 times x plus the
            // time width, on the time box's bottom at 126 units.
            val bounds = Rect()

            paint.getTextBounds(time, 0, time.length, bounds)
            val longs = bounds.width()
            paint.textSize /= 2
            val s = if (theCalendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            canvas.drawText(s, x * 1.3f + longs, unit * 126, paint)

        }


        RenderUtils.loadAndSetTypeface(context, paint, itemClock.primaryFont, itemClock.primaryFontType)


        // Date text
        paint.textSize = h * 0.057f
        // The date line reads weekday, day, short month and year, at 5.7% of the height, in the
        // primary font.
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





    /**
     * Draws the date line above a left-aligned time strip, with the city name at the bottom left
     * and the AM or PM marker at the bottom right. Vertical positions are in 150ths of the height:
     * the date baseline at 85, the time box from 92 to 123 and the bottom row at 139.
     */
    @JvmStatic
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
        // dateStr is built by a_2.k from the year, a space, and the weekday, day and short month
        // assembled in the StringBuilder.
        val dateStr = a_2.k(
            calendar[Calendar.YEAR], " ",
            StringBuilder().append(dayName).append(", ").append(dayOfMonth).append(" ").append(monthName)
        )
        // marginPx is one fifteenth of the height, so a 150-high canvas gets a 10-pixel inset on
        // the left and, for the marker, on the right.
        val marginPx = (height / 15f)
        val timeTop = height * 92f / 150f
        val timeBottom = height * 123f / 150f
        WidgetHelper.drawTextInRect(canvas, paint, Paint.Align.LEFT, hourStr, marginPx, timeTop, width, timeBottom)
        paint.textSize = height * 0.05f
        val showAmPm = !itemData.is24
        if (showAmPm) {
            paint.textAlign = Paint.Align.RIGHT
            // Calendar.AM is 0, so comparing AM_PM with 0 matches the AM case that other layouts
            // test by name.
            val amPmText = if (calendar[Calendar.AM_PM] == 0) "AM" else "PM"
            canvas.drawText(amPmText, width - marginPx, height * 139f / 150f, paint)
        }
        // fontName and fontWeight read font and weight1 through this file's extensions. The city
        // reuses the 5% text size set for the marker, and the date line then raises it to 6%.
        RenderUtils.loadAndSetTypeface(context, paint, item.fontName, item.fontWeight)
        paint.textAlign = Paint.Align.LEFT
        item.city1?.let { canvas.drawText(it.shortname!!, marginPx, height * 139f / 150f, paint) }
        paint.textSize = (height * 0.06f)
        canvas.drawText(dateStr, marginPx, height * 85 / 150f, paint)
    }


    /**
     * Stacks the hour above the minute, both right-aligned just right of the vertical centre line.
     * A short weekday, the month and day, and the AM or PM marker go in a column to their right.
     */
    @JvmStatic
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
        // For h 200: text size 72.4, margin 8.4 and the hour baseline at 91.6. Hour and minute
        // both end at x w / 2 + 4.2.
        val textSize = 0.362f * height
        paint.textSize = textSize
        paint.textAlign = Paint.Align.RIGHT
        val drawY = height / 2f - 0.042f * height
        val margin = 0.042f * height
        canvas.drawText(hourStr, width / 2f + margin / 2, drawY, paint)
        val textBounds = Rect()
        // The hour's measured height sets the minute baseline one margin plus one hour height
        // below the centre, so the two numbers stack with a gap whatever the font.
        paint.getTextBounds(hourStr, 0, hourStr.length, textBounds)
        // The hour is in the bold variant and the minute in the non-bold one, then bold returns
        // for the side column.
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
        val minuteY = height / 2f + margin + textBounds.height()
        canvas.drawText(minuteStr, width / 2f + margin / 2, minuteY, paint)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        paint.textSize = (0.074f * height)
        // The same Rect is reused for the weekday at 7.4% size. Its height drives all three
        // side-column baselines: the weekday centred on the canvas, the month four heights below
        // centre and the marker three heights above.
        paint.getTextBounds(dayOfWeek, 0, dayOfWeek.length, textBounds)
        paint.textAlign = Paint.Align.LEFT
        val dayY: Float = (height + textBounds.height()) / 2.toFloat()
        // The side column starts 2.3 margins right of the centre; for h 200 that is 19.32 past w /
        // 2.
        val dayX = width / 2f + margin * 2.3f
        canvas.drawText(dayOfWeek, dayX, dayY, paint)
        val monthName = getShortMonthName(calendar[Calendar.MONTH], context) + " " + calendar[Calendar.DAY_OF_MONTH]

        val monthY: Float = height / 2f + textBounds.height() * 4
        canvas.drawText(monthName, dayX, monthY, paint)
        val showAmPm = !itemData.is24
        if (showAmPm) {
            val amPm = if (calendar[Calendar.AM_PM] == 0) "AM" else "PM"
            val amPmY = height / 2f - textBounds.height() * 3
            canvas.drawText(amPm, dayX, amPmY, paint)
        }
    }


    /**
     * Draws hour and minute on either side of a centred colon, filled with gradients, then a
     * weekday and a month-day line under the time and the city above it. Two gradient shaders
     * alternate between the strings. The non-bold typeface is captured first so the date can
     * return to it after the digits used the bold one.
     */
    @JvmStatic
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
        // Holding the non-bold typeface lets the date lines switch back to it without another
        // applyItemTypefaceAsync call.
        val typeface = paint.typeface
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val width1 = width.toInt()
        val height1 = (height * 60 / 150f).toInt()
        // The size is fitted against all ten digits and the colon in a box the full width and
        // 60/150 of the height tall. It is not fitted against the current time, so it does not
        // change with the digits shown.
        paint.textSize = WidgetHelper.computeMaxTextSize(
            0, 0, width1, height1,
            paint, arrayOf(
                "0",
                "1", "2", "3", "4", "5", "6", "7", "8", "9", ":"
            )
        )
        // shader comes from the true variant and shader1 from the false one; the colon and minute
        // are drawn before either is set on the paint.
        val shader = RenderUtils.createCanvasGradient(canvas, paint, item, true)
        val shader1 = RenderUtils.createCanvasGradient(canvas, paint, item, false)
        paint.textAlign = Paint.Align.CENTER
        val calendar = createCalendar(item.city1)
        val hourStr: String = StringUtils.concat(
            a_2.m(itemData, calendar), ":",
            WidgetHelper.formatTwoDigits(calendar[Calendar.MINUTE])
        )
        val textBounds = Rect()
        paint.getTextBounds(hourStr, 0, hourStr.length, textBounds)
        val minuteStr: String = WidgetHelper.formatTwoDigits(calendar[Calendar.MINUTE])
        // The baseline centres the whole time string vertically: with h 300 and a measured height
        // of 100 it is 200.
        val centerY: Float = (height + textBounds.height()) / 2.toFloat()
        // Hour and minute are drawn on either side of a centred colon
        canvas.drawText(":", width / 2f, centerY, paint)
        // The hour and minute stand 9% of the height either side of the colon's centre, the minute
        // left-aligned after it and the hour right-aligned before it.
        val margin = 0.09f * height
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(minuteStr, width / 2f + margin, centerY, paint)
        paint.setShader(shader)
        // Here the hour comes from getDisplayHour through formatTwoDigits rather than from a_2.m,
        // so its form follows getDisplayHour's 12-hour and 24-hour rules.
        val hourStr1: String =
            WidgetHelper.formatTwoDigits(getDisplayHour(calendar, itemData.is24))
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(hourStr1, width / 2f - margin, centerY, paint)


        paint.textSize = 0.098f * height
        val dayOfWeek1: String = getFullWeekdayName(calendar[Calendar.DAY_OF_WEEK], context)
        val monthStr1 = getShortMonthName(calendar[Calendar.MONTH], context) + " " + calendar[Calendar.DAY_OF_MONTH]
        paint.setShader(shader1)
        paint.typeface = typeface
        // Both date strings share one baseline 1.6 text sizes below the time baseline. The weekday
        // is still right-aligned from the hour and ends at the time's right edge, while the
        // month-day starts at its left edge.
        val dayY: Float = paint.textSize * 1.6f + centerY
        canvas.drawText(dayOfWeek1, (width + textBounds.width()) / 2.toFloat(), dayY, paint)
        paint.setShader(shader)
        paint.textAlign = Paint.Align.LEFT
        val monthY: Float = paint.textSize * 1.6f + centerY
        canvas.drawText(monthStr1, (width - textBounds.width()) / 2.toFloat(), monthY, paint)
        item.city1?.let {
            paint.textAlign = Paint.Align.RIGHT
            // The city is right-aligned to the time's right edge, 0.8 text sizes above the top of
            // the measured time; shortname is asserted non-null.
            canvas.drawText(it.shortname!!, (width + textBounds.width()) / 2.toFloat(), (height - textBounds.height()) / 2.toFloat() - (paint.textSize * 0.8f), paint)
        }
    }


    /**
     * Draws the four city clocks as a two-by-two grid of round dials.
     */
    @JvmStatic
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
        // sizeTs is the outer margin and padTs the gap between dials. For a 300 by 300 canvas the
        // margin is 29.4 and the gap 17.4, so itemSize is (300 − 58.8 − 17.4) / 2 = 111.9.
        val sizeTs = 0.098f * gridH
        val padTs = 0.058f * gridH
        val startX = sizeTs
        val startY = sizeTs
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
        // The path is fitted once into one cell's square, inset by 1.5% of the height. Each dial
        // below shifts it into place with withTranslation instead of fitting it again.
        val pad = gridH * 0.015f
        val path = RenderUtils.fitPathToRect(pathStr, RectF(pad, pad, itemSize - pad, itemSize - pad))

        // k runs over the four cities, with row k / 2 and column k % 2. k 3 lands at row 1, column
        // 1, at x = 111.9 + 17.4 + 29.4 = 158.7 in the 300 example.
        for (k in 0..3) {
            val show =
                when (k) {
                    0 -> item3.city1
                    1 -> item3.city2
                    2 -> item3.city3
                    else -> item3.city4
                }
            val calendar: Calendar = createCalendar(show)
            // isDaytime chooses the dial colours: a white face with black markings by day, and a
            // dark face with white markings otherwise.
            val isDay = isDaytime(show, weatherModel, calendar)

            var y: Float
            val row = k / 2
            y = (row) * (itemSize + padTs) + startY
            val column = k % 2
            val xx = column * (itemSize + padTs) + startX

            // The shader is cleared before the face so that no shader left on the shared paint
            // tints the solid circle.
            paint.setShader(null)
            paint.color = if (isDay) Color.WHITE else Color.parseColor("#333333")
            canvas.drawCircle(xx + itemSize / 2f, y + itemSize / 2f, itemSize / 2f, paint)

            paint.color = if (isDay) Color.BLACK else Color.WHITE
            canvas.withTranslation(xx, y) {
                drawPath(path, paint)
            }
            // drawAnalogClock takes the cell's left, top and right edges, with tick marks off.
            // When show is not null, it also prints the city's alpha3 code and offset label.
            drawAnalogClock(context, canvas, paint, calendar, isDay, item3, xx, y, xx + itemSize, false, show)
        }
    }

    /**
     * Draws the hour and minute boxes, the date line and the first city's time zone label.
     */
    @JvmStatic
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
        val calendar: Calendar = createCalendar(item3.city1)
        val timeText: String = com.google.android.gms.internal.consent_sdk.a_2.m(setting, calendar)
        val minuteText: String = WidgetHelper.formatTwoDigits(calendar[Calendar.MINUTE])
        // The a_2.m string and the minute are both fitted into a square one third of the height on
        // a side, so the two share one size.
        val boxSize = (gridH / 3).toInt()
        paint.setTextSize(
            WidgetHelper.computeMaxTextSize(0, 0, boxSize, boxSize, paint, arrayOf(timeText, minuteText))
        )
        val weekday: String = getFullWeekdayName(calendar[Calendar.DAY_OF_WEEK], context)
        val day: Int = calendar[Calendar.DAY_OF_MONTH]
        val month: String = getShortMonthName(calendar[Calendar.MONTH], context)
        val dateText: String = com.google.android.gms.internal.consent_sdk.a_2.k(
            calendar[Calendar.YEAR], " ",
            StringBuilder().append(weekday).append(", ").append(day).append(" ").append(month)
        )

        val boxPaddingH = gridH / 20f
        // Positions are in 300ths of the height on both axes. The two boxes run from 22 to 142 and
        // from 158 to 278 across, and from 70 to 190 down, with a corner radius of one twentieth
        // of the height. On a canvas wider than it is tall they stay at the left while the date
        // lines centre on the full width.
        val boxPaddingV = 70f * gridH / 300f
        val dayBackgroundStartX = 22f * gridH / 300f
        val dayBackgroundEndX = 142f * gridH / 300f
        val nightBackgroundStartX = 158f * gridH / 300f
        val nightBackgroundEndX = 278f * gridH / 300f
        val boxPaddingVBottom = 190f * gridH / 300f

        // The boxes are filled with the paint as it stands, before the gradient shader is applied
        // after them.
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
        canvas.drawText(
            minuteText,
            218f * gridH / 300f,
            130f * gridH / 300f + boundsTw.height() / 2,
            paint
        ) // Minute
        // The marker sits under the minute at 185 of 300 units, inside the right box, at 5% of the
        // height and still centred.
        paint.setTextSize(0.05f * gridH)
        if (!setting.is24) {
            canvas.drawText(
                if (calendar[Calendar.AM_PM] == Calendar.AM) "AM" else "PM",
                218f * gridH / 300f,
                185f * gridH / 300f,
                paint
            )
        }
        // The date line, 24.2% of the height above the bottom, and the city and zone line, 13.8%
        // from the top, use the non-bold typeface centred on the full width.
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item3, false)
        canvas.drawText(dateText, gridW / 2, gridH - gridH * 0.242f, paint)
        val cTimeZone1 = item3.city1
        if (cTimeZone1 != null) {
            val cityTimezone: String = getTimeZoneOffsetLabel(context, 12, cTimeZone1.name)
            canvas.drawText(
                StringUtils.join(cTimeZone1.shortname, ", ", cityTimezone), gridW / 2,
                gridH * 0.138f, paint
            )
        }
    }


    /**
     * Draws the time in two rounded boxes across the top, a weather icon over their lower edge,
     * and the condition, temperature, location name and date along the bottom. The values 12, 7,
     * 5, 2 and 1 passed to calendar.get are Calendar's MINUTE, DAY_OF_WEEK, DAY_OF_MONTH, MONTH
     * and YEAR constants.
     */
    @JvmStatic
    suspend fun drawWeatherPanel(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, weather: WeatherModel, settings: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val clockValues = arrayOf("", "")
        val calendar = createCalendar(item.city1)
        clockValues[0] = a_2.m(settings, calendar)
        clockValues[1] = WidgetHelper.formatTwoDigits(calendar.get(12))
        // Both strings are fitted into a square one third of the height wide, so they share one
        // size.
        val panelH = (h / 3).toInt()
        paint.textSize = WidgetHelper.computeMaxTextSize(0, 0, panelH, panelH, paint, clockValues)
        val weekday = getFullWeekdayName(calendar.get(7), context)
        val day = calendar.get(5)
        val month = getShortMonthName(calendar.get(2), context)
        val dateText = a_2.k(calendar.get(1), " ", StringBuilder().append(weekday).append(", ").append(day).append(" ").append(month))
        val corner = h / 20f
        // For h 300 the boxes run from y 20 to 140. Their x positions are in 300ths of the height,
        // as in drawDateAndTime.
        val boxTop = 2f * h / 30f
        val boxBottom = boxTop + 12f * h / 30f
        canvas.drawRoundRect(22f * h / 300f, boxTop, 142f * h / 300f, boxBottom, corner, corner, paint)
        canvas.drawRoundRect(158f * h / 300f, boxTop, 278f * h / 300f, boxBottom, corner, corner, paint)
        paint.shader = RenderUtils.createCanvasGradient(canvas, paint, item, false)
        val textBounds = Rect()
        paint.getTextBounds(clockValues[0], 0, clockValues[0].length, textBounds)
        paint.textAlign = Paint.Align.CENTER
        // centerY places the baseline half a box height plus half the text height below boxTop,
        // which centres the digits in the 12/30-high box.
        val centerY = (12f * h / 30f + textBounds.height()) / 2f + boxTop
        canvas.drawText(clockValues[0], 82f * h / 300f, centerY, paint)
        canvas.drawText(clockValues[1], 218f * h / 300f, centerY, paint)
        val icon = WidgetDrawing.loadCurrentIcon(context, null, weather.current)
        // With no icon for the current weather nothing is drawn here. Otherwise the icon is 55.4%
        // of the height, centred across, with its top size / 2.5 above the box bottom: 140 − 66.48
        // = 73.52 for h 300.
        if (icon != null) {
            val iconSize = h * 0.554f
            val iconTop = boxBottom - iconSize / 2.5f
            val iconDst = RectF((w - iconSize) / 2f, iconTop, (w + iconSize) / 2f, iconTop + iconSize)
            a_2.s(iconDst, icon, canvas)
        }
        // The bottom text switches to the non-bold typeface and the gradient from the true
        // variant.
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
        paint.shader = RenderUtils.createCanvasGradient(canvas, paint, item, true)
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = h * 0.05f
        val padding = h * 0.042f
        canvas.drawText(weather.current.condition.text, padding, h - padding, paint)
        paint.textAlign = Paint.Align.RIGHT
        // The temperature is right-aligned at 17% of the height on the condition's baseline.
        // formatTemperature gets current.temp through the temperature extension.
        paint.textSize = h * 0.17f
        canvas.drawText(settings.formatTemperature(weather.current.temperature), w - padding, h - padding, paint)
        paint.textAlign = Paint.Align.LEFT
        // The location name and date are left-aligned at the padding size, 10.6% and 16.4% of the
        // height above the bottom.
        paint.textSize = padding
        canvas.drawText(weather.location.name, padding, h - h * 0.106f, paint)
        canvas.drawText(dateText, padding, h - h * 0.164f, paint)
    }

    /**
     * Stacks a large centred hour over the minute, then the date and, when a city is set, a city
     * and zone line. Vertical positions are in 250ths of the height.
     */
    @JvmStatic
    suspend fun drawClockDatePanel(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, settings: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val calendar = createCalendar(item.city1)
        val hour = a_2.m(settings, calendar)
        val minute = WidgetHelper.formatTwoDigits(calendar.get(12))
        // Hour and minute share 49.8% of the height. The hour baseline is at 120 of 250 and the
        // minute at 190, the hour bold and the minute non-bold.
        paint.textSize = h * 0.498f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(hour, w / 2f, 120f * h / 250f, paint)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
        canvas.drawText(minute, w / 2f, 190f * h / 250f, paint)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        paint.textSize = h * 0.058f
        // In 12-hour mode the marker is right-aligned at the minute baseline, inset 6.6% of the
        // height from the right edge; calendar.get(9) is AM_PM. Alignment then goes back to CENTER
        // because the date lines below rely on it.
        if (!settings.is24) {
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(if (calendar.get(9) == 0) "AM" else "PM", w - h * 0.066f, 190f * h / 250f, paint)
            paint.textAlign = Paint.Align.CENTER
        }
        val weekday = getFullWeekdayName(calendar.get(7), context)
        val day = calendar.get(5)
        val month = getShortMonthName(calendar.get(2), context)
        val dateText = a_2.k(calendar.get(1), " ", StringBuilder().append(weekday).append(", ").append(day).append(" ").append(month))
        val city = item.city1
        // With a city, the date moves up to 220 and the city line takes 240; without one, the date
        // alone sits at 228.
        if (city != null) {
            canvas.drawText(dateText, w / 2f, h * 220f / 250f, paint)
            canvas.drawText(StringUtils.joinWithSeparator(city.shortname, ", ", getTimeZoneOffsetLabel(context, 12, city.name)), w / 2f, h * 240f / 250f, paint)
        } else {
            canvas.drawText(dateText, w / 2f, h * 228f / 250f, paint)
        }
    }

    /**
     * Places the hour and minute side by side, with a rule under the minute, the date and city
     * centred underneath, and the zone label above the rule. Coordinates are in 150ths of the
     * height on both axes.
     */
    @JvmStatic
    suspend fun drawLargeClockPanel(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, settings: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        val baseScale = 150f
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        val calendar = createCalendar(item.city1)
        val hour = a_2.m(settings, calendar)
        val minute = WidgetHelper.formatTwoDigits(calendar.get(12))
        paint.textSize = h * 0.37f
        paint.textAlign = Paint.Align.RIGHT
        // The hour is right-aligned to 68 units with baseline 82, and the minute starts at 62
        // units with baseline 69. The two overlap by 6 units across and sit on different
        // baselines.
        canvas.drawText(hour, 68f * h / baseScale, 82f * h / baseScale, paint)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = h * 0.338f
        canvas.drawText(minute, 62f * h / baseScale, 69f * h / baseScale, paint)
        // The rule is one unit thick and runs from 71 to 134 units at height 76.6.
        paint.strokeWidth = h / baseScale
        canvas.drawLine(71f * h / baseScale, 76.6f * h / baseScale, 134f * h / baseScale, 76.6f * h / baseScale, paint)
        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
        if (!settings.is24) {
            paint.textSize = h * 0.074f
            paint.textAlign = Paint.Align.RIGHT
            // The marker is right-aligned to the rule's right end, on the minute's baseline.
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
            // Alignment is RIGHT again for the zone label, so it ends at 134 units with baseline
            // 53. The label is requested with argument 4, while the comma-joined city lines
            // elsewhere use 12.
            canvas.drawText(getTimeZoneOffsetLabel(context, 4, city.name), 134f * h / baseScale, h * 53 / baseScale, paint)
        }
    }

    /**
     * Returns the pick_photo folder under the app's private files directory and creates it on
     * first use. mkdirs' result is not checked, so the returned File may not exist.
     */
    fun getPickPhotoDir(context: Context): File {
        val dir = File(context.getFilesDir(), "pick_photo")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * Returns element when its key equals key, otherwise null: the single-element lookup of
     * CoroutineContext.
     */
    fun getElementForKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
        return if (element.key == key) element else null
    }

    /**
     * In 24-hour mode HOUR_OF_DAY (field 11) gives 0 to 23. Otherwise HOUR (field 10) gives 0 to
     * 11, and 0 becomes 12. Half past midnight shows 12 in 12-hour mode and 0 in 24-hour mode, and
     * 13:05 shows 1.
     */
    @JvmStatic
    fun getDisplayHour(calendar: Calendar, is24: Boolean): Int = when {
        is24 -> calendar.get(11)
        calendar.get(10) == 0 -> 12
        else -> calendar.get(10)
    }

    /**
     * Each call makes a new ObjectHolder. The lazy delegates in renderItemBitmap call it at most
     * once per value for each render.
     */
    fun createPreferenceStore(context: Context) = ObjectHolder(context, 14)

    // The renderer's inputs: the passed value, else the saved weather and settings (prefs_key),
    // else a fresh monitor reading.
    fun getTemperatureWithWorker(context: Context, weatherModel: WeatherModel?): WeatherModel =
        weatherModel ?: createPreferenceStore(context).loadWeather()

    /**
     * Returns the given settings, or, when they are null, those loaded from a new preference
     * store.
     */
    fun getSettingWeather(context: Context, settingWeather: ItemSettingWeather?): ItemSettingWeather =
        settingWeather ?: createPreferenceStore(context).loadSettings()

    /**
     * With no monitor passed in, a new ItemMonitor is created and refreshed with the context
     * before use.
     */
    fun getMonitorStatistics(context: Context, itemMonitor: ItemMonitor?): ItemMonitor =
        itemMonitor ?: ItemMonitor().also { it.refresh(context) }


    /**
     * Produces the widget's bitmap: a width capped at 900, a height derived from the saved size by
     * applyFontScale, a white anti-aliased paint, the shape clip, the background and the content.
     * The caller owns the returned bitmap, and updateWidget recycles it after pushing it.
     */
    @JvmStatic
    suspend fun renderItemBitmap(
        context: Context,
        savedWidget: SavedWidget,
        widthPx: Int,
        calendarData: List<*>? = null,
        itemMonitor: ItemMonitor? = null,
        weatherModel: WeatherModel? = null,
        settingWeather: ItemSettingWeather? = null,
        isAccessibility: Boolean = true,
        animationShow: Boolean = true
    ): Bitmap {
        // A 1080-wide request renders at 900, and a 500-wide one stays at 500.
        val width = minOf(900, widthPx)
        val height = RenderUtils.applyFontScale(savedWidget.size, width)

        val bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)

        //fill -1 mặc định
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE

        // Weather, settings and monitor are lazy, but drawWidget takes all three as arguments, so
        // each is read when drawWidget is called. Weather is also read for drawBackground when the
        // item's type is 1.
        val weather by lazy { getTemperatureWithWorker(context, weatherModel) }
        val itemSettingWeather by lazy { getSettingWeather(context, settingWeather) }
        val monitor by lazy { getMonitorStatistics(context, itemMonitor) }


        // Calendar events are gathered only for widget type 4, whose agenda styles read them;
        // other types get null.
        val events = if (savedWidget.type == 4) {
            calendarData ?: getCalendarEvents(context)
        } else null

        // A JSON string that fails to parse, or parses to null, falls back to a default BaseItem,
        // so the background and clip still have values.
        val item = try {
            Gson().fromJson<BaseItem?>(
                savedWidget.json,
                BaseItemTypeAdapter().type
            ) ?: BaseItem()
        } catch (e: Exception) {
            BaseItem()
        }
        // Item type 5 with size 0 builds the shape from pathAvar with the flag true; every other
        // item uses arrPath with false.
        val path =
            RenderUtils.buildShapePath(
                width.toFloat(),
                height.toFloat(),
                item.round,
                if (item.type == 5 && item.size == 0) item.pathAvar else item.arrPath,
                if (item.type == 5 && item.size == 0) true else false
            )

        // The canvas is saved before clipping so that restoreToCount in finally removes the clip
        // even when a draw throws. isClip 1 draws the content inside the shape and isClip 0 draws
        // it after the clip is removed. Any other value draws only the background.
        var count = canvas.save()
        canvas.clipPath(path)
        try {
            drawBackground(
                context,
                canvas,
                paint,
                item,
                if (item.type == 1) weather else null
            )

            if (item.isClip == 1) {
                drawWidget(
                    context = context,
                    savedWidget,
                    canvas,
                    paint,
                    events,
                    monitor,
                    itemSettingWeather,
                    weather,
                    isHighContrast = isAccessibility,
                    showProOverlay = animationShow
                )
            }

        } finally {
            canvas.restoreToCount(count)
        }
        if (item.isClip == 0) {
            drawWidget(
                context = context,
                savedWidget,
                canvas,
                paint,
                events,
                monitor,
                itemSettingWeather,
                weather,
                isHighContrast = isAccessibility,
                showProOverlay = animationShow
            )
        }
        return bitmap
    }

    /**
     * Returns Calendar.getInstance(), the current moment in the default zone, switched to the zone
     * named by settingTime when one is given. TimeZone.getTimeZone returns GMT for an ID it does
     * not recognise, so a bad name shows GMT time rather than failing.
     */
    fun createCalendar(settingTime: ItemTimeShow?): Calendar {
        val calendar = Calendar.getInstance()
        settingTime?.let {
            val timeZone = TimeZone.getTimeZone(it.name)
            calendar.timeZone = timeZone
        }
        return calendar
    }

    /**
     * Returns an empty context when the single element carries key, otherwise the element itself.
     */
    fun minusKey(context: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
        if (context.key == key) EmptyCoroutineContext else context

    /**
     * Folds each element of other onto context, first removing any element with the same key so
     * that the later one replaces it. A Job element plus a context holding another Job gives a
     * result holding only the second. An empty other returns context unchanged.
     */
    fun plus(context: CoroutineContext.Element, other: CoroutineContext): CoroutineContext {
        if (other === EmptyCoroutineContext) return context
        return other.fold(context as CoroutineContext) { acc, element ->
            acc.minusKey(element.key) + element
        }
    }

    // Geocentric lunar position from a truncated series, rotated by the obliquity matrix.
    fun computeMoonPosition(jd: JulianDate): Vector3 {
        // t is jd.centuries(). eps is a base angle in degrees minus a cubic in t given in
        // arcseconds, hence the division by 3600. The π / 180 factor then turns degrees into
        // radians.
        val t = jd.centuries()
        val eps = (23.43929111 - ((0.00059 - 0.001813 * t) * t + 46.815) * t / 3600.0) * 0.017453292519943295
        val se = sin(eps)
        val ce = cos(eps)
        // The matrix is built from eps's sine and cosine and then inverted; its at(i, j) entries
        // turn mvec into the returned coordinates.
        val eqToEcl = RotationMatrix(1.0, 0.0, ce, se, 0.0, -se, ce).inverse()

        val tm = jd.centuries()
        val fullCircle = 2 * PI
        // Each argument is a fraction of a revolution, rate times t plus an offset, reduced modulo
        // 1 and scaled by 2π into radians. ll stays in revolutions until the longitude is
        // assembled. Kotlin's % keeps the sign, so a negative t can give negative fractions, which
        // sin and cos accept.
        val ll = (1336.855225 * tm + 0.606433) % 1.0
        val lp2 = (1325.55241 * tm + 0.374897) % 1.0 * fullCircle
        val ls2 = (99.997361 * tm + 0.993133) % 1.0 * fullCircle
        val d2 = (1236.853086 * tm + 0.827361) % 1.0 * fullCircle
        val f2 = (tm * 1342.227825 + 0.259086) % 1.0 * fullCircle
        val twoD = d2 * 2.0
        val twoLp = lp2 * 2.0
        val twoF = 2.0 * f2

        // These periodic terms are in arcseconds and add up into lonVar and then lon, the
        // longitude correction.
        var lonVar = sin(lp2) * 22640.0 - sin(lp2 - twoD) * 4586.0
        lonVar = sin(twoD) * 2370.0 + lonVar
        lonVar = sin(twoLp) * 769.0 + lonVar - sin(ls2) * 668.0 - sin(twoF) * 412.0 - sin(twoLp - twoD) * 212.0
        lonVar -= sin(lp2 + ls2 - twoD) * 206.0
        lonVar = sin(lp2 + twoD) * 192.0 + lonVar - sin(ls2 - twoD) * 165.0 - sin(d2) * 125.0 -
                sin(lp2 + ls2) * 110.0
        val lon = sin(lp2 - ls2) * 148.0 + lonVar - sin(twoF - twoD) * 55.0
        // latArg adds more arcsecond terms to lon, converts them to radians by dividing by
        // 206264.806…, the arcseconds in one radian, and adds f2.
        val latArg = (sin(ls2) * 541.0 + (sin(twoF) * 412.0 + lon)) / 206264.80624709636 + f2

        val fd = f2 - twoD
        var latVar = sin(fd) * -526.0
        latVar = sin(lp2 + fd) * 44.0 + latVar
        latVar = latVar - sin(-lp2 + fd) * 31.0 - sin(ls2 + fd) * 23.0
        latVar = sin(-ls2 + fd) * 11.0 + latVar - sin(-twoLp + f2) * 25.0
        latVar = sin(-lp2 + f2) * 21.0 + latVar

        // Dividing lon by 1,296,000, the arcseconds in a full turn, gives revolutions to add to
        // ll; a correction of 648,000 arcseconds adds half a turn.
        val longRad = (lon / 1.296E6 + ll) % 1.0 * fullCircle
        val latRad = (sin(latArg) * 18520.0 + latVar) / 206264.80624709636

        // dist is a constant minus four cosine terms in the same arguments, and it scales the
        // direction given by longRad and latRad.
        val dist = 385000.5584 - cos(lp2) * 20905.355 - cos(twoD - lp2) * 3699.1109 -
                cos(twoD) * 2955.9676 - cos(twoLp) * 569.9251

        // mvec converts longitude, latitude and dist from spherical to Cartesian form, and the
        // loop below multiplies it by the matrix row by row.
        val cosb = cos(latRad)
        val mvec = doubleArrayOf(
            cos(longRad) * dist * cosb,
            sin(longRad) * dist * cosb,
            sin(latRad) * dist
        )
        val earth2moon = DoubleArray(3)
        for (i in 0 until 3) {
            var sum = 0.0
            for (j in 0 until 3) {
                sum += eqToEcl.at(i, j) * mvec[j]
            }
            earth2moon[i] = sum
        }
        return Vector3(earth2moon[0], earth2moon[1], earth2moon[2])
    }

    /**
     * Reads the whole asset into a buffer sized by available(), in one read call, and decodes it
     * as UTF-8. An IOException from opening or reading returns an empty string.
     */
    fun readAsset(context: Context, fileName: String): String {
        return try {
            val inputStream: InputStream = context.assets.open(fileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * Collects every widget id registered for RecentOrdersWidgetReceiver and broadcasts
     * ACTION_APPWIDGET_UPDATE with those ids directly to that receiver, so it handles an update
     * for all of them. With no widgets placed, the id array is empty.
     */
    @JvmStatic
    fun sendWidgetUpdate(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, RecentOrdersWidgetReceiver::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

        val updateIntent = Intent(context, RecentOrdersWidgetReceiver::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)

        context.sendBroadcast(updateIntent)
    }

    /**
     * Looks up the id, seq, from and to columns once, then steps through every row into
     * ForeignKeyRow values. id and seq are read as longs and narrowed to Int, and the list comes
     * back in ForeignKeyRow's natural order.
     */
    fun readRows(c: SQLiteStatement): List<ForeignKeyRow> {
        val colId = WidgetDrawing.getColumnIndex(c, "id")
        val colSeq = WidgetDrawing.getColumnIndex(c, "seq")
        val colFrom = WidgetDrawing.getColumnIndex(c, "from")
        val colTo = WidgetDrawing.getColumnIndex(c, "to")
        return (buildList<ForeignKeyRow> {
            while (c.step()) {
                val id = c.getLong(colId).toInt()
                val seq = c.getLong(colSeq).toInt()
                val from = c.getText(colFrom)
                val to = c.getText(colTo)
                add(
                    ForeignKeyRow(
                        id,
                        seq,
                        from,
                        to,
                    ),
                )
            }
        }).sorted()
    }

    /**
     * Copies the touch position, progress and swipe edge one for one into the compat type.
     */
    fun toBackEventCompat(backEvent: BackEvent): BackEventCompat {
        return BackEventCompat(
            backEvent.touchX,
            backEvent.touchY,
            backEvent.progress,
            backEvent.swipeEdge,
        )
    }

    fun readIndexInfo(db: SQLiteConnection, indexName: String, isUnique: Boolean): Index? =
        db.prepare("PRAGMA index_xinfo(`$indexName`)").use { c ->
            val colSeqnoKey = WidgetDrawing.getColumnIndex(c, "seqno")
            // cid == -1 for rowid
            val colCid = WidgetDrawing.getColumnIndex(c, "cid")
            val colName = WidgetDrawing.getColumnIndex(c, "name")
            val colDesc = WidgetDrawing.getColumnIndex(c, "desc")
            if (colSeqnoKey == -1 || colCid == -1 || colName == -1 || colDesc == -1) null
            else {
                val columnNames = LinkedHashMap<Int, String>()
                val orders = LinkedHashMap<Int, String>()
                while (c.step()) {
                    // Rows with a negative cid are skipped, so only named table columns enter the
                    // index.
                    if (c.getLong(colCid).toInt() < 0) continue
                    val seqno = c.getLong(colSeqnoKey).toInt()
                    val name = c.getText(colName)
                    // A desc value above zero marks a descending column; anything else counts as
                    // ASC.
                    val order = if ((c.getLong(colDesc) > 0)) "DESC" else "ASC"
                    columnNames[seqno] = name
                    orders[seqno] = order
                }
                // Both maps are keyed by seqno and sorted by key, so column names and orders
                // follow index position whatever order the rows arrive in. Rows with seqno 2, 0, 1
                // give the names for 0, 1, 2.
                Index(
                    indexName,
                    isUnique,
                    columnNames.entries.sortedWith(compareBy<Map.Entry<Int, String>> { it.key }).map(Map.Entry<Int, String>::value).toList(),
                    orders.entries.sortedWith(compareBy<Map.Entry<Int, String>> { it.key }).map(Map.Entry<Int, String>::value).toList(),
                )
            }
        }

    /**
     * Reads an int flag first: zero means null, and any other value makes the creator read the
     * object. The writer must have written the matching flag before the value.
     */
    inline fun <T : Parcelable?> readParcelableValue(parcel: Parcel, creator: Parcelable.Creator<T?>): T? =
        if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

    /**
     * Runs `block` on a blocking coroutine after clearing the thread's interrupted flag.
     */
    fun <T> runWithContext(block: suspend CoroutineScope.() -> T): T {
        // Thread.interrupted() clears a pending interrupt and discards it. On an already
        // interrupted thread, runBlocking would otherwise cancel the block and throw
        // InterruptedException.
        Thread.interrupted()
        return runBlocking(EmptyCoroutineContext) { block() }
    }

    /**
     * From API 30 upward the flag goes to WindowCompat.setDecorFitsSystemWindows. Older versions
     * edit the deprecated system UI flags directly: true clears LAYOUT_STABLE,
     * LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN, false sets all three, and other flags are
     * kept.
     */
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, isLight: Boolean) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> WindowCompat.setDecorFitsSystemWindows(window, isLight)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WindowCompat.setDecorFitsSystemWindows(window, isLight)
            else -> {
                @Suppress("DEPRECATION")
                val decorView = window.decorView
                val flags = decorView.systemUiVisibility
                decorView.systemUiVisibility = if (isLight) {
                    flags and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
                } else {
                    flags or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                }
            }
        }
    }

    /**
     * Creates an AdError for IronSource mediation with custom error message.
     */
    fun createIronSourceAdError(code: Int, message: String): AdError {
        // The third argument is the error's domain string, the same one validateAdParams uses.
        return AdError(
            code,
            message,
            "com.google.ads.mediation.ironsource")
    }

    /**
     * Throws a NullPointerException naming which side of the entry is null, checking the key
     * first; when both are present it does nothing.
     */
    fun checkNonNullEntry(key: Any?, value: Any?) = when {
        key == null ->
            throw NullPointerException("null key in entry: null=$value")
        value == null ->
            throw NullPointerException("null value in entry: $key=null")
        else -> {
        }
    }

// The location permission check, the widget update
// flow, and the ad, closeable, path, database and background helpers.

    private const val WIDGET_IMAGE_MAX_DIMENSION = 128

    @JvmField
    var BORDER_RATIO = 0.035f

    // ============================================================
    // Location permission helper
    // ============================================================

    fun hasLocationPermission(context: Context): Boolean {
        // Either coarse or fine is enough, as PermissionResultCallback kind 0 accepts either.
        val permissions = arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // any returns true as soon as one of the two permissions is granted, and false when
        // neither is.
        return permissions.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    // ============================================================
    // Draw + update widget
    // ============================================================

    suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        repository: MultiTypeHandler,
        listItem: List<*>?,
        appSetting: ItemMonitor,
        weatherModel: WeatherModel?,
        item: ItemSettingWeather?
    ) {
        // Looks up the launcher entity for appWidgetId, then the widget data by that entity's
        // appWidgetId. If either lookup returns null, bitmap stays null and a tap sends the user
        // to configuration.
        val entityWidgetLauncher = repository.widgetDao.getEntityWidgetLauncher(appWidgetId)
        var type = 0
        var extra: String? = null
        val bitmap = entityWidgetLauncher?.let { e ->
            repository.widgetDao.getDataAppWidget(e.appWidgetId)?.let { dataAppWidget ->
                type = dataAppWidget.type
                // type and the JSON are stored outside the lambda for the contact check after
                // rendering.
                extra = dataAppWidget.json
                // The render width is the screen width in pixels, with a minimum of 500;
                // renderItemBitmap still caps it at 900. isAccessibility false reaches drawWidget
                // as isHighContrast false.
                val size = if (context.resources.displayMetrics.widthPixels > 500) context.resources.displayMetrics.widthPixels else 500
                renderItemBitmap(context, dataAppWidget, size, listItem, appSetting, weatherModel, item, isAccessibility = false)
            }
        }
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_widget)

        var intent: Intent? = null
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.im_widget, bitmap)
            // Nếu type là contact (8)
            if (type == 8) {
                // For contact widgets the JSON is decoded again as ItemContact. A parse failure
                // gives null, and the tap then opens the main screen.
                val contact = try {
                    Gson().fromJson<ItemContact>(extra, object : TypeToken<ItemContact>() {}.type)
                } catch (_: Exception) {
                    null
                }
                if (contact != null) {
                    // A single contact with a non-empty id opens that contact's entry through
                    // ACTION_VIEW on its content URI; an empty or missing id leaves intent null.
                    // Widgets with several contacts open ActivityContactPreview with the widget id
                    // under data_intent.
                    if (contact.multi == 0) {
                        val uri = contact.contact1?.id?.takeIf { it.isNotEmpty() }?.let {
                            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, it.toLong())
                        }
                        intent = uri?.let { Intent(Intent.ACTION_VIEW).apply { data = it } }
                    } else {
                        intent = Intent(context, ActivityContactPreview::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("data_intent", entityWidgetLauncher?.appWidgetId)
                        }
                    }
                }
            }
            // A rendered widget that got no contact intent opens MainActivity.
            if (intent == null) {
                intent = Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
        } else {
            // Widget trống / lỗi → placeholder, bấm vào để cấu hình
            remoteViews.setImageViewResource(R.id.im_widget, R.drawable.im_empty_widget)
            // The configuration screen receives the widget id as EXTRA_APPWIDGET_ID and
            // data_intent set to true.
            intent = Intent(context, ConfigWidgetActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtras(Bundle().apply { putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId) })
                putExtra("data_intent", true)
            }
        }
        // The request code is appWidgetId, so each widget keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one, and FLAG_IMMUTABLE is
        // required from API 31.
        val pending = PendingIntent.getActivity(
            context, appWidgetId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.im_widget, pending)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        // The bitmap is recycled once updateAppWidget returns, so nothing may use it afterward.
        bitmap?.recycle()
    }

    // Closes the closeable; a failure while closing is attached to the given cause, if any.
    fun closeWithCause(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            // With no cause, an exception from close reaches the caller. With a cause, it is added
            // to that cause as suppressed, and the caller's original failure stays the primary
            // one.
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /**
     * The Activity check comes first, so a null or non-Activity context returns code 102 even when
     * the instance ID is missing. A null or empty ID then returns 101, and when both checks pass
     * the result is null.
     */
    fun validateAdParams(context: Context?, instanceId: String?): AdError? {
        if (context !is Activity) {
            return AdError(
                102,
                "IronSource requires an Activity context to load ads.",
                "com.google.ads.mediation.ironsource"
            )
        }
        if (TextUtils.isEmpty(instanceId)) {
            return AdError(101, "Missing or invalid instance ID.", "com.google.ads.mediation.ironsource")
        }
        return null
    }

    /**
     * Returns a new array of length size holding the first min(size, floats.size) values, with
     * zeros past the end of the source. For a 5-value source, size 3 keeps three values and size 7
     * keeps five plus two zeros. A negative size calls BillingLogger.fail() and returns null.
     */
    fun truncateFloats(floats: FloatArray, size: Int): FloatArray? {
        if (size < 0) {
            BillingLogger.fail()
            return null
        }
        if (floats.size < 0) {
            throw ArrayIndexOutOfBoundsException()
        }
        val result = FloatArray(size)
        System.arraycopy(floats, 0, result, 0, minOf(size, floats.size))
        return result
    }

    /**
     * Splits SVG path data into PathDataNode values, one per command letter together with its
     * numbers. A number that fails to parse makes the whole result null, and an empty string gives
     * an empty array.
     */
    fun parsePathData(pathData: String): Array<PathDataNode>? {
        val segments = ArrayList<PathDataNode>()
        var start = 0
        var end = 1
        while (end < pathData.length) {
            // Move to the next command letter; 'e' and 'E' belong to numbers
            while (end < pathData.length) {
                val c = pathData[end]
                // The product is zero or negative only for codes 65 to 90 or 97 to 122, the ASCII
                // letters. For 'M', (77 − 90) × (77 − 65) = −156, so it is a letter; for '5', (53
                // − 90) × (53 − 65) = 444, so it is not.
                if (((c.code - 90) * (c.code - 65) <= 0 || (c.code - 122) * (c.code - 97) <= 0) && c != 'e' && c != 'E') {
                    break
                }
                end++
            }
            // A segment runs from one command letter up to the next and is trimmed of spaces and
            // control characters; empty segments are skipped.
            val segment = pathData.substring(start, end).trim { it <= ' ' }
            if (segment.isNotEmpty()) {
                val values = if (segment[0] != 'z' && segment[0] != 'Z') {
                    try {
                        // The buffer is sized to the segment length, an upper bound on how many
                        // numbers it can hold, and truncateFloats cuts it to count.
                        val floats = FloatArray(segment.length)
                        val length = segment.length
                        var count = 0
                        // Scanning starts at 1 to skip the command letter.
                        var position = 1
                        while (position < length) {
                            var isExponent = false
                            var secondDot = false
                            var foundSeparator = false
                            var endWithNegOrDot = false
                            var numberEnd = position
                            // A number ends at a space or comma, at a minus that is neither its
                            // first character nor after an exponent, or at a second dot. After a
                            // minus or second dot the next number starts on that character:
                            // "l5.6-5.62" gives 5.6 and −5.62, "0.5.3" gives 0.5 and .3, and
                            // "1e-5" stays one number.
                            while (numberEnd < segment.length) {
                                val prevExponent = isExponent
                                isExponent = false
                                when (segment[numberEnd]) {
                                    ' ', ',' -> foundSeparator = true
                                    '-' -> if (numberEnd != position && !prevExponent) {
                                        foundSeparator = true
                                        endWithNegOrDot = true
                                    }
                                    '.' -> if (!secondDot) {
                                        secondDot = true
                                    } else {
                                        foundSeparator = true
                                        endWithNegOrDot = true
                                    }
                                    'E', 'e' -> isExponent = true
                                }
                                if (foundSeparator) {
                                    break
                                }
                                numberEnd++
                            }
                            if (position < numberEnd) {
                                floats[count] = segment.substring(position, numberEnd).toFloat()
                                count++
                            }
                            // After a space or comma the separator is skipped; after a minus or a
                            // dot the scan restarts on that character.
                            position = if (endWithNegOrDot) numberEnd else numberEnd + 1
                        }
                        truncateFloats(floats, count)
                    } catch (e: NumberFormatException) {
                        // A malformed number logs its segment and returns null for the whole path,
                        // not just for that segment.
                        PathLogger.logError("error in parsing \"$segment\"", e)
                        return null
                    }
                } else {
                    // z and Z close the subpath and take no numbers.
                    FloatArray(0)
                }
                segments.add(pathDataNode(segment[0], values))
            }
            start = end
            end++
        }
        // The outer loop stops once end reaches the length, which leaves a final single-character
        // command unprocessed, so it is added here. For "M1 2Z" the loop emits M with 1 and 2 and
        // stops with start on the Z, which this adds with no values.
        if (end - start == 1 && start < pathData.length) {
            segments.add(pathDataNode(pathData[start], FloatArray(0)))
        }
        return segments.toTypedArray()
    }

    /**
     * Builds a Path from the parsed nodes. When parsing returned null, !! throws a
     * NullPointerException; the RuntimeException handler logs it like any conversion failure and
     * returns null.
     */
    fun createPath(pathData: String): Path? {
        val path = Path()
        val segments = parsePathData(pathData)
        return try {
            PathDataNode.nodesToPath(segments!!, path)
            path
        } catch (e: RuntimeException) {
            PathLogger.logError("Error in parsing $pathData", e)
            null
        }
    }

    /**
     * A null or empty name and the reserved ":memory:" name go to BillingLogger.failWith, and only
     * other names reach Room.databaseBuilder. If failWith returns, the result is null.
     */
    @JvmStatic
    fun buildDatabase(context: Context, klass: Class<*>, name: String?): DatabaseBuilder? {
        if (name.isNullOrEmpty()) {
            BillingLogger.failWith("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        } else if (name != ":memory:") {
            return Room.databaseBuilder(context, klass as Class<RoomDatabase>, name)
        } else {
            BillingLogger.failWith("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        return null
    }

    /**
     * Fills the canvas with the item's background at alphaBg opacity and does nothing when alphaBg
     * is 0 or less. With no image, weather data gives a weather gradient; otherwise colorsBg runs
     * along the direction chosen by angle. With an image, the plain or blurred bitmap is
     * centre-cropped over the canvas. Paint alpha is reset to 255 on every path.
     */
    fun drawBackground(context: Context, canvas: Canvas, p: Paint, item: BaseItem, weatherModel: WeatherModel?) {
        val width = canvas.width
        val height = canvas.height
        if (item.alphaBg > 0f) {
            val background = item.background
            var bitmap: Bitmap? = null
            if (background.isNullOrEmpty()) {
                if (weatherModel != null) {
                    val listWeatherColor = WidgetDrawing.getGradientForTime(weatherModel)
                    // The weather gradient runs from a third of the way across the top edge to the
                    // bottom-right corner.
                    p.shader = LinearGradient(width / 3f, 0f, width.toFloat(), height.toFloat(), listWeatherColor.toIntArray(), null, Shader.TileMode.CLAMP)
                    // alphaBg maps 0 to 1 onto 0 to 255 and is capped: 0.5 gives 127, and any
                    // value above 1 stays at 255.
                    p.alpha = (item.alphaBg * 255).toInt().coerceAtMost(255)
                    canvas.drawPaint(p)
                    p.shader = null
                } else {
                    val listColor = com.bumptech.glide.f_2.e0(item.colorsBg)
                    val right = width.toFloat()
                    val bottom = height.toFloat()
                    // angle picks where the gradient starts and ends: 0 top to bottom, 1 top-right
                    // to bottom-left, 2 right to left, 3 bottom-right to top-left, 4 bottom to
                    // top, 5 bottom-left to top-right, 6 left to right, and any other value
                    // top-left to bottom-right.
                    p.shader = when (item.angle) {
                        0 -> LinearGradient(0f, 0f, 0f, bottom, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        1 -> LinearGradient(right, 0f, 0f, bottom, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        2 -> LinearGradient(right, 0f, 0f, 0f, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        3 -> LinearGradient(right, bottom, 0f, 0f, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        4 -> LinearGradient(0f, bottom, 0f, 0f, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        5 -> LinearGradient(0f, bottom, right, 0f, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        6 -> LinearGradient(0f, 0f, right, 0f, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        else -> LinearGradient(0f, 0f, right, bottom, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                    }
                    p.alpha = (item.alphaBg * 255).toInt().coerceAtMost(255)
                    canvas.drawPaint(p)
                    p.shader = null
                }
            } else {
                try {
                    // A background that contains the package name is used as it is. Any other
                    // value is treated as a file key and gets a fixed remote URL prefix.
                    val uriImage = if (item.background!!.contains(context.packageName, false)) {
                        item.background!!
                    } else {
                        "https://dl.dropboxusercontent.com/scl/fi/${item.background!!}"
                    }
                    // submit().get() blocks the calling thread until the image is loaded. Any
                    // exception leaves bitmap null and the background undrawn.
                    bitmap = Glide.with(context.applicationContext).asBitmap().load(app.net.HostSetting.url(uriImage)).submit().get()
                } catch (e: Exception) {
                    // A failed load leaves the background undrawn
                }
                if (bitmap != null) {
                    // A non-zero blur goes through blurBitmap. When that returns a different
                    // bitmap, it is recycled after drawing, while the loaded bitmap is left alone.
                    val resizedBitmap = if (item.blur == 0) bitmap else WidgetHelper.blurBitmap(context, bitmap, item.blur.toFloat())
                    val bitmapWidth = resizedBitmap.width.toFloat()
                    val bitmapHeight = resizedBitmap.height.toFloat()
                    // The larger ratio makes the image cover the whole canvas, and the translation
                    // centres the overflow. A 100 × 100 bitmap on a 400 × 200 canvas scales by 4
                    // to 400 × 400 and shifts up by 100.
                    val scale = maxOf(width / bitmapWidth, height / bitmapHeight)
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    matrix.postTranslate((width - (bitmapWidth * scale)) / 2f, (height - (bitmapHeight * scale)) / 2f)
                    // Setting flags replaces all of them. FILTER_BITMAP smooths the scaled bitmap,
                    // and afterward only ANTI_ALIAS is restored for the text that follows.
                    p.flags = Paint.FILTER_BITMAP_FLAG
                    p.alpha = (item.alphaBg * 255).toInt().coerceAtMost(255)
                    canvas.drawBitmap(resizedBitmap, matrix, p)
                    p.flags = Paint.ANTI_ALIAS_FLAG
                    if (resizedBitmap != bitmap && !resizedBitmap.isRecycled) resizedBitmap.recycle()
                }
            }
        }
        p.alpha = 255
    }


        /**
         * Picks a renderer from savedWidget.type, then from the style stored in the widget's
         * JSON. The same Paint is shared by every branch and the overlay, so stroke cap, join,
         * color and alpha set here stay on it for the callees.
         */
        @JvmStatic
        suspend fun drawWidget(
            context: Context,
            savedWidget: SavedWidget,
            canvas: Canvas,
            paint: Paint,
            allEvents: List<*>?,
            monitor: ItemMonitor,
            localWidget: ItemSettingWeather,
            model: WeatherModel,
            isHighContrast: Boolean,
            showProOverlay: Boolean
        ) {
            // Each type decodes savedWidget.json with its own type adapter and falls back to a
            // default object when parsing fails or gives null, so a corrupt entry still draws
            // something. Unknown types and styles draw nothing but can still get the overlay.
            val type = savedWidget.type
            when (type) {
                1 -> {
                    // --- WEATHER ---
                    val weatherItem: ItemWeather = try {
                        Gson().fromJson<ItemWeather>(savedWidget.json, WeatherTypeAdapter().type) ?: ItemWeather()
                    } catch (e: Exception) {
                        ItemWeather()
                    }
                    val width = canvas.width
                    val height = canvas.height
                    DefaultItems.drawWeather(context, canvas, paint, width, height, weatherItem, model, localWidget)
                }
                2 -> {
                    // --- CLOCK ---
                    val clock: ItemClock = try {
                        Gson().fromJson<ItemClock>(savedWidget.json, ClockTypeAdapter().type) ?: ItemClock()
                    } catch (e: Exception) {
                        ItemClock()
                    }
                    when (clock.style) {
                        0 -> drawTopBandClock(context, canvas, paint, clock, localWidget)
                        1 -> drawCenterTimeClock(context, canvas, paint, clock, localWidget)
                        2 -> drawTimeAndDate(context, canvas, paint, clock, localWidget)
                        // Styles 3 to 8 share one analog face: a circle of radius 43.8% of the
                        // width, the clock path fitted into a square inset 13.8%, and tick marks.
                        // For a 500-wide canvas the radius is 219, left is 31 and right is 469.
                        3, 4, 5, 6, 7, 8 -> {
                            val width2 = canvas.width.toFloat()
                            val height2 = canvas.height.toFloat()

                            val f11 = 0.876f

                            val f12 = 2f
                            val calendarCity1 = createCalendar(clock.city1)
                            val radius = (width2 * f11) / f12

                            val left = (width2 - f11 * width2) / f12

                            val isDaytime = isDaytime(clock.city1, model, calendarCity1)

                            paint.setColor(if (isDaytime) Color.WHITE else Color.parseColor("#333333"))
                            canvas.drawCircle(width2 / f12, height2 / f12, radius, paint)

                            val pathData = clock.pathClock
                            if (pathData != null && !pathData.isEmpty()) {
                                paint.setColor(if (isDaytime) Color.BLACK else Color.WHITE)
                                val f15 = 0.138f * width2

                                val pathRect = RectF(
                                    f15,
                                    f15,
                                    width2 - f15,
                                    height2 - f15
                                )
                                val fittedPath = RenderUtils.fitPathToRect(pathData, pathRect)
                                canvas.drawPath(fittedPath, paint)
                            }
                            val right = width2 - left

                            val city = clock.city1
                            // left serves as both x and y for the hands, while the circle is
                            // centred on half the height, so hands and face line up on a square
                            // canvas.
                            drawAnalogClock(context, canvas, paint, calendarCity1, isDaytime, clock, left, left, right, true, city)
                        }
                        // Style 9 is the same face with the path inset 8.2% instead of 13.8% and
                        // no tick marks.
                        9 -> {
                            val width3 = canvas.width.toFloat()
                            val height3 = canvas.height.toFloat()

                            val f2 = 0.876f
                            val f11 = (f2 * width3) / 2f
                            val f13 = (width3 - f2 * width3) / 2f

                            val calendarCity1 = createCalendar(clock.city1)
                            val isDaytime = isDaytime(clock.city1, model, calendarCity1)

                            paint.setColor(if (isDaytime) Color.WHITE else Color.parseColor("#333333"))
                            canvas.drawCircle(width3 / 2f, height3 / 2f, f11, paint)

                            val pathData = clock.pathClock
                            if (pathData != null && !pathData.isEmpty()) {
                                paint.setColor(if (isDaytime) Color.BLACK else Color.WHITE)
                                val f14 = 0.082f * width3
                                val pathRect = RectF(
                                    f14,
                                    f14,
                                    width3 - f14,
                                    height3 - f14
                                )
                                val fittedPath = RenderUtils.fitPathToRect(pathData, pathRect)
                                canvas.drawPath(fittedPath, paint)
                            }
                            val right = width3 - f13
                            val city = clock.city1
                            drawAnalogClock(context, canvas, paint, calendarCity1, isDaytime, clock, f13, f13, right, false, city)
                        }
                        10 -> drawDateFooterClock(context, canvas, paint, clock, localWidget)
                        11 -> drawSideTimeClock(context, canvas, paint, clock, localWidget)
                        12 -> drawTimeBlock(context, canvas, paint, clock, localWidget)
                        13 -> drawDateBlock(context, canvas, paint, clock, localWidget)
                        // Style 14 draws the clock path at alpha 50 four times, rotated to 22.5,
                        // 67.5, 112.5 and 157.5 degrees about the centre, inside a square inset
                        // 18.6% of the width. It then draws the hands without tick marks.
                        // restoreToCount in finally undoes the rotations.
                        14 -> {
                            val width4 = canvas.width.toFloat()
                            val height4 = canvas.height.toFloat()

                            val pathData = clock.pathClock
                            if (pathData != null && !pathData.isEmpty()) {
                                RenderUtils.createCanvasGradient(canvas, paint, clock, false)
                                paint.setAlpha(50)

                                val f5 = width4 * 0.186f

                                val pathRect1 = RectF(
                                    f5,
                                    f5,
                                    width4 - f5,
                                    height4 - f5
                                )
                                val path = RenderUtils.fitPathToRect(pathData, pathRect1)

                                val save = canvas.save()
                                try {
                                    // Four copies of the path around the centre, 45 degrees apart
                                    canvas.rotate(22.5f, width4 / 2f, height4 / 2f)
                                    for (i in 0..3) {
                                        canvas.drawPath(path, paint)
                                        canvas.rotate(45f, width4 / 2f, height4 / 2f)
                                    }
                                } finally {
                                    canvas.restoreToCount(save)
                                }
                            }

                            val f17 = (width4 - width4 * 0.876f) / 2
                            val calendarCity1 = createCalendar(clock.city1)
                            val isDaytime = isDaytime(clock.city1, model, calendarCity1)
                            val city = clock.city1
                            drawAnalogClock(context, canvas, paint, calendarCity1, isDaytime, clock, f17, f17, width4 - f17, false, city)
                        }
                        15 -> drawWeatherDateBlock(context, canvas, paint, clock, model, localWidget)
                        16 -> drawItems(context, canvas, paint, clock, model)
                        17 -> drawSplitDate(context, canvas, paint, clock, localWidget)
                        18 -> drawWeatherLayout(context, canvas, paint, clock, model, localWidget)
                        19 -> drawDayLayout(context, canvas, paint, clock, localWidget)

                        20 -> drawTimeWithAmPm(context, canvas, paint, clock, localWidget)
                        21 -> drawMonthDayLayout(context, canvas, paint, clock, localWidget)
                        22 -> drawWeekdayDateLayout(context, canvas, paint, clock, localWidget)
                        23 -> drawCompactLayout(context, canvas, paint, clock, localWidget)
                        24 -> drawBigClockLayout(context, canvas, paint, clock, localWidget)
                        25 -> drawGradientLayout(context, canvas, paint, clock, localWidget)

                        26 -> drawTimeShowGrid(context, canvas, paint, clock, model)
                        27 -> drawDateAndTime(context, canvas, paint, clock, localWidget)
                        28 -> drawWeatherPanel(context, canvas, paint, clock, model, localWidget)
                        29 -> drawClockDatePanel(context, canvas, paint, clock, localWidget)
                        30 -> drawLargeClockPanel(context, canvas, paint, clock, localWidget)
                    }
                }
                3 -> {
                    // --- SPECS ---
                    val spec: ProgressConfig = try {
                        Gson().fromJson<ProgressConfig>(savedWidget.json, SpecTypeAdapter().type) ?: ProgressConfig()
                    } catch (e: Exception) {
                        ProgressConfig()
                    }
                    // Every spec style draws with round stroke caps, which stay set for the
                    // overlay and for later calls with this paint.
                    paint.setStrokeCap(Paint.Cap.ROUND)
                    when (spec.style) {
                        0 -> RenderUtils.drawDualCircleGauge(context, canvas, paint, spec, monitor)
                        1 -> RenderUtils.drawRamCircle(context, canvas, paint, spec, monitor)
                        2 -> RenderUtils.drawRamCircleLeft(context, canvas, paint, spec, monitor)
                        3 -> RenderUtils.drawRamCircleRight(context, canvas, paint, spec, monitor)
                        4 -> RenderUtils.drawCpuLine(context, canvas, paint, spec, monitor)
                        5 -> RenderUtils.drawRamArc(context, canvas, paint, spec, monitor)
                        6 -> RenderUtils.drawRamText(context, canvas, paint, spec, monitor)
                        7 -> RenderUtils.drawBatteryText(context, canvas, paint, spec, monitor)
                        8 -> RenderUtils.drawRamTextLeft(context, canvas, paint, spec, monitor)
                        9 -> RenderUtils.drawRamGauge(context, canvas, paint, spec, monitor)
                        10 -> RenderUtils.drawStorageBars(context, canvas, paint, spec, monitor)
                        11 -> RenderUtils.drawStorageBarsAlt(context, canvas, paint, spec, monitor)
                        12 -> RenderUtils.drawStorageBar(context, canvas, paint, spec, monitor)
                        13 -> RenderUtils.drawStorageCircle(context, canvas, paint, spec, monitor)
                        14 -> RenderUtils.drawBatteryCircle(context, canvas, paint, spec, monitor)
                        // Styles 15 to 18 all use drawStorageSummary and differ only in the two
                        // fractions passed.
                        15 -> RenderUtils.drawStorageSummary(context, canvas, paint, spec, monitor, 0.036f, 0.018f)
                        16 -> RenderUtils.drawStorageSummary(context, canvas, paint, spec, monitor, 0.015f, 0.005f)
                        17 -> RenderUtils.drawStorageSummary(context, canvas, paint, spec, monitor, 0.015f, 0.01f)
                        18 -> RenderUtils.drawStorageSummary(context, canvas, paint, spec, monitor, 0.015f, 0.02f)
                    }
                }
                4 -> {
                    // --- TEXT / GRID ---
                    val gridWidget: GradientLayout = try {
                        Gson().fromJson<GradientLayout>(savedWidget.json, TextTypeAdapter().type) ?: GradientLayout()
                    } catch (e: Exception) {
                        GradientLayout()
                    }
                    paint.setStrokeCap(Paint.Cap.ROUND)
                    when (gridWidget.style) {
                        0 -> WidgetDrawing.drawFullSizeGrid(context, canvas, paint, gridWidget, localWidget, Paint.Align.CENTER)
                        1 -> WidgetDrawing.drawFullSizeGrid(context, canvas, paint, gridWidget, localWidget, Paint.Align.LEFT)
                        2 -> WidgetDrawing.drawFullSizeGrid(context, canvas, paint, gridWidget, localWidget, Paint.Align.RIGHT)
                        3 -> WidgetDrawing.drawFullSizeGrid(context, canvas, paint, gridWidget, localWidget, Paint.Align.LEFT)
                        4 -> WidgetDrawing.drawDayCard(context, canvas, paint, gridWidget, localWidget)
                        5 -> WidgetDrawing.drawYearTile(context, canvas, paint, gridWidget, localWidget)
                        6 -> WidgetDrawing.drawRightIconTile(context, canvas, paint, gridWidget, localWidget)
                        7 -> {
                            // Styles 7 and 8 inset a square by 7% of the width on all four sides,
                            // vertical included, and draw the image and calendar grid in it. They
                            // differ in image resource and grid alignment. For width 400 the
                            // square runs from 28 to 372, 344 on a side.
                            val fW = canvas.width.toFloat()
                            val f5 = 0.07f * fW
                            val fTop = 0.07f * fW
                            val fRight = fW - 0.07f * fW
                            val fBot = fW - 0.07f * fW

                            val pathRect3 = RectF(f5, fTop, fRight, fBot)

                            WidgetDrawing.drawItemImage(context, canvas, paint, gridWidget, f5, fTop, fW - 0.07f * 2.0f * fW, R.drawable.ava_7)
                            WidgetDrawing.drawCalendarGridDefault(context, canvas, paint, pathRect3, gridWidget, Paint.Align.LEFT, localWidget)
                        }
                        8 -> {
                            val fW = canvas.width.toFloat()
                            val f5 = 0.07f * fW
                            val fTop = 0.07f * fW
                            val fRight = fW - 0.07f * fW
                            val fBot = fW - 0.07f * fW

                            val pathRect4 = RectF(f5, fTop, fRight, fBot)

                            WidgetDrawing.drawItemImage(context, canvas, paint, gridWidget, f5, fTop, fW - 0.07f * 2.0f * fW, R.drawable.ava_2)
                            WidgetDrawing.drawCalendarGridDefault(context, canvas, paint, pathRect4, gridWidget, Paint.Align.RIGHT, localWidget)
                        }
                        9 -> WidgetDrawing.drawCurrentWeather(context, canvas, paint, gridWidget, model, localWidget)
                        10 -> WidgetDrawing.drawPrecipitationGauge(context, canvas, paint, gridWidget, monitor, localWidget)
                        11 -> WidgetDrawing.drawTimeTile(context, canvas, paint, gridWidget, localWidget)
                        12 -> WidgetDrawing.drawDateTile(context, canvas, paint, gridWidget, localWidget)
                        13 -> WidgetDrawing.drawWeekdayDateTile(context, canvas, paint, gridWidget, localWidget)
                        14 -> WidgetDrawing.drawDayTile(context, canvas, paint, gridWidget)
                        // The agenda styles keep only the CalendarEvent entries of allEvents, and
                        // null becomes an empty list.
                        15 -> WidgetDrawing.drawEventAgenda(context, canvas, paint, gridWidget, allEvents.orEmpty().filterIsInstance<CalendarEvent>(), localWidget)
                        16 -> WidgetDrawing.drawEventAgendaSpaced(context, canvas, paint, gridWidget, allEvents.orEmpty().filterIsInstance<CalendarEvent>(), localWidget)
                        17 -> WidgetDrawing.drawWeatherSummary(context, canvas, paint, gridWidget, localWidget)
                        18 -> WidgetDrawing.drawDayNumberTile(context, canvas, paint, gridWidget)
                        19 -> WidgetDrawing.drawMonthTile(context, canvas, paint, gridWidget)
                        20 -> WidgetDrawing.drawWeatherBadge(context, canvas, paint, gridWidget, model, localWidget)
                    }
                }
                5 -> {
                    // --- PHOTO ---
                    val photoWidget: ItemPhoto = try {
                        Gson().fromJson<ItemPhoto>(savedWidget.json, PhotoTypeAdapter().type) ?: ItemPhoto()
                    } catch (e: Exception) {
                        ItemPhoto()
                    }
                    ResultSuspender.drawPhoto(context, canvas, paint, photoWidget, isHighContrast)
                }
                6 -> {
                    // --- NOTE ---
                    val noteWidget: ItemNote = try {
                        Gson().fromJson<ItemNote>(savedWidget.json, NoteTypeAdapter().type) ?: ItemNote()
                    } catch (e: Exception) {
                        ItemNote()
                    }
                    f_2.p(context, canvas, paint, noteWidget, savedWidget.time, isHighContrast)
                }
                7 -> {
                    // --- GRADIENT ---
                    val gradientWidget: GradientStyle = try {
                        Gson().fromJson<GradientStyle>(savedWidget.json, ImageTypeAdapter().type) ?: GradientStyle()
                    } catch (e: Exception) {
                        GradientStyle()
                    }
                    // The gradient-type styles set both stroke caps and joins to round before
                    // drawing.
                    paint.setStrokeCap(Paint.Cap.ROUND)
                    paint.setStrokeJoin(Paint.Join.ROUND)
                    when (gradientWidget.style) {
                        0 -> DefaultItems.drawCircleStyle(context, canvas, paint, gradientWidget, monitor)
                        1 -> DefaultItems.drawRingStyle(context, canvas, paint, gradientWidget, monitor)
                        2 -> DefaultItems.drawBarStyle(context, canvas, paint, gradientWidget, monitor)
                        3 -> DefaultItems.drawArcStyle(context, canvas, paint, gradientWidget, monitor)
                        4 -> DefaultItems.drawLineStyle(context, canvas, paint, gradientWidget, monitor)
                        5 -> {
                            DefaultItems.drawGaugeStyle(context, canvas, paint, gradientWidget, monitor, false)
                        }
                        6 -> {
                            DefaultItems.drawGaugeStyle(context, canvas, paint, gradientWidget, monitor, true)
                        }
                        7 -> DefaultItems.drawPanelStyle(context, canvas, paint, gradientWidget, monitor)
                        // Styles 8 and 9 both go to drawWeatherStyle.
                        8, 9 -> DefaultItems.drawWeatherStyle(context, canvas, paint, gradientWidget, monitor, localWidget)
                        10 -> DefaultItems.drawColumnStyle(context, canvas, paint, gradientWidget, monitor)
                        11 -> DefaultItems.drawGridStyle(context, canvas, paint, gradientWidget, monitor)
                        12 -> DefaultItems.drawWeatherCardStyle(context, canvas, paint, gradientWidget, monitor, localWidget)
                        13 -> DefaultItems.drawForecastStyle(context, canvas, paint, gradientWidget, monitor, model, localWidget)
                        14 -> DefaultItems.drawForecastRowStyle(context, canvas, paint, gradientWidget, monitor, model, localWidget)
                        15 -> DefaultItems.drawForecastGridStyle(context, canvas, paint, gradientWidget, monitor, model, localWidget)
                    }
                }
                8 -> {
                    // --- CONTACT ---
                    val contactWidget: ItemContact = try {
                        Gson().fromJson<ItemContact>(savedWidget.json, ContactTypeAdapter().type) ?: ItemContact()
                    } catch (e: Exception) {
                        ItemContact()
                    }
                    when (contactWidget.style) {
                        0 -> c_2.l(context, canvas, paint, contactWidget)
                        1 -> c_2.m(context, canvas, paint, contactWidget)
                        2 -> c_2.n(context, canvas, paint, contactWidget)
                        3 -> c_2.o(context, canvas, paint, contactWidget)
                        4 -> c_2.p(context, canvas, paint, contactWidget)
                        5 -> c_2.q(context, canvas, paint, contactWidget)
                        6 -> c_2.r(context, canvas, paint, contactWidget)
                        7 -> c_2.s(context, canvas, paint, contactWidget)
                        8 -> c_2.t(context, canvas, paint, contactWidget)
                    }
                }
                9 -> {
                    // --- COUNTDOWN ---
                    val countdownWidget: ItemCountdown = try {
                        Gson().fromJson<ItemCountdown>(savedWidget.json, CountdownTypeAdapter().type) ?: ItemCountdown()
                    } catch (e: Exception) {
                        ItemCountdown()
                    }
                    d_2.n(context, canvas, paint, countdownWidget, isHighContrast)
                }
                10 -> {
                    // --- DAY COUNTER ---
                    val daycounterWidget: ItemDayCounter = try {
                        Gson().fromJson<ItemDayCounter>(savedWidget.json, DayCounterTypeAdapter().type) ?: ItemDayCounter()
                    } catch (e: Exception) {
                        ItemDayCounter()
                    }
                    e_2.g(context, canvas, paint, daycounterWidget, isHighContrast)
                }
            }

            // --- PRO LOCKED OVERLAY ---
            if (!e_2.e(context) && savedWidget.premium == 1 && showProOverlay) {
                // Darker overlay
                canvas.drawColor(Color.parseColor("#7a000000"))

                // Text setup
                paint.setColor(Color.WHITE)
                // The overlay appears only when e_2.e(context) is false, the saved widget has
                // premium 1 and showProOverlay is true. Shader, path effect, mask filter,
                // typeface, style and alignment are reset because the branch above may have left
                // any of them on the shared paint.
                paint.setShader(null)
                paint.setPathEffect(null)
                paint.setMaskFilter(null)
                paint.setTypeface(null) // Default typeface
                paint.setStyle(Paint.Style.FILL)
                paint.setTextAlign(Paint.Align.LEFT)

                // Font size: 6% of width
                paint.setTextSize(canvas.width * 0.06f)

                val cw = canvas.width
                val ch = canvas.height

                // Padding logic
                val pad = (cw * 5) / 100
                // pad is 5% of the width by integer division and applies on both axes. A 300 × 200
                // canvas gets 15 pixels all round, so the text box is 270 × 170.
                val rect = Rect(pad, pad, cw - pad, ch - pad)

                val text = context.getString(R.string.update_pro_to_remove)

                WidgetHelper.drawWrappedText(canvas, text, rect, paint, Gravity.CENTER)
            }
        }


    /**
     * Draws optional minute ticks, the city's alpha3 code and offset label, and the minute and
     * hour hands for calendar, inside the square that runs from x to w and starts at y. w is a
     * right edge, not a width. isNight true gives black ticks and a black minute hand; the hour
     * hand and centre dot take f_2.J of the item's color1.
     */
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
        // For x 31 and w 469, safeW is 438 and the radius 219, so the centre is at 250 across and
        // y + 219 down. handRadius is 0.81 × safeW, or 354.78.
        val safeW = w - x
        val safeR = safeW / 2
        val cx = x + safeR
        val cy = y + safeR
        val handRadius = safeW - (safeW * 0.1f) * 1.9f
        paint.shader = null
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = if (isNight) Color.BLACK else Color.WHITE

        // Sixty ticks are drawn, each followed by a 6-degree turn about the centre with no save.
        // Since 60 × 6 is a full turn, the canvas ends where it began. Every fifth tick is at full
        // alpha and the rest at 60.
        if (drawTickMarks) {
            paint.strokeWidth = (safeW * 0.14f) / 10
            for (minute in 0 until 60) {
                if (minute % 5 != 0) paint.alpha = 60 else paint.alpha = 255
                canvas.drawLine(cx, y + safeW * 0.026f, cx, y + safeW * 0.054f, paint)
                canvas.rotate(6f, cx, cy)
            }
        }

        // The alpha3 code sits a third of the way down the square and the offset label at 6.5 / 9
        // of it, both with text size safeW / 9.5.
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
        // For 3:30 hourAngle is (180 + 30) / 2 = 105; for 15:30 it is 465, a full turn plus 105.
        // At 15 minutes 30 seconds, minAngle is (900000 + 30000) / 10000 = 93.
        val hourAngle = (hour * 60f + minute) / 2

        paint.alpha = 240
        // The hands cast a shadow of radius 2.6% of safeW with no offset.
        paint.setShadowLayer(safeW * 0.026f, 0f, 0f, Color.parseColor("#30000000"))

        val fontHand = 100f
        val handWidth = 2.3f * safeW / fontHand
        val endY = cy - 8.5f * safeW / fontHand

        // The minute hand is a thin stem to endY, 8.5% of safeW above centre, then a thicker bar
        // out to handRadius / 1.93. After a turn by hourAngle − minAngle, the hour hand repeats
        // that shape out to the shorter handRadius / 3.
        val saveID = canvas.save()
        canvas.rotate(minAngle, cx, cy)
        try {
            paint.strokeWidth = handWidth
            canvas.drawLine(cx, cy, cx, endY, paint)
            paint.strokeWidth = 4.1f * safeW / fontHand
            canvas.drawLine(cx, endY, cx, cy - handRadius / 1.93f, paint)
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

        // The centre dot, of radius 3.1 / 110 of safeW, is drawn after the restore in the hour
        // hand's colour at full alpha. The shadow is cleared afterward so later drawing has none.
        canvas.drawCircle(cx, cy, safeW * 3.1f / 110, paint)
        paint.clearShadowLayer()
    }

    /**
     * Draws the color1 gradient, then the hour in the top half and the minute in the bottom half
     * in separate fonts, with the city line along the top edge. The hour comes from
     * getDisplayHour, and no AM or PM marker is drawn.
     */
    @JvmStatic
    suspend fun drawTopBandClock(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, config: ItemSettingWeather) {
        val w = canvas.width.toFloat()

        drawGradientBackground(canvas, paint, item.color1)
        loadAndSetTypeface(context, paint, item.font, item.weight1)
        val calendar = createCalendar(item.city1)
        val numberSize = w * 0.1f

        val hourValue = getDisplayHour(calendar, config.is24)

        val minuteValue = calendar.get(Calendar.MINUTE)

        // numberSize, a tenth of the width, bounds both boxes. On a 400 × 400 canvas the hour box
        // runs from y 40 to 192 and the minute box from 208 to 360, a gap of two fifths of
        // numberSize.
        drawCenteredTextInRect(canvas, paint, formatTwoDigits(hourValue), 0f, numberSize, w, canvas.height / 2f - numberSize / 5)
        item.city1?.let {
            val cityInfo = "${it.shortname}, ${getTimeZoneOffsetLabel(context, 12, it.name)}"
            paint.textSize = 0.05f * w
            paint.textAlign = Paint.Align.CENTER
            val bounds = Rect()
            paint.getTextBounds(cityInfo, 0, cityInfo.length, bounds)
            // The city line's baseline is its own measured height plus 2.6% of the width, so its
            // top sits just below the edge.
            canvas.drawText(cityInfo, w / 2, bounds.height() + 0.026f * w, paint)
        }
        loadAndSetTypeface(context, paint, item.font2, item.weight2)
        drawCenteredTextInRect(canvas, paint, formatTwoDigits(minuteValue), 0f, canvas.height / 2f + numberSize / 5, w, canvas.height - numberSize)

    }

    /**
     * Fills the box inset 2.6% of the width with the time in the first font. In the second font it
     * then puts the city's alpha3 code near the top and its offset label near the bottom. Both y
     * values come from the width, so they assume a square canvas.
     */
    @JvmStatic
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

    /**
     * Centres the time in a box inset 21.8% of the height on every side. It then anchors the date
     * below the time's right edge and the city line above its left edge, using the measured time
     * bounds.
     */
    @JvmStatic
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

        // usedWidth is the time's right edge, (w + timeWidth) / 2. The date baseline is half of h
        // plus the time height, which is the time's bottom, plus 14.6% of the height. For h 300
        // and a time 120 high that is 210 + 43.8 = 253.8.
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
            // The city line is left-aligned at the time's left edge, with its baseline 7.8% of the
            // height above the time's top.
            canvas.drawText(locationText, (w - textBounds.width()) / 2f, (h - textBounds.height()) / 2f - 0.078f * h, paint)
        }
    }

    /**
     * Draws the full weekday faintly, at alpha 90, in a strip near the bottom, the time in the
     * bold face over it, and the city line centred at the top.
     */
    @JvmStatic
    suspend fun drawSideTimeClock(context: Context, canvas: Canvas, paint: Paint, item: ItemClock, config: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()

        val calendar = createCalendar(item.city1)
        val timeText = "${com.google.android.gms.internal.consent_sdk.a_2.m(config, calendar)}:${formatTwoDigits(calendar.get(Calendar.MINUTE))}"
        val startY = h * 0.218f
        val startX = w * 0.218f

        val dayName = getFullWeekdayName(calendar.get(Calendar.DAY_OF_WEEK), context)

        applyItemTypefaceAsync(context, canvas, paint, item, false)

        paint.alpha = 90
        // The strip starts at 21.8% of the height from the left and reaches the right edge. It is
        // 21.8% of the width tall and ends 21.8% of the height above the bottom, so its shape
        // depends on both dimensions.
        drawTextInRect(canvas, paint, Paint.Align.LEFT, dayName, startY, h - startY - startX, w, h - startY)

        item.city1?.let {
            val formattedLocation = "${it.shortname}, ${getTimeZoneOffsetLabel(context, 12, it.name)}"

            paint.alpha = 255
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.066f * h
            canvas.drawText(formattedLocation, w / 2f, 0.114f * h, paint)
        }

        applyItemTypefaceAsync(context, canvas, paint, item, true)
        // The time box runs from 8.2% of the height at the left to the right edge. It is 12.2% of
        // the width tall and ends 8.2% of the height above the bottom.
        drawTextInRect(canvas, paint, Paint.Align.LEFT, timeText, h * 0.082f, h - h * 0.082f - 0.122f * w, w, h - h * 0.082f)
    }



    /**
     * Stacks the weekday, the uppercase short month and the city line at the bottom left, and a
     * faint hour over the minute on the right. Sizes and vertical positions are in thousandths of
     * the height, and x in thousandths of the width.
     */
    @JvmStatic
suspend fun drawDateBlock(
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

    paint.textSize = h * 138f / 1000f
    canvas.drawText(getFullWeekdayName(calendar.get(Calendar.DAY_OF_WEEK), context), w * 114f / 1000f, h - h * 234f / 1000f, paint)

    loadAndSetTypeface(context, paint, clock.fontName, clock.fontStyle)
    paint.textSize = h * 56f / 1000f
    canvas.drawText(getShortMonthName(calendar.get(Calendar.MONTH), context).uppercase(), w * 114f / 1000f, h - h * 146f / 1000f, paint)

    clock.city1?.let {
        canvas.drawText("${it.shortname}, ${ getTimeZoneOffsetLabel(context, 12, it.name) }", w * 114f / 1000f, h - h * 74f / 1000f, paint)
    }

    paint.textAlign = Paint.Align.RIGHT
    // Hour and minute are right-aligned at 88.6% of the width, 53% of the height tall, at alpha
    // 45. The hour comes from getDisplayHour with no padding and sits 1% above centre; the
    // minute's baseline is its own height plus 1% below centre.
    paint.textSize = h * 530f / 1000f
    paint.alpha = 45
    canvas.drawText("${ getDisplayHour(calendar, weatherSetting.is24) }", w - w * 114f / 1000f, h / 2 - h * 10f / 1000f, paint)
    val minuteStr = WidgetHelper.formatTwoDigits(calendar.get(Calendar.MINUTE))
    val textBounds = Rect().also { paint.getTextBounds(minuteStr, 0, minuteStr.length, it) }
    canvas.drawText(minuteStr, w - w * 114f / 1000f, h / 2 + textBounds.height() + h * 10f / 1000f, paint)
}

    /**
     * Draws the time at the top left with the AM or PM marker after it, and the city name at the
     * bottom left. The inset is 7.4% of the height on both axes.
     */
    @JvmStatic
suspend fun drawTimeBlock(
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
    // The baseline is one text size below the inset, so the top of the text lies near the inset.
    // For h 200 the inset is 14.8, the size 42 and the baseline 56.8.
    val yPos = (h * 74f / 1000f + paint.textSize)
    canvas.drawText(time, h * 74f / 1000f, yPos, paint)
    if (!weatherSetting.is24) {
        val textBounds = Rect().also { paint.getTextBounds(time, 0, time.length, it) }
        paint.textSize = h * 82f / 1000f
        val ampm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
        // The marker starts half an inset after the measured time width, shares its baseline and
        // is 8.2% of the height.
        canvas.drawText(ampm, h * 74f / 1000f + textBounds.width() + h * 74f / 1000f / 2f, yPos, paint)
    }

    clock.city1?.let {
        loadAndSetTypeface(context, paint, clock.fontName, clock.fontStyle)
        paint.textSize = h * 82f / 1000f
        canvas.drawText(it.shortname, h * 74f / 1000f, h - h * 74f / 1000f, paint)
    }
}

    /**
     * Stacks the a_2.m string over the minute at the top left, puts the date and city lines lower
     * down with the AM or PM marker beside the minute, and places the weather icon at the bottom
     * right.
     */
    @JvmStatic
suspend fun drawWeatherDateBlock(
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
    // With a margin of 5% of the width, the first baseline is the margin plus the string's height,
    // and the second is 1.3 margins plus two heights, so the minute sits directly under it.
    canvas.drawText(time, marginHorizontal, marginHorizontal + textBounds.height(), paint)
    val yPos = (1.3f * marginHorizontal) + (textBounds.height() * 2)
    canvas.drawText(minuteStr, marginHorizontal, yPos, paint)

    // The minute is measured while the size is still the large one, so the marker's x, two margins
    // plus the minute width, clears the minute digits.
    paint.getTextBounds(minuteStr, 0, minuteStr.length, textBounds)
    loadAndSetTypeface(context, paint, clock.fontName, clock.fontStyle)
    paint.textSize = h * 42f / 1000f
    val dayName = "${getFullWeekdayName(calendar.get(Calendar.DAY_OF_WEEK), context)}"
    val dayOfMonth = "${calendar.get(Calendar.DAY_OF_MONTH)}"
    val month = getShortMonthName(calendar.get(Calendar.MONTH), context)
    val dateText = StringBuilder().append(dayName).append(", ").append(dayOfMonth).append(" ").append(month)
    canvas.drawText(com.google.android.gms.internal.consent_sdk.a_2.k(calendar.get(Calendar.YEAR), " ", dateText), marginHorizontal, h - h * 370f / 1000f, paint)
    if (!weatherSetting.is24) {
        val ampm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
        canvas.drawText(ampm, marginHorizontal * 2 + textBounds.width(), yPos, paint)
    }
    clock.city1?.let {
        canvas.drawText("${it.shortname}, ${ getTimeZoneOffsetLabel(context, 12, it.name) }", marginHorizontal, h - h * 306f / 1000f, paint)
    }

    // The icon is a square a quarter of the width wide, with both of its top-left coordinates
    // taken from the width. On a 400-wide canvas it spans 277.6 to 377.6 on both axes. Nothing is
    // drawn when loadCurrentIcon returns null.
    val iconSz = w * 250f / 1000f
    WidgetDrawing.loadCurrentIcon(context, null, weatherModel.current)?.let {
        com.google.android.gms.internal.consent_sdk.a_2.s(RectF(w - w * 306f / 1000f, w - w * 306f / 1000f, w - w * 306f / 1000f + iconSz, w - w * 306f / 1000f + iconSz), it, canvas)
    }
}


    /**
     * Draws four city dials in a row, each with its city name, a day label relative to the
     * device's date, and the zone offset underneath.
     */
    @JvmStatic
    suspend fun drawItems(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        widget: ItemClock,
        weather: WeatherModel
    ) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        
        // 布局参数 (基于 4x1 网格)
        val topOffset = 0.146f * h
        val horizontalMargin = 0.114f * h
        val spacing = 0.058f * h
        // For an 800 × 400 canvas the margin is 45.6 and the spacing 23.2, so each tile is (800 −
        // 91.2 − 69.6) / 4 = 159.8 wide, starting 58.4 from the top.
        val availableWidth = w - horizontalMargin * 2 - spacing * 3
        val tileSize = availableWidth / 4

        // 图标路径的内边距
        val innerPadding = 0.015f * h
        
        // 文字居中对齐
        paint.textAlign = Paint.Align.CENTER
        
        // 图标路径，缩放到单个格子内
        val iconPathData = listOf(
            "M96.64 18.1c-0.84 0-1.31-0.46-1.31-1.15 0-0.54 0.16-0.84 0.77-1.44l5.6-5.62c2.32-2.36 2.9-3.28 2.9-4.7 0-1.68-1.32-2.91-3.12-2.91-1.76 0-2.98 0.9-3.6 2.63-0.25 0.56-0.57 0.9-1.25 0.9-0.78 0-1.23-0.49-1.23-1.18 0-0.2 0.03-0.4 0.08-0.58C95.86 2.18 97.93 0 101.49 0c3.43 0 5.85 2.1 5.85 5.03 0 2.02-0.96 3.44-3.97 6.44l-4.27 4.25v0.06h7.43c0.76 0 1.23 0.47 1.23 1.17 0 0.69-0.47 1.16-1.23 1.16h-9.89Z",
            "M89.65 18.34c-0.81 0-1.37-0.56-1.37-1.4V3.13h-0.06l-3.09 2.14c-0.27 0.2-0.52 0.29-0.83 0.29-0.6 0-1.04-0.44-1.04-1.06 0-0.46 0.17-0.78 0.7-1.14l3.71-2.62c0.76-0.53 1.17-0.64 1.77-0.64 0.98 0 1.56 0.58 1.56 1.54v15.3c0 0.84-0.56 1.4-1.35 1.4Z",
            "M95.58 190c-2.74 0-4.9-1.4-6.09-3.98-0.63-1.38-0.94-3.03-0.94-5.01 0-5.95 2.65-9.47 7.13-9.47 2.55 0 4.58 1.13 5.53 2.84 0.2 0.36 0.3 0.68 0.3 1.02 0 0.66-0.48 1.14-1.21 1.14-0.56 0-0.92-0.26-1.37-0.9-0.84-1.22-1.86-1.79-3.27-1.79-2.8 0-4.37 2.51-4.44 6.85v0.16h0.05c0.72-1.61 2.53-2.87 4.96-2.87 3.42 0 5.9 2.49 5.9 5.85 0 3.57-2.76 6.16-6.55 6.16Zm-0.03-2.33c2.13 0 3.8-1.65 3.8-3.73 0-2.16-1.57-3.7-3.77-3.7s-3.82 1.53-3.82 3.64c0 2.12 1.66 3.8 3.79 3.8Z",
            "M6.4 104.21c-2.89 0-4.86-1.46-5.58-2.88-0.2-0.37-0.27-0.66-0.27-0.98 0-0.67 0.44-1.14 1.19-1.14 0.58 0 0.93 0.26 1.39 0.89 0.84 1.23 1.75 1.82 3.35 1.82 2.86 0 4.35-2.57 4.42-6.85v-0.2h-0.05c-0.71 1.74-2.6 2.9-4.9 2.9-3.38 0-5.95-2.44-5.95-5.85 0-3.57 2.75-6.16 6.54-6.16 2.75 0 4.92 1.4 6.1 3.97 0.62 1.36 0.94 3.03 0.94 5.01 0 5.96-2.66 9.47-7.18 9.47Zm0.14-8.68c2.2 0 3.83-1.54 3.83-3.65 0-2.12-1.65-3.77-3.8-3.77-2.13 0-3.82 1.64-3.82 3.71 0 2.16 1.62 3.71 3.79 3.71Z",
            "M183.51 104.21c-2.94 0-4.94-1.13-5.93-2.93-0.25-0.45-0.36-0.88-0.36-1.33 0-0.74 0.47-1.22 1.26-1.22 0.6 0 0.94 0.27 1.22 0.91 0.61 1.42 1.78 2.27 3.82 2.27 2.17 0 3.64-1.23 3.65-2.96 0.01-2.03-1.46-3.16-3.86-3.16h-1.19c-0.7 0-1.15-0.43-1.15-1.07 0-0.64 0.45-1.07 1.15-1.07h1.12c2.05 0 3.44-1.21 3.44-2.86s-1.07-2.75-3.2-2.75c-1.8 0-2.82 0.75-3.44 2.23-0.3 0.71-0.6 0.97-1.25 0.97-0.79 0-1.2-0.44-1.2-1.18 0-0.48 0.1-0.89 0.33-1.34 0.89-1.76 2.84-2.95 5.57-2.95 3.64 0 5.89 1.99 5.89 4.64 0 2.21-1.58 3.72-3.77 4.17v0.06c2.63 0.24 4.39 1.83 4.39 4.31 0 3.13-2.75 5.26-6.49 5.26Z",
            "M48.96 176.77c-0.77 0-1.28-0.47-1.28-1.12 0-0.32 0.07-0.55 0.25-0.89l7.2-13.6v-0.07h-8.34c-0.72 0-1.25-0.46-1.25-1.17 0-0.7 0.53-1.16 1.25-1.16h9.49c1.04 0 1.7 0.6 1.7 1.6 0 0.5-0.18 0.94-0.56 1.7l-7.21 13.91c-0.3 0.58-0.65 0.8-1.25 0.8Z",
            "M141.47 31.46c-0.8 0-1.36-0.57-1.36-1.4V16.25h-0.06l-3.1 2.14c-0.26 0.2-0.51 0.28-0.82 0.28-0.61 0-1.04-0.43-1.04-1.06 0-0.45 0.17-0.77 0.69-1.13l3.72-2.62c0.76-0.53 1.17-0.64 1.76-0.64 0.98 0 1.57 0.58 1.57 1.54v15.3c0 0.83-0.56 1.4-1.36 1.4Z",
            "M23.16 146.6c-3.97 0-6.78-2.13-6.78-5.14 0-2.27 1.62-4.05 3.97-4.56v-0.06c-2.02-0.57-3.32-2.08-3.32-3.970 0-2.72 2.58-4.71 6.13-4.71 3.56 0 6.1 1.98 6.1 4.73 0 1.86-1.28 3.36-3.3 3.95v0.06c2.36 0.52 3.97 2.3 3.97 4.56 0 3.02-2.82 5.14-6.77 5.14Zm0-10.68c1.96 0 3.36-1.16 3.36-2.79 0-1.64-1.39-2.78-3.36-2.78-1.99 0-3.36 1.14-3.36 2.78 0 1.63 1.37 2.79 3.36 2.79Zm0 8.46c2.28 0 3.9-1.3 3.9-3.12 0-1.83-1.62-3.13-3.9-3.13-2.29 0-3.91 1.31-3.91 3.13 0 1.81 1.62 3.12 3.9 3.12Z",
            "M165.31 63.52c-0.84 0-1.31-0.47-1.31-1.16 0-0.54 0.16-0.84 0.77-1.44l5.6-5.62c2.32-2.36 2.9-3.28 2.9-4.7 0-1.68-1.32-2.91-3.12-2.91-1.76 0-2.97 0.9-3.6 2.63-0.24 0.56-0.57 0.9-1.25 0.9-0.78 0-1.23-0.49-1.23-1.18 0-0.2 0.03-0.4 0.08-0.58 0.38-1.87 2.45-4.05 6.01-4.05 3.43 0 5.85 2.1 5.85 5.03 0 2.02-0.96 3.44-3.97 6.44l-4.27 4.25v0.06h7.43c0.76 0 1.23 0.47 1.23 1.17 0 0.69-0.47 1.16-1.23 1.16h-9.89Z",
            "M173.89 144.48c-0.77 0-1.33-0.53-1.33-1.38v-2.39h-7.37c-1 0-1.63-0.62-1.63-1.56 0-0.63 0.15-1.13 0.63-1.94 1.26-2.25 3.48-5.55 5.79-8.88 1.09-1.6 1.8-2.1 2.96-2.1 1.46 0 2.29 0.76 2.29 2.09v10.07h1.41c0.73 0 1.22 0.47 1.22 1.16 0 0.7-0.49 1.16-1.22 1.16h-1.41v2.39c0 0.85-0.56 1.38-1.34 1.38Zm-1.3-6.05v-9.75h-0.06c-3.03 4.32-4.9 7.1-6.36 9.68v0.07h6.41Z",
            "M138.95 176.87c-2.7 0-5-1.3-5.86-3.27-0.17-0.38-0.27-0.75-0.27-1.19 0-0.75 0.47-1.2 1.23-1.2 0.6 0 0.96 0.24 1.25 0.88 0.58 1.56 1.86 2.46 3.68 2.46 2.25 0 3.82-1.57 3.82-3.8 0-2.18-1.58-3.72-3.82-3.72-1.17 0-2.23 0.45-2.92 1.17-0.77 0.79-1.03 0.92-1.7 0.92-0.87 0-1.33-0.63-1.3-1.4v-0.24l0.59-6.85c0.12-1.34 0.77-1.87 2.13-1.87h7.62c0.74 0 1.23 0.46 1.23 1.16s-0.49 1.17-1.23 1.17h-7.34l-0.51 5.52h0.05c0.78-1.11 2.25-1.76 4.03-1.76 3.45 0 5.9 2.41 5.9 5.82 0 3.66-2.71 6.2-6.58 6.2Z",
            "M29.77 63.85c-4.31 0-6.86-3.57-6.86-9.24 0-5.63 2.58-9.2 6.86-9.2s6.84 3.56 6.84 9.19c0 5.67-2.53 9.25-6.84 9.25Zm0-2.32c2.58 0 4.04-2.6 4.04-6.92 0-4.25-1.48-6.88-4.04-6.88-2.55 0-4.04 2.64-4.04 6.88 0 4.3 1.45 6.92 4.04 6.92Z",
            "M17.5 63.75c-0.81 0-1.37-0.57-1.37-1.4V48.54h-0.06l-3.1 2.14c-0.27 0.2-0.51 0.29-0.82 0.29-0.61 0-1.05-0.44-1.05-1.06 0-0.46 0.18-0.78 0.7-1.14l3.72-2.62c0.76-0.53 1.17-0.64 1.76-0.64 0.98 0 1.57 0.58 1.57 1.54v15.3c0 0.83-0.56 1.4-1.36 1.4Z",
            "M59.6 31.46c-0.81 0-1.37-0.57-1.37-1.4V16.25h-0.07l-3.08 2.14c-0.28 0.2-0.53 0.28-0.84 0.28-0.6 0-1.04-0.43-1.04-1.06 0-0.45 0.18-0.77 0.7-1.13l3.72-2.62c0.76-0.53 1.17-0.64 1.76-0.64 0.98 0 1.56 0.58 1.56 1.54v15.3c0 0.83-0.55 1.4-1.35 1.4Z",
            "M47.98 31.46c-0.8 0-1.36-0.57-1.36-1.4V16.25h-0.07l-3.09 2.14c-0.27 0.2-0.52 0.28-0.83 0.28-0.6 0-1.04-0.43-1.04-1.06 0-0.45 0.17-0.77 0.7-1.13L46 13.86c0.75-0.53 1.16-0.64 1.76-0.64 0.98 0 1.56 0.58 1.56 1.54v15.3c0 0.83-0.56 1.4-1.35 1.4Z"
        )
        // The path is fitted once into one tile's inset square and translated to each tile.
        val fullIconPath = RenderUtils.fitPathToRect(iconPathData, RectF(innerPadding, innerPadding, tileSize - innerPadding, tileSize - innerPadding))

        for (i in 0 until 4) {
            val city = when (i) {
                0 -> widget.city1
                1 -> widget.city2
                2 -> widget.city3
                else -> widget.city4
            }
            val cal = createCalendar(city)
            
            // 昼夜判定逻辑
            val isDay = isDaytime(city, weather, cal)
            
            // Tile i starts at the margin plus i steps of tile size plus spacing; in the example,
            // tile 3 starts at 45.6 + 3 × 183 = 594.6.
            val leftX = horizontalMargin + (tileSize + spacing) * i
            val centerX = leftX + tileSize / 2
            
            // 1. 绘制背景圆形
            paint.shader = null
            // Setting the colour also sets alpha, so the alpha 150 left by the previous tile's
            // text does not fade this face.
            paint.color = if (isDay) Color.WHITE else Color.parseColor("#333333")
            canvas.drawCircle(centerX, topOffset + tileSize / 2, tileSize / 2, paint)
            
            // 2. 绘制图标路径
            paint.color = if (isDay) Color.BLACK else Color.WHITE
            canvas.withTranslation(leftX, topOffset) {
                drawPath(fullIconPath, paint)
            }

            // 3. 绘制时钟表盘与指针
            drawAnalogClock(context, canvas, paint, cal, isDay, widget, leftX, topOffset, leftX + tileSize, false, city)

            // 4. 绘制文字信息
            city?.let {
                paint.textSize = h * 0.072f
                
                // 应用字体
                RenderUtils.applyItemTypefaceAsync(context, canvas, paint, widget, isBold = true)
                
                val textY = topOffset + tileSize + h * 0.122f
                canvas.drawText(it.shortname, centerX, textY, paint)
                canvas.drawText(it.shortname, centerX, textY, paint)
                
                // 日期标签 (昨天/今天/明天)
                val todayStartCal = Calendar.getInstance()
                
                val dayStartCityMs = startOfDay(cal).let { it.timeInMillis + it.timeZone.getOffset(it.timeInMillis) }
                val dayStartTodayMs = startOfDay(todayStartCal).let { it.timeInMillis + it.timeZone.getOffset(it.timeInMillis) }
                // This compares the city's date with today's date on the device clock: each start of
                // day plus its zone's offset is that date's midnight as UTC, so the gap is whole days.
                // For example, a gap of 86,400,000 ms gives 1, and a gap of -86,400,000 ms gives -1.
                val diffDays = ((dayStartCityMs - dayStartTodayMs) / (24 * 60 * 60 * 1000)).toInt()

                // Only −1 and 0 get their own strings; every other value falls to the tomorrow
                // string.
                val dayLabel = when (diffDays) {
                    -1 -> context.getString(com.evratro.colorwidgets.assemblewidget.R.string.yesterday)
                    0 -> context.getString(com.evratro.colorwidgets.assemblewidget.R.string.today)
                    else -> context.getString(com.evratro.colorwidgets.assemblewidget.R.string.tomorrow)
                }
                // The day and zone labels are drawn at alpha 150 under the name, 9.6% of the
                // height apart.
                paint.alpha = 150
                canvas.drawText(dayLabel, centerX, topOffset + tileSize + h * 0.218f, paint)

                // 时区标签
                val timeZoneLabel = getTimeZoneOffsetLabel(context, 12, it.name)
                canvas.drawText(timeZoneLabel, centerX, topOffset + tileSize + h * 0.314f, paint)
            }
        }
    }

// Draws the split-date, weather and day layouts of the clock widget, plus its abstract text hooks.

    @JvmStatic
    suspend fun drawSplitDate(
        context: Context, canvas: Canvas, paint: Paint, item: ItemClock, settings: ItemSettingWeather
    ) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)

        val timeValue = createCalendar(item.city1)
        // The clip keeps two bands and leaves out a strip 1.2% of the height either side of the
        // centre: for h 200 the bands are 0 to 97.6 and 102.4 to 200.
        val splitY = height / 2f
        val gap = height * 0.012f

        // Leaves a thin horizontal gap across the middle of the time text
        val clipPath = Path().apply {
            addRect(0f, 0f, width, splitY - gap, Path.Direction.CW)
            addRect(0f, splitY + gap, width, height, Path.Direction.CW)
        }
        val timeString = a_2.m(settings, timeValue)
        val minuteString = WidgetHelper.formatTwoDigits(timeValue.get(Calendar.MINUTE))
        // textSpaceWidth, half the height, is the centre of a square at each end: the first string
        // is centred at x h/2 and the minute at w − h/2.
        val textSpaceWidth = height / 2f
        paint.textAlign = Paint.Align.CENTER

        // Both strings are fitted into the box inset 9% of the height, and only the first string's
        // bounds set the shared baseline.
        paint.textSize = WidgetHelper.computeMaxTextSize(
            (height * 0.09f).toInt(), (height * 0.09f).toInt(),
            (height - (height * 0.09f)).toInt(),
            (height - (height * 0.09f)).toInt(), paint,
            arrayOf(timeString, minuteString)
        )

        val bounds = Rect()
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        try {
            paint.getTextBounds(timeString, 0, timeString.length, bounds)
            canvas.drawText(timeString, textSpaceWidth, (height + bounds.height()) / 2f, paint)
            canvas.drawText(minuteString, width - textSpaceWidth, (height + bounds.height()) / 2f, paint)
        } finally {
            // restoreToCount in finally removes the clip, so the date, weekday and corner text
            // below are drawn whole.
            canvas.restoreToCount(saveCount)
        }

        RenderUtils.loadAndSetTypeface(context, paint, item.primaryFont, item.primaryFontStyle)
        paint.textSize = height * 0.074f

        val weekday = getFullWeekdayName(timeValue.get(Calendar.DAY_OF_WEEK), context)
        canvas.drawText(weekday, width - textSpaceWidth, height * 0.098f, paint)
        val dateStr = "${timeValue.get(Calendar.DAY_OF_MONTH)} ${
            getShortMonthName(timeValue.get(Calendar.MONTH), context)
        } ${timeValue.get(Calendar.YEAR)}"
        // The weekday heads the right column and the day, month and year the left, both at 9.8% of
        // the height.
        canvas.drawText(dateStr, textSpaceWidth, height * 0.098f, paint)

        // AM or PM sits at the bottom-left inset and the city at the bottom-right, both 5.8% of
        // the height in.
        val p = height * 0.058f
        if (!settings.is24) {
            paint.textAlign = Paint.Align.LEFT
            val amPm = if (timeValue.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            canvas.drawText(amPm, p, height - p, paint)
        }
        item.city1?.let { show ->
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(show.shortname, width - p, height - p, paint)
        }
    }

    @JvmStatic
    suspend fun drawWeatherLayout(
        context: Context, canvas: Canvas, paint: Paint, item: ItemClock,
        model: WeatherModel, settings: ItemSettingWeather
    ) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        // centerX is the centre of the height-wide square at the right end, where the date, icon
        // and condition go; the left square holds the hour and minute.
        val centerX = width - height / 2f

        RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)

        val timeValue = createCalendar(item.city1)
        val timeString = a_2.m(settings, timeValue)
        val minuteString = WidgetHelper.formatTwoDigits(timeValue.get(Calendar.MINUTE))

        val p = height * 0.066f
        // For h 300, p is 19.8 and rectW 280.2. The first string's box spans y 19.8 to 140.1 and
        // the minute's 159.9 to 280.2, both from x 19.8 to 280.2.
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
        if (!settings.is24) {
            paint.textAlign = Paint.Align.RIGHT
            val amPm = if (timeValue.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            // The marker is right-aligned to the bottom-right inner corner of the left square.
            canvas.drawText(amPm, height - rPad, height - rPad, paint)
        }
        paint.textAlign = Paint.Align.CENTER
        val dateStr = "${timeValue.get(Calendar.DAY_OF_MONTH)} ${
            getShortMonthName(timeValue.get(Calendar.MONTH), context)
        } ${timeValue.get(Calendar.YEAR)}"
        canvas.drawText(dateStr, centerX, height * 0.100f, paint)

        val iconSize = height * 0.554f
        // The icon is a square 55.4% of the height wide, 13% from the top. Placing its right edge
        // (h − size) / 2 in from the canvas edge centres it across the right square.
        val localX = height * 0.13f
        WidgetDrawing.loadCurrentIcon(context = context, backgroundColor = null, iconName = model.current)?.let { icon ->
            val rightPos = width - (height - iconSize) / 2f
            val iconRectF = RectF(rightPos - iconSize, localX, rightPos, localX + iconSize)
            a_2.s(iconRectF, icon, canvas)
        }

        // The string from a_2.l is centred across the right square, between p below the icon and
        // 1.4 p above the bottom.
        val condition = a_2.l(model, settings)
        val cTextY = localX + iconSize + p
        WidgetHelper.drawCenteredTextInRect(
            canvas,
            paint,
            condition,
            width - height,
            cTextY,
            width,
            height - (p * 1.40f)
        )
    }

    /**
     * Works like drawMonthDayLayout, but the time is split into a right-aligned hour above centre
     * and a minute below it, and the background comes from item.background instead of color1.
     */
    @JvmStatic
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
        paint.getTextBounds(dateText, 0, dateText.length, bounds)
        val dateHeight = bounds.height()

        paint.textSize = height * 0.482f
        paint.alpha = 60
        paint.textAlign = Paint.Align.RIGHT
        // Hour and minute mirror each other about the centre line with a gap of two minTopOffset.
        // The hour's baseline is minTopOffset above centre, and the minute's top is minTopOffset
        // below, found from its measured height.
        val right = width - (height * 0.058f) / 1.5f
        val minTopOffset = (height * 0.058f) / 3
        val midTimeTop = (height / 2f) - minTopOffset

        canvas.drawText(timeString, right, midTimeTop, paint)

        val minTextHeight = Rect().apply {
            paint.getTextBounds(minuteString, 0, minuteString.length, this)
        }.height()

        canvas.drawText(minuteString, right, (height / 2f) + minTopOffset + minTextHeight, paint)

        // The marker is drawn at the top right while alpha is still 60; full alpha returns only
        // for the weekday.
        if (!settings.is24) {
            paint.textSize = height * 0.05f
            val amPm = if (timeValue.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            canvas.drawText(amPm, right, height * 0.082f, paint)
        }

        RenderUtils.loadAndSetTypeface(context, paint, item.secondaryFont, item.secondaryFontStyle)
        paint.alpha = 255
        paint.textSize = height * 0.202f
        paint.textAlign = Paint.Align.LEFT
        // The weekday's baseline is two insets plus the date height above the bottom, with the
        // date measured at 9.8% size.
        canvas.drawText(weekday, p, height - (dateHeight + (p * 2f)), paint)

        item.city1?.let { show ->
            paint.textSize = height * 0.05f
            canvas.drawText(show.shortname, p, height * 0.082f, paint)
        }
    }

    /**
     * Declares five hooks over the all-caps, single-line, transformation and filter settings,
     * which subclasses must all supply; each apply method returns a value of the type it takes.
     */
    abstract class TextHelperInternal {
    abstract fun isAllCapsEnabled(): Boolean
    abstract fun setSingleLine(value: Boolean)
    abstract fun applyTransformationMethod(transformation: TransformationMethod): TransformationMethod
    abstract fun applyFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun setAllCapsEnabled(allCaps: Boolean)
    }
}

// The names the layouts above read the item's fonts and the weather's temperature by.
private val BaseItem.primaryFont get() = font
/**
 * primaryFontType, primaryFontStyle, fontWeight and fontStyle all read weight1, and primaryFont
 * and fontName read font, so layouts that use different names share the first font settings.
 */
private val BaseItem.primaryFontType get() = weight1
private val BaseItem.primaryFontStyle get() = weight1
private val BaseItem.fontName get() = font
private val BaseItem.fontWeight get() = weight1
private val BaseItem.fontStyle get() = weight1
/**
 * The secondary names map onto font2 and weight2.
 */
private val BaseItem.secondaryFont get() = font2
private val BaseItem.secondaryFontType get() = weight2
private val BaseItem.secondaryFontStyle get() = weight2
/**
 * temperature reads temp, which drawWeatherPanel passes to formatTemperature.
 */
private val Current.temperature get() = temp

// Room's builder, which buildDatabase returns.
private typealias DatabaseBuilder = RoomDatabase.Builder<*>

// Room's column lookup, read by the TableInfo readers above and in com.bumptech.glide.c_2.
fun WidgetDrawing.getColumnIndex(statement: SQLiteStatement, name: String): Int =
    androidx.room.util.getColumnIndex(statement, name)

// parsePathData builds each node through androidx.core's PathParser, whose node constructor is
// not public: the node is parsed back from its command letter and values.
private fun pathDataNode(type: Char, values: FloatArray?): PathDataNode =
    PathParser.createNodesFromPathData(type + (values ?: FloatArray(0)).joinToString(","))[0]
