/*
 * Draws the weather faces and the battery faces onto a Canvas. Each public style works out
 * positions and text sizes as fractions of the canvas, or of the width and height it is passed,
 * and then draws text through drawTextAligned and icons through drawConditionIcon. The
 * eight-argument drawWeather picks a weather face by item.style, and each battery face has a named
 * wrapper. Every style shares one Paint, so each piece of text or shape comes after a useStyle
 * call, which reloads the typeface and the colour or gradient and resets fill, alpha, path effect
 * and mask filter. Stroke width, stroke cap and shadow are not reset by useStyle, so they carry
 * over from one drawing step to the next. The private helpers at the end are the shared layout
 * blocks and the formatters that turn model values into display strings.
 */
package app.widget.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.BitmapFactory
import android.graphics.RectF
import java.io.File
import android.graphics.Shader
import app.calendar.util.CalendarUtilsKt.formatTime
import app.calendar.util.CalendarUtilsKt.getWeekdayNameInZone
import app.calendar.util.WidgetHelper
import app.calendar.util.WidgetHelper.drawTextAligned
import app.monitor.ItemMonitor
import app.widget.model.GradientStyle
import app.widget.render.RenderUtils
import com.evratro.colorwidgets.assemblewidget.database.item_weather.Hour
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The weather styles (widget type 1, ItemWeather) and the battery styles (widget type 7,
 * GradientStyle) that ClockDrawHelper.drawWidget dispatches to. Every style draws on the Canvas
 * it gets with the shared Paint: color1 and the first font for the main values, color2 and the
 * second font for labels. Weather values come from the WeatherModel in the units of
 * ItemSettingWeather; battery values from ItemMonitor.
 */
object DefaultItems {

    // ------------------------------------------------------------------------------------------
    // Weather, widget type 1
    // ------------------------------------------------------------------------------------------

    /**
     * Entry point for widget type 1: picks the style stored in the item. An unknown style draws
     * nothing.
     */
    @JvmStatic
    suspend fun drawWeather(
        context: Context, canvas: Canvas, paint: Paint, width: Int, height: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        // The face is chosen by the number in item.style, and any number outside 0 to 32 matches
        // no branch, so the canvas is left untouched. Styles 9, 10, 11, 18, 19, 20, 29, 31 and 32
        // receive the height argument and lay out by it. The other styles read canvas.height
        // instead, so the two groups agree only when the caller passes the canvas's own height.
        when (item.style) {
            // This calls the seven-argument drawWeather overload below, which has no height
            // parameter, and not this function again. Kotlin picks that overload by the number of
            // arguments.
            0 -> drawWeather(context, canvas, paint, width, item, model, setting)
            1 -> drawOne(context, canvas, paint, width, item, model, setting)
            2 -> drawTwo(context, canvas, paint, width, item, model, setting)
            3 -> drawThree(context, canvas, paint, width, item, model, setting)
            4 -> drawFour(context, canvas, paint, width, item, model, setting)
            5 -> drawFive(context, canvas, paint, width, item, model, setting)
            6 -> drawWeatherPlain(context, canvas, paint, width, item, model, setting)
            7 -> drawWeatherArc(context, canvas, paint, width, item, model, setting)
            8 -> drawWeatherBasic(context, canvas, paint, width, item, model, setting)
            9 -> drawWeatherScaled(context, canvas, paint, width, height, item, model, setting)
            10 -> drawWeatherSized(context, canvas, paint, width, height, item, model, setting)
            11 -> drawWeatherInRect(context, canvas, paint, width, height, item, model, setting)
            12 -> drawWeatherWithDate(context, canvas, paint, width, item, model, setting)
            13 -> drawWeatherIcon(context, canvas, paint, width, item, model, setting)
            14 -> drawWeatherIconStyle(context, canvas, paint, width, item, model, setting)
            15 -> drawWeatherIconSettings(context, canvas, paint, width, item, model, setting)
            16 -> drawWeatherBounds(context, canvas, paint, width, item, model, setting)
            17 -> drawWeatherMetrics(context, canvas, paint, width, item, model, setting)
            18 -> drawWeatherOriginA(context, canvas, paint, width, height, item, model, setting)
            19 -> drawWeatherOriginB(context, canvas, paint, width, height, item, model, setting)
            20 -> drawWeatherOriginC(context, canvas, paint, width, height, item, model, setting)
            21 -> drawWeatherCalendar(context, canvas, paint, width, item, model, setting)
            22 -> drawWeatherE5(context, canvas, paint, width, item, model, setting)
            23 -> drawWeatherF5(context, canvas, paint, width, item, model, setting)
            24 -> drawWeatherG5(context, canvas, paint, width, item, model, setting)
            25 -> drawWeatherSimple(context, canvas, paint, width, item, model, setting)
            26 -> drawWeatherGrid(context, canvas, paint, width, item, model, setting)
            27 -> drawWeatherLabel(context, canvas, paint, width, item, model, setting)
            28 -> drawWeatherPanel(context, canvas, paint, width, item, model, setting)
            29 -> drawWeatherRing(context, canvas, paint, width, height, item, model, setting)
            30 -> drawWeatherPath(context, canvas, paint, width, item, model, setting)
            31 -> drawWeatherRect(context, canvas, paint, width, height, item, model, setting)
            32 -> drawWeatherRect2(context, canvas, paint, width, height, item, model, setting)
        }
    }

    /** Style 0: big temperature top left, icon top right, condition, place and today's range. */
    @JvmStatic
    suspend fun drawWeather(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        // Style 0 sizes everything from h, and the width only sets the padding and the right edge.
        // Example: at 400 x 200 the pad is 32, the temperature text is 68 px, and the 68 px icon
        // is centred at (334, 66).
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.08f
        // The primary style has to be on the paint before the temperature is drawn.
        // drawConditionIcon uses a paint of its own, so the icon is not affected by this order.
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.34f, pad, pad + h * 0.3f, Paint.Align.LEFT)
        // The icon is a square of side h * 0.34. Because its centre is inset by half that side,
        // its right edge sits exactly at w - pad, which mirrors the padding on the left.
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), w - pad - h * 0.17f, pad + h * 0.17f, h * 0.34f)
        // This switches to color2 and the second font for the three label lines below the
        // temperature.
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, model.current.condition.text, h * 0.09f, pad, h - pad - h * 0.17f, Paint.Align.LEFT)
        drawTextAligned(canvas, paint, model.location.name, h * 0.08f, pad, h - pad - h * 0.06f, Paint.Align.LEFT)
        // rangeText gives the text in the form "max / min". It is right aligned at w - pad, on the
        // same baseline as the place name on the left.
        drawTextAligned(canvas, paint, rangeText(model, setting), h * 0.08f, w - pad, h - pad - h * 0.06f, Paint.Align.RIGHT)
    }

    /** Style 1: icon centred above a centred temperature and the place. */
    @JvmStatic
    suspend fun drawOne(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        // Everything is stacked at fixed fractions of the height on the centre line w / 2: the
        // icon centre at 28%, the temperature at 74% and the place at 90%.
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        // The icon is drawn before useStyle because it does not depend on the shared paint.
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), w / 2, h * 0.28f, h * 0.36f)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.22f, w / 2, h * 0.74f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, model.location.name, h * 0.08f, w / 2, h * 0.9f, Paint.Align.CENTER)
    }

    /** Style 2: current block on top, five upcoming hours along the bottom. */
    @JvmStatic
    suspend fun drawTwo(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        // The canvas is split at half height. currentBlock gets the band from the pad down to 50%,
        // and hourRow gets the band from 55% to the bottom pad, which leaves a gap of 5% between
        // them.
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.06f
        currentBlock(context, canvas, paint, item, model, setting, RectF(pad, pad, w - pad, h * 0.5f))
        // Five hours are asked for. hourRow sizes its columns to however many hours upcomingHours
        // actually returns, and it draws nothing when none come back.
        hourRow(context, canvas, paint, item, model, setting, RectF(pad, h * 0.55f, w - pad, h - pad), 5)
    }

    /** Style 3: current block on top, three days as rows below. */
    @JvmStatic
    suspend fun drawThree(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.06f
        // The top band ends at 45% of the height, slightly shorter than in style 2, so that three
        // day rows fit below it.
        currentBlock(context, canvas, paint, item, model, setting, RectF(pad, pad, w - pad, h * 0.45f))
        // dayRows takes at most three forecast days. With fewer days, each row grows to fill the
        // rectangle.
        dayRows(context, canvas, paint, item, model, setting, RectF(pad, h * 0.5f, w - pad, h - pad), 3)
    }

    /** Style 4: icon, temperature and place stacked on the left, five days as rows on the right. */
    @JvmStatic
    suspend fun drawFour(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.05f
        // originBlock is given 80% of the height as its scale. That makes the icon 24% and the
        // temperature text 20% of the canvas height, anchored at the top-left pad.
        originBlock(context, canvas, paint, item, model, setting, pad, pad, h * 0.8f, Paint.Align.LEFT)
        // The day list starts at the horizontal middle, so the origin block on the left has to
        // stay narrower than half the width or the two overlap.
        dayRows(context, canvas, paint, item, model, setting, RectF(w * 0.5f, pad, w - pad, h - pad), 5)
    }

    /** Style 5: five days as columns (day, icon, high, low). */
    @JvmStatic
    suspend fun drawFive(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.05f
        // One call fills the whole padded canvas, and dayColumns divides the width among up to
        // five days.
        dayColumns(context, canvas, paint, item, model, setting, RectF(pad, pad, w - pad, h - pad), 5)
    }

    /** Style 6: text only, temperature and condition on two centred lines. */
    @JvmStatic
    suspend fun drawWeatherPlain(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        useStyle(context, canvas, paint, item, true)
        // Style 6 draws no icon. The temperature text is 40% of the height and its baseline sits
        // at 55%, which leaves room for the condition and range lines under it.
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.4f, w / 2, h * 0.55f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, model.current.condition.text, h * 0.09f, w / 2, h * 0.75f, Paint.Align.CENTER)
        drawTextAligned(canvas, paint, rangeText(model, setting), h * 0.08f, w / 2, h * 0.88f, Paint.Align.CENTER)
    }

    /** Style 7: the upcoming hours laid out along an arc over the current temperature. */
    @JvmStatic
    suspend fun drawWeatherArc(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.24f, w / 2, h * 0.72f, Paint.Align.CENTER)
        // At most seven hours are taken. They are copied into an ArrayList because the arc
        // overload takes an ArrayList<Hour>.
        val hours = ArrayList(upcomingHours(context, model, 7))
        // The oval reaches below the canvas, with its bottom at 120% of the height, so only its
        // upper part is visible. Its centre is at 68% of the height and its top at 16%.
        val rect = RectF(w * 0.12f, h * 0.16f, w * 0.88f, h * 1.2f)
        // count is the number of hours actually found, so the slots along the arc are spaced for
        // exactly those hours.
        drawWeatherArc(context, canvas, paint, rect, hours, h * 0.06f, hours.size, setting)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, model.location.name, h * 0.07f, w / 2, h * 0.9f, Paint.Align.CENTER)
    }

    /**
     * Draws each hour (icon, temperature) on the upper half of the oval in rect, from left to
     * right, over a faint track.
     */
    @JvmStatic
    suspend fun drawWeatherArc(
        context: Context, canvas: Canvas, paint: Paint, rect: RectF, items: ArrayList<Hour>,
        textSize: Float, count: Int, setting: ItemSettingWeather
    ) {
        // The dashed track uses its own paint, so the shared paint keeps its style. The stroke is
        // 12% of the text size, and each dash and each gap is 30% of it.
        val track = Paint(Paint.ANTI_ALIAS_FLAG)
        track.style = Paint.Style.STROKE
        track.strokeWidth = textSize * 0.12f
        track.color = Color.argb(70, 255, 255, 255)
        track.pathEffect = DashPathEffect(floatArrayOf(textSize * 0.3f, textSize * 0.3f), 0f)
        // The arc starts at 190 degrees and sweeps 160 degrees. In Android's clockwise angles,
        // measured from 3 o'clock, this covers the upper half of the oval and stops 10 degrees
        // short of each side.
        canvas.drawArc(rect, 190f, 160f, false, track)
        // The track is drawn even when there are no hours. A count of 0 would divide by zero in
        // the angle below, so the function returns here.
        if (count <= 0) return
        val cx = rect.centerX()
        val cy = rect.centerY()
        // If count is larger than the list, the slots stay spaced for count and the extra slots
        // stay empty.
        for (index in 0 until min(count, items.size)) {
            val hour = items[index]
            // Each hour sits in the middle of its equal share of the 160 degrees. Example: with
            // count 7, index 0 lands at 190 + 160 * 0.5 / 7 = 201.4 degrees and index 6 at 338.6
            // degrees.
            val angle = Math.toRadians(190.0 + 160.0 * (index + 0.5) / count)
            // The point lies on the oval: half the width along the cosine and half the height
            // along the sine. Negative sines fall above the centre because canvas y grows
            // downward.
            val x = cx + (rect.width() / 2) * cos(angle).toFloat()
            val y = cy + (rect.height() / 2) * sin(angle).toFloat()
            // The pack is null here, so the arc always draws the built-in shapes, whatever icon
            // pack the item has chosen.
            drawConditionIcon(null, canvas, hour.condition.code, hourIsDay(hour), x, y, textSize * 1.6f)
            // hourValue turns sunrise and sunset entries into words instead of a temperature. The
            // label is placed 1.9 text sizes below the icon centre.
            drawTextAligned(canvas, paint, hourValue(hour, setting), textSize, x, y + textSize * 1.9f, Paint.Align.CENTER)
        }
    }

    /** Style 8: icon on the left, temperature and condition on the right, one line each. */
    @JvmStatic
    suspend fun drawWeatherBasic(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        // The icon is centred at 27% of the width. Its side is the smaller of 40% of the width and
        // 70% of the height, so it stays in the left part on both wide and tall canvases. Example:
        // at 400 x 100 the side is min(160, 70) = 70.
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), w * 0.27f, h / 2, min(w * 0.4f, h * 0.7f))
        useStyle(context, canvas, paint, item, true)
        // The temperature starts at 52% of the width, to the right of the icon area.
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.3f, w * 0.52f, h * 0.55f, Paint.Align.LEFT)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, model.current.condition.text, h * 0.08f, w * 0.52f, h * 0.72f, Paint.Align.LEFT)
    }

    /** Style 9: temperature fitted to the width, the next hours as a row below, sized by height. */
    @JvmStatic
    suspend fun drawWeatherScaled(
        context: Context, canvas: Canvas, paint: Paint, width: Int, height: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        // Style 9 lays out by the height it is passed, not by canvas.height.
        val h = height.toFloat()
        val pad = w * 0.06f
        useStyle(context, canvas, paint, item, true)
        val temp = setting.formatTemperature(model.current.temp)
        // The alignment is set directly on the paint because this text is drawn with
        // canvas.drawText rather than drawTextAligned.
        paint.textAlign = Paint.Align.LEFT
        // fitTextSize is given a box of 45% of the width by 30% of the height. The next line reads
        // paint.textSize, so it relies on fitTextSize leaving the fitted size on the paint.
        WidgetHelper.fitTextSize(w * 0.45f, h * 0.3f, paint, temp)
        // The baseline is placed 0.8 text sizes below the pad, so the text hangs from roughly the
        // padding line.
        canvas.drawText(temp, pad, pad + paint.textSize * 0.8f, paint)
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), w * 0.78f, h * 0.22f, h * 0.3f)
        // Six hours run across the lower half of the canvas.
        hourRow(context, canvas, paint, item, model, setting, RectF(pad, h * 0.5f, w - pad, h - pad), 6)
    }

    /** Style 10: a vertical list of the next hours (time, icon, temperature). */
    @JvmStatic
    suspend fun drawWeatherSized(
        context: Context, canvas: Canvas, paint: Paint, width: Int, height: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = height.toFloat()
        val pad = w * 0.07f
        val hours = upcomingHours(context, model, 5)
        // max(1, ...) keeps the division valid when no hours come back, and the loop then draws
        // nothing. Example: at 400 x 400 the pad is 28 and rowH is (400 - 56) / 5 = 68.8.
        val rowH = (h - 2 * pad) / max(1, hours.size)
        for ((index, hour) in hours.withIndex()) {
            val y = pad + rowH * (index + 0.5f)
            // useStyle runs again on every row because the previous row ended on the primary
            // style.
            useStyle(context, canvas, paint, item, false)
            // The time gets the space to the left of the icon. Its room is half the width, less
            // the icon's half side (0.4 rowH) and the pad, and its size is at most 40% of the row
            // height.
            drawTextFitted(canvas, paint, formatTime(hour.time, zone(model).id, setting.is24), rowH * 0.4f, w / 2 - rowH * 0.4f - pad, pad, y + rowH * 0.15f, Paint.Align.LEFT)
            // The icon is centred in the middle of the canvas width, and its side is 80% of the
            // row height.
            drawConditionIcon(pack(context, item), canvas, hour.condition.code, hourIsDay(hour), w / 2, y, rowH * 0.8f)
            useStyle(context, canvas, paint, item, true)
            // The value is right aligned at w - pad. It reads "Sunrise" or "Sunset" for those
            // entries and a temperature for every other hour.
            drawTextAligned(canvas, paint, hourValue(hour, setting), rowH * 0.45f, w - pad, y + rowH * 0.15f, Paint.Align.RIGHT)
        }
    }

    /** Style 11: a rounded translucent card inset in the canvas holding the current block. */
    @JvmStatic
    suspend fun drawWeatherInRect(
        context: Context, canvas: Canvas, paint: Paint, width: Int, height: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The card is inset by 6% of the width and the height on every side.
        val rect = RectF(w * 0.06f, h * 0.06f, w * 0.94f, h * 0.94f)
        // card draws with its own translucent paint, so it does not disturb the styles set after
        // it.
        card(canvas, rect, h * 0.08f)
        // The inner rectangle is inset a further 5% of the width and height inside the card, so
        // the current block keeps clear of the rounded edges.
        currentBlock(context, canvas, paint, item, model, setting, RectF(rect.left + w * 0.05f, rect.top + h * 0.05f, rect.right - w * 0.05f, rect.bottom - h * 0.05f))
    }

    /** Style 12: weekday and date on top, current weather below. */
    @JvmStatic
    suspend fun drawWeatherWithDate(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.07f
        // calendarOf gives the current moment in the location's zone, and format uses that zone,
        // so the weekday and date follow the place rather than the device.
        val calendar = calendarOf(model)
        useStyle(context, canvas, paint, item, false)
        // The "EEEE" pattern gives the full weekday name in the device locale.
        drawTextAligned(canvas, paint, format("EEEE", calendar), h * 0.1f, pad, pad + h * 0.1f, Paint.Align.LEFT)
        useStyle(context, canvas, paint, item, true)
        // The day and short month are drawn in the primary style, larger than the weekday above
        // them.
        drawTextAligned(canvas, paint, format("d MMM", calendar), h * 0.16f, pad, pad + h * 0.28f, Paint.Align.LEFT)
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), w - pad - h * 0.15f, pad + h * 0.15f, h * 0.3f)
        // The temperature baseline sits at h - pad, on the same line as the right-aligned
        // condition text.
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.3f, pad, h - pad, Paint.Align.LEFT)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, model.current.condition.text, h * 0.08f, w - pad, h - pad, Paint.Align.RIGHT)
    }

    /** Style 13: one large icon filling most of the canvas, temperature in the corner. */
    @JvmStatic
    suspend fun drawWeatherIcon(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        // scale is the shorter side, so the icon at 70% of it fits on both wide and tall canvases.
        val scale = min(w, h)
        // The icon is centred slightly left of and above the middle, which leaves the bottom-right
        // corner free for the temperature.
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), w * 0.45f, h * 0.42f, scale * 0.7f)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), scale * 0.2f, w * 0.93f, h * 0.93f, Paint.Align.RIGHT)
    }

    /** Style 14: icon on a filled circle, with the condition text under it. */
    @JvmStatic
    suspend fun drawWeatherIconStyle(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        // r is 27% of the shorter side. The icon's side of r * 1.3 gives it a half side of 0.65 r,
        // so it stays inside the circle.
        val r = min(w, h) * 0.27f
        useStyle(context, canvas, paint, item, false)
        // The circle is drawn in color2, or its gradient, at alpha 60 out of 255. Alpha goes back
        // to 255 before the icon and the text are drawn.
        paint.alpha = 60
        canvas.drawCircle(w / 2, h * 0.4f, r, paint)
        paint.alpha = 255
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), w / 2, h * 0.4f, r * 1.3f)
        // The condition text keeps the secondary style that was set for the circle.
        drawTextAligned(canvas, paint, model.current.condition.text, h * 0.08f, w / 2, h * 0.8f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.1f, w / 2, h * 0.93f, Paint.Align.CENTER)
    }

    /** Style 15: icon with the units the settings choose: temperature, wind and pressure. */
    @JvmStatic
    suspend fun drawWeatherIconSettings(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.07f
        // The icon is a square with a side of 36% of the height, and its top-left corner sits at
        // the pad.
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), pad + h * 0.18f, pad + h * 0.18f, h * 0.36f)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.3f, w - pad, pad + h * 0.3f, Paint.Align.RIGHT)
        useStyle(context, canvas, paint, item, false)
        // Three label lines: wind and pressure in the units the settings choose, and humidity as a
        // plain percentage.
        val lines = listOf(windText(model, setting), pressureText(model, setting), "${model.current.humidity}%")
        for ((index, line) in lines.withIndex()) {
            // The lines start at 62% of the height and step down 12% each, so the third one sits
            // at 86%.
            drawTextAligned(canvas, paint, line, h * 0.085f, pad, h * 0.62f + index * h * 0.12f, Paint.Align.LEFT)
        }
    }

    /** Style 16: the icon clipped into a band across the top, temperature over the band. */
    @JvmStatic
    suspend fun drawWeatherBounds(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        // The band covers the top 55% of the canvas height.
        val bounds = RectF(0f, 0f, w, h * 0.55f)
        // save, followed by restoreToCount in a finally block, removes the clip even if drawing
        // throws, so the text drawn afterwards is not clipped.
        val save = canvas.save()
        try {
            canvas.clipRect(bounds)
            // The icon is 62% of the height tall, which is more than the band, so its lower part
            // is cut off by the clip. Its centre sits at 62% of the band's height.
            drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), w * 0.78f, bounds.bottom * 0.62f, h * 0.62f)
        } finally {
            canvas.restoreToCount(save)
        }
        useStyle(context, canvas, paint, item, true)
        // The temperature baseline is at 80% of the band, so the text overlaps the clipped icon.
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.3f, w * 0.07f, bounds.bottom * 0.8f, Paint.Align.LEFT)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, model.location.name, h * 0.09f, w * 0.07f, h * 0.72f, Paint.Align.LEFT)
        drawTextAligned(canvas, paint, model.current.condition.text, h * 0.075f, w * 0.07f, h * 0.85f, Paint.Align.LEFT)
    }

    /** Style 17: six metrics in a 3 x 2 grid (feels like, humidity, wind, pressure, UV, visibility). */
    @JvmStatic
    suspend fun drawWeatherMetrics(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.05f
        // metricGrid with 3 columns and 2 rows shows all six metrics it builds.
        metricGrid(context, canvas, paint, item, model, setting, RectF(pad, pad, w - pad, h - pad), 3, 2)
    }

    /** Style 18: the current block anchored at the top left corner. */
    @JvmStatic
    suspend fun drawWeatherOriginA(
        context: Context, canvas: Canvas, paint: Paint, width: Int, height: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The three origin styles all pass the full height as the scale. They differ only in
        // anchor point and alignment.
        originBlock(context, canvas, paint, item, model, setting, w * 0.07f, h * 0.07f, h, Paint.Align.LEFT)
    }

    /** Style 19: the current block anchored at the centre. */
    @JvmStatic
    suspend fun drawWeatherOriginB(
        context: Context, canvas: Canvas, paint: Paint, width: Int, height: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The anchor here is 20% down the height, lower than styles 18 and 20, which start at 7%.
        originBlock(context, canvas, paint, item, model, setting, w / 2, h * 0.2f, h, Paint.Align.CENTER)
    }

    /** Style 20: the current block anchored at the right edge. */
    @JvmStatic
    suspend fun drawWeatherOriginC(
        context: Context, canvas: Canvas, paint: Paint, width: Int, height: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = height.toFloat()
        originBlock(context, canvas, paint, item, model, setting, w * 0.93f, h * 0.07f, h, Paint.Align.RIGHT)
    }

    /** Style 21: a big day number and month on the left, weather on the right. */
    @JvmStatic
    suspend fun drawWeatherCalendar(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        // Style 21 splits at w / 2. The calendar half is centred at 25% of the width and the
        // weather half at 75%.
        val calendar = calendarOf(model)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, format("MMMM", calendar), h * 0.1f, w * 0.25f, h * 0.25f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, true)
        // The day of the month comes from the calendar in the location's zone.
        drawTextAligned(canvas, paint, calendar.get(Calendar.DAY_OF_MONTH).toString(), h * 0.42f, w * 0.25f, h * 0.68f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, format("EEEE", calendar), h * 0.08f, w * 0.25f, h * 0.86f, Paint.Align.CENTER)
        // The divider takes the secondary style set two lines above. Its strokeWidth stays on the
        // shared paint afterwards, since useStyle does not reset it.
        paint.strokeWidth = w * 0.006f
        canvas.drawLine(w / 2, h * 0.15f, w / 2, h * 0.85f, paint)
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), w * 0.75f, h * 0.35f, h * 0.38f)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.2f, w * 0.75f, h * 0.78f, Paint.Align.CENTER)
    }

    /** Style 22: current block on top, three hours and three days side by side below. */
    @JvmStatic
    suspend fun drawWeatherE5(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.05f
        // Both lists below start at 45% of the height. Hours take the left half and days the right
        // half, with pad / 2 on each side of the middle.
        currentBlock(context, canvas, paint, item, model, setting, RectF(pad, pad, w - pad, h * 0.4f))
        hourRow(context, canvas, paint, item, model, setting, RectF(pad, h * 0.45f, w / 2 - pad / 2, h - pad), 3)
        dayRows(context, canvas, paint, item, model, setting, RectF(w / 2 + pad / 2, h * 0.45f, w - pad, h - pad), 3)
    }

    /** Style 23: seven days as columns with the high and low joined by a bar. */
    @JvmStatic
    suspend fun drawWeatherF5(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.04f
        // At most seven days are taken. With none, the function returns before it divides by zero.
        val days = model.forecast.forecastDay.take(7)
        if (days.isEmpty()) return
        val colW = (w - 2 * pad) / days.size
        // lo and hi are taken over all the days shown, so every bar shares one vertical scale.
        val lo = days.minOf { it.day.minTemp }
        val hi = days.maxOf { it.day.maxTemp }
        // The span is at least 1 degree, so equal temperatures do not cause a division by zero.
        val span = max(1.0, hi - lo)
        val top = h * 0.42f
        val bottom = h * 0.8f
        for ((index, day) in days.withIndex()) {
            val cx = pad + colW * (index + 0.5f)
            useStyle(context, canvas, paint, item, false)
            // The weekday is worked out from day.time in UTC, not in the location's zone.
            drawTextAligned(canvas, paint, getWeekdayNameInZone(context, day.time, "UTC"), colW * 0.28f, cx, h * 0.12f, Paint.Align.CENTER)
            // Daily icons are always drawn in their day form.
            drawConditionIcon(pack(context, item), canvas, day.day.condition.code, true, cx, h * 0.25f, colW * 0.6f)
            useStyle(context, canvas, paint, item, true)
            // A temperature is mapped onto the band between 42% and 80% of the height: the coldest
            // low lands at the bottom and the warmest high at the top. Example: at height 200,
            // with lo 10 and hi 20, a day of 12 to 18 gives yHi = 160 - 0.8 * 76 = 99.2 and yLo =
            // 160 - 0.2 * 76 = 144.8.
            val yHi = bottom - ((day.day.maxTemp - lo) / span).toFloat() * (bottom - top)
            val yLo = bottom - ((day.day.minTemp - lo) / span).toFloat() * (bottom - top)
            paint.strokeWidth = colW * 0.16f
            // The stroke width and the round cap both stay on the shared paint after this style
            // finishes.
            paint.strokeCap = Paint.Cap.ROUND
            // max(yLo, yHi + 1) gives the bar at least 1 px of length, so a day whose high equals
            // its low still shows a round dot.
            canvas.drawLine(cx, yHi, cx, max(yLo, yHi + 1f), paint)
            // The high is placed just above the top of its bar. The low is fixed on the bottom
            // row, not at the end of its bar.
            drawTextAligned(canvas, paint, setting.formatTemperature(day.day.maxTemp), colW * 0.26f, cx, yHi - colW * 0.15f, Paint.Align.CENTER)
            drawTextAligned(canvas, paint, setting.formatTemperature(day.day.minTemp), colW * 0.26f, cx, h * 0.94f, Paint.Align.CENTER)
        }
    }

    /** Style 24: rain chance of the next days as rounded bars in a card. */
    @JvmStatic
    suspend fun drawWeatherG5(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        // The card is inset 5% on every side, and the bars and labels are placed inside it.
        val rect = RectF(w * 0.05f, h * 0.05f, w * 0.95f, h * 0.95f)
        card(canvas, rect, h * 0.07f)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.16f, rect.left + w * 0.05f, rect.top + h * 0.2f, Paint.Align.LEFT)
        useStyle(context, canvas, paint, item, false)
        // The rain text uses "mm" when setting.rain is 0 and "in" for any other value.
        drawTextAligned(canvas, paint, "${setting.formatRain(model.current.precipitation)} ${if (setting.rain == 0) "mm" else "in"}", h * 0.08f, rect.right - w * 0.05f, rect.top + h * 0.2f, Paint.Align.RIGHT)
        val days = model.forecast.forecastDay.take(5)
        // At most five days are taken. The current-weather line above is drawn even when there are
        // none.
        if (days.isEmpty()) return
        // The columns share the card's width, less 5% of the canvas width on each side.
        val colW = (rect.width() - w * 0.1f) / days.size
        val barBottom = rect.bottom - h * 0.16f
        val barTop = rect.top + h * 0.32f
        for ((index, day) in days.withIndex()) {
            val x = rect.left + w * 0.05f + colW * index
            // The rain chance is clamped to 0..100 and turned into a fraction, so out-of-range
            // values still draw inside the bar.
            val frac = day.day.dailyChanceOfRain.coerceIn(0, 100) / 100f
            // A faint full-height track is drawn at alpha 60, and then the filled part is drawn on
            // top at full alpha.
            paint.alpha = 60
            canvas.drawRoundRect(x + colW * 0.25f, barTop, x + colW * 0.75f, barBottom, colW * 0.25f, colW * 0.25f, paint)
            paint.alpha = 255
            val fillTop = barBottom - (barBottom - barTop) * frac
            // The fill top is never lower than barBottom - colW * 0.5, so the filled bar is at
            // least twice its corner radius (colW * 0.25) tall and keeps its round shape. A 0%
            // chance therefore still shows a short stub. Example: with colW 60, barTop 60,
            // barBottom 150 and a 40% chance, fillTop is 114.
            canvas.drawRoundRect(x + colW * 0.25f, min(fillTop, barBottom - colW * 0.5f), x + colW * 0.75f, barBottom, colW * 0.25f, colW * 0.25f, paint)
            drawTextAligned(canvas, paint, getWeekdayNameInZone(context, day.time, "UTC"), colW * 0.26f, x + colW / 2, rect.bottom - h * 0.05f, Paint.Align.CENTER)
        }
    }

    /** Style 25: a single line, icon, temperature and place. */
    @JvmStatic
    suspend fun drawWeatherSimple(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        // size is the smaller of half the height and a fifth of the width. The icon, the
        // temperature and the place all scale from it.
        val size = min(h * 0.5f, w * 0.2f)
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), w * 0.06f + size / 2, h / 2, size)
        useStyle(context, canvas, paint, item, true)
        val temp = setting.formatTemperature(model.current.temp)
        // The temperature starts 3% of the width past the icon's right edge, which is at w * 0.06
        // + size.
        drawTextAligned(canvas, paint, temp, size * 0.8f, w * 0.09f + size, h / 2 + size * 0.3f, Paint.Align.LEFT)
        // The width is measured after the draw and before the style switch, so it uses the primary
        // typeface and whatever text size drawTextAligned left on the paint. Measuring after
        // useStyle would use the second font instead.
        val tempWidth = paint.measureText(temp)
        useStyle(context, canvas, paint, item, false)
        // The place name starts 3% of the width after the end of the temperature.
        drawTextAligned(canvas, paint, model.location.name, size * 0.32f, w * 0.12f + size + tempWidth, h / 2 + size * 0.2f, Paint.Align.LEFT)
    }

    /** Style 26: four cells (now, feels like, humidity, wind), each with its own card. */
    @JvmStatic
    suspend fun drawWeatherGrid(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        // The gap is taken from the width and used on both axes. Example: at 400 x 200 the gap is
        // 12 and each cell is 182 x 82.
        val gap = w * 0.03f
        val cellW = (w - 3 * gap) / 2
        val cellH = (h - 3 * gap) / 2
        // The four cells are: now with its condition, feels like, humidity, and wind with its
        // direction. Each is a pair of value and label.
        val values = listOf(
            setting.formatTemperature(model.current.temp) to model.current.condition.text,
            setting.formatTemperature(model.current.feelslike) to "Feels like",
            "${model.current.humidity}%" to "Humidity",
            windText(model, setting) to "Wind ${model.current.windDir}"
        )
        for ((index, value) in values.withIndex()) {
            // index % 2 picks the column and index / 2 picks the row, so the four values fill left
            // to right and then top to bottom.
            val left = gap + (index % 2) * (cellW + gap)
            val top = gap + (index / 2) * (cellH + gap)
            // Each cell gets its own card before its text is drawn.
            card(canvas, RectF(left, top, left + cellW, top + cellH), cellH * 0.18f)
            useStyle(context, canvas, paint, item, true)
            drawTextAligned(canvas, paint, value.first, cellH * 0.3f, left + cellW / 2, top + cellH * 0.55f, Paint.Align.CENTER)
            useStyle(context, canvas, paint, item, false)
            drawTextAligned(canvas, paint, value.second, cellH * 0.14f, left + cellW / 2, top + cellH * 0.82f, Paint.Align.CENTER)
        }
    }

    /** Style 27: labelled lines, a label column left and the values right aligned. */
    @JvmStatic
    suspend fun drawWeatherLabel(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.07f
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, model.location.name, h * 0.11f, pad, pad + h * 0.1f, Paint.Align.LEFT)
        // The first row uses the condition text as the label for the current temperature. The
        // other rows have fixed English labels.
        val rows = listOf(
            model.current.condition.text to setting.formatTemperature(model.current.temp),
            "High / Low" to rangeText(model, setting),
            "Humidity" to "${model.current.humidity}%",
            "Wind" to windText(model, setting),
            "UV" to model.current.uv.roundToInt().toString()
        )
        // rowH spreads the five rows over the height left after the padding and the 16% header.
        // Example: at 400 x 300 the pad is 28 and rowH is (300 - 56 - 48) / 5 = 39.2.
        val rowH = (h - pad * 2 - h * 0.16f) / rows.size
        for ((index, row) in rows.withIndex()) {
            // Each baseline sits 70% of the way down its row.
            val y = pad + h * 0.16f + rowH * (index + 0.7f)
            useStyle(context, canvas, paint, item, false)
            drawTextAligned(canvas, paint, row.first, rowH * 0.5f, pad, y, Paint.Align.LEFT)
            useStyle(context, canvas, paint, item, true)
            drawTextAligned(canvas, paint, row.second, rowH * 0.5f, w - pad, y, Paint.Align.RIGHT)
        }
    }

    /** Style 28: date header, current weather and a week strip in one panel. */
    @JvmStatic
    suspend fun drawWeatherPanel(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.05f
        val calendar = calendarOf(model)
        useStyle(context, canvas, paint, item, false)
        // The "EEE, d MMM" pattern is formatted in the device locale and the place's zone at the
        // top left. The place name sits on the same line at the top right.
        drawTextAligned(canvas, paint, format("EEE, d MMM", calendar), h * 0.08f, pad, pad + h * 0.08f, Paint.Align.LEFT)
        drawTextAligned(canvas, paint, model.location.name, h * 0.08f, w - pad, pad + h * 0.08f, Paint.Align.RIGHT)
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), pad + h * 0.14f, h * 0.3f, h * 0.26f)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.2f, pad + h * 0.32f, h * 0.38f, Paint.Align.LEFT)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, rangeText(model, setting), h * 0.08f, w - pad, h * 0.38f, Paint.Align.RIGHT)
        // The five-day strip takes the lower half of the canvas.
        dayColumns(context, canvas, paint, item, model, setting, RectF(pad, h * 0.5f, w - pad, h - pad), 5)
    }

    /** Style 29: humidity as a ring around the temperature, the next hours below. */
    @JvmStatic
    suspend fun drawWeatherRing(
        context: Context, canvas: Canvas, paint: Paint, width: Int, height: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = height.toFloat()
        // r is 22% of the shorter side, and the ring's centre sits at a third of the height.
        val r = min(w, h) * 0.22f
        val cx = w / 2
        val cy = h * 0.33f
        useStyle(context, canvas, paint, item, true)
        // The stroke is set after useStyle because useStyle leaves the paint filled. The full
        // circle is then drawn as a faint track at alpha 60.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = r * 0.16f
        paint.strokeCap = Paint.Cap.ROUND
        paint.alpha = 60
        canvas.drawCircle(cx, cy, r, paint)
        paint.alpha = 255
        // The ring sweeps 3.6 degrees per percent, starting at 12 o'clock. Humidity is clamped to
        // 0..100, so 75% draws 270 degrees.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90f, model.current.humidity.coerceIn(0, 100) * 3.6f, false, paint)
        // The paint goes back to fill before the text, because text drawn with the stroke style
        // would come out outlined.
        paint.style = Paint.Style.FILL
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), r * 0.7f, cx, cy + r * 0.25f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, "${model.current.humidity}%", r * 0.22f, cx, cy + r * 0.62f, Paint.Align.CENTER)
        // Five hours fill the bottom third of the canvas.
        hourRow(context, canvas, paint, item, model, setting, RectF(w * 0.05f, h * 0.65f, w * 0.95f, h * 0.97f), 5)
    }

    /** Style 30: the temperature of the next hours as a smooth curve with dots. */
    @JvmStatic
    suspend fun drawWeatherPath(
        context: Context, canvas: Canvas, paint: Paint, width: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = canvas.height.toFloat()
        val pad = w * 0.07f
        currentBlock(context, canvas, paint, item, model, setting, RectF(pad, pad, w - pad, h * 0.38f))
        // Sunrise and sunset entries are removed because they have no temperature to plot. At most
        // six hours remain.
        val hours = upcomingHours(context, model, 8).filter { !isAstro(it) }.take(6)
        // A curve needs two points. With fewer, only the current block is drawn, and this check
        // also keeps step from dividing by zero.
        if (hours.size < 2) return
        val lo = hours.minOf { it.temp }
        val hi = hours.maxOf { it.temp }
        // The span is at least 1 degree, so when all the temperatures are equal the line lies flat
        // along the bottom of the band.
        val span = max(1.0, hi - lo)
        val top = h * 0.55f
        val bottom = h * 0.76f
        // The points are spread evenly from pad to w - pad.
        val step = (w - 2 * pad) / (hours.size - 1)
        // Each point's y maps its temperature onto the band from 55% to 76% of the height.
        // Example: at height 300, with lo 10 and hi 14, 12 degrees gives 228 - 0.5 * 63 = 196.5.
        val points = hours.mapIndexed { index, hour ->
            PointF(pad + step * index, bottom - ((hour.temp - lo) / span).toFloat() * (bottom - top))
        }
        val path = Path()
        path.moveTo(points[0].x, points[0].y)
        for (i in 1 until points.size) {
            val p0 = points[i - 1]
            val p1 = points[i]
            val mid = (p0.x + p1.x) / 2
            // Both control points share the middle x and take the y of their own end. The curve
            // therefore leaves and enters every point horizontally, and the segments join without
            // corners.
            path.cubicTo(mid, p0.y, mid, p1.y, p1.x, p1.y)
        }
        useStyle(context, canvas, paint, item, true)
        paint.style = Paint.Style.STROKE
        // The stroke is 1.2% of the height. The style goes back to fill before the dots are drawn.
        paint.strokeWidth = h * 0.012f
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.FILL
        for ((index, point) in points.withIndex()) {
            canvas.drawCircle(point.x, point.y, h * 0.018f, paint)
            // Each temperature label sits just above its dot, in the primary style.
            drawTextAligned(canvas, paint, setting.formatTemperature(hours[index].temp), h * 0.055f, point.x, point.y - h * 0.04f, Paint.Align.CENTER)
        }
        useStyle(context, canvas, paint, item, false)
        for ((index, point) in points.withIndex()) {
            // Each time label is fitted to 90% of the smaller of the step between points and twice
            // the pad, so neighbouring labels do not overlap.
            drawTextFitted(canvas, paint, formatTime(hours[index].time, zone(model).id, setting.is24), h * 0.05f, min(step, pad * 2) * 0.9f, point.x, h - pad, Paint.Align.CENTER)
        }
    }

    /** Style 31: sunrise and sunset on a day arc, the sun placed at the current time. */
    @JvmStatic
    suspend fun drawWeatherRect(
        context: Context, canvas: Canvas, paint: Paint, width: Int, height: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The oval runs from 30% to 110% of the height. Its centre is at 70% and its half height
        // is 40%, so the visible arc peaks at 30% of the height.
        val rect = RectF(w * 0.12f, h * 0.3f, w * 0.88f, h * 1.1f)
        // These are the sunrise and sunset times of forecast day 0 in the place's zone, converted
        // from milliseconds to seconds.
        val rise = model.forecast.getSunriseTime(0, zone(model).id) / 1000
        val set = model.forecast.getSunsetTime(0, zone(model).id) / 1000
        val now = System.currentTimeMillis() / 1000
        // frac is the share of daylight that has passed, clamped to 0..1. If sunset is not after
        // sunrise, the sun is placed at the top. Example: sunrise 6:00, sunset 18:00 and now 15:00
        // give 0.75.
        val frac = if (set > rise) ((now - rise).toFloat() / (set - rise)).coerceIn(0f, 1f) else 0.5f
        useStyle(context, canvas, paint, item, false)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = h * 0.008f
        // The arc uses a dashed stroke. The path effect and the fill style are reset right after
        // it, so the later text is drawn solid.
        paint.pathEffect = DashPathEffect(floatArrayOf(h * 0.02f, h * 0.02f), 0f)
        canvas.drawArc(rect, 180f, 180f, false, paint)
        paint.pathEffect = null
        paint.style = Paint.Style.FILL
        // 180 degrees is the left end, 270 the top and 360 the right end, so a frac of 0.75 gives
        // 315 degrees, to the right of the top.
        val angle = Math.toRadians(180.0 + 180.0 * frac)
        val sx = rect.centerX() + rect.width() / 2 * cos(angle).toFloat()
        val sy = rect.centerY() + rect.height() / 2 * sin(angle).toFloat()
        // Code 1000 with day set to true draws the sun, either the shapes or the pack's sun
        // picture.
        drawConditionIcon(pack(context, item), canvas, 1000, true, sx, sy, h * 0.16f)
        // formatTime is given seconds as an Int. The sunrise and sunset labels sit under the two
        // ends of the arc, each limited to 20% of the width.
        drawTextFitted(canvas, paint, formatTime(rise.toInt(), zone(model).id, setting.is24), h * 0.07f, w * 0.2f, rect.left, h * 0.85f, Paint.Align.CENTER)
        drawTextFitted(canvas, paint, formatTime(set.toInt(), zone(model).id, setting.is24), h * 0.07f, w * 0.2f, rect.right, h * 0.85f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.18f, w / 2, h * 0.8f, Paint.Align.CENTER)
        // The place name sits at the top, in the primary style.
        drawTextAligned(canvas, paint, model.location.name, h * 0.08f, w / 2, h * 0.14f, Paint.Align.CENTER)
    }

    /** Style 32: a tall card on the left with the current weather, hours as rows on the right. */
    @JvmStatic
    suspend fun drawWeatherRect2(
        context: Context, canvas: Canvas, paint: Paint, width: Int, height: Int,
        item: ItemWeather, model: WeatherModel, setting: ItemSettingWeather
    ) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The card covers 5% to 45% of the width, and everything about the current weather inside
        // it scales from the card's own size.
        val rect = RectF(w * 0.05f, h * 0.06f, w * 0.45f, h * 0.94f)
        card(canvas, rect, w * 0.05f)
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), rect.centerX(), rect.top + rect.height() * 0.3f, rect.width() * 0.6f)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), rect.width() * 0.3f, rect.centerX(), rect.top + rect.height() * 0.75f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, model.location.name, rect.width() * 0.1f, rect.centerX(), rect.bottom - rect.height() * 0.08f, Paint.Align.CENTER)
        val hours = upcomingHours(context, model, 4)
        // The hours share 88% of the height, matching the card's 6% insets at the top and bottom.
        // max(1, ...) avoids a division by zero.
        val rowH = (h * 0.88f) / max(1, hours.size)
        for ((index, hour) in hours.withIndex()) {
            val y = h * 0.06f + rowH * (index + 0.5f)
            useStyle(context, canvas, paint, item, false)
            // The times start at the middle of the width. Their room is 24% of the width, less the
            // time's own size.
            drawTextFitted(canvas, paint, formatTime(hour.time, zone(model).id, setting.is24), rowH * 0.3f, w * 0.24f - rowH * 0.3f, w * 0.5f, y + rowH * 0.12f, Paint.Align.LEFT)
            // The icons are centred at 74% of the width, and each is 60% of the row height.
            drawConditionIcon(pack(context, item), canvas, hour.condition.code, hourIsDay(hour), w * 0.74f, y, rowH * 0.6f)
            useStyle(context, canvas, paint, item, true)
            drawTextAligned(canvas, paint, hourValue(hour, setting), rowH * 0.34f, w * 0.95f, y + rowH * 0.12f, Paint.Align.RIGHT)
        }
    }

    // ------------------------------------------------------------------------------------------
    // Battery, widget type 7. ClockDrawHelper calls them by the style names below.
    // ------------------------------------------------------------------------------------------

    @JvmStatic
    suspend fun drawCircleStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) =
        drawArc(context, canvas, paint, item, monitor)

    /**
     * Each battery style name maps to a drawing function with a different name. For example, the
     * ring style is drawArcRing, which is style 1.
     */
    @JvmStatic
    suspend fun drawRingStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) =
        drawArcRing(context, canvas, paint, item, monitor)

    @JvmStatic
    suspend fun drawBarStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) =
        drawLayoutRect(context, canvas, paint, item, monitor)

    @JvmStatic
    suspend fun drawArcStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) =
        drawArcB(context, canvas, paint, item, monitor)

    @JvmStatic
    suspend fun drawLineStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) =
        drawTextWithGlow(context, canvas, paint, item, monitor)

    /**
     * segmented is passed straight through, so styles 5 and 6 share drawArcD and differ only in
     * this flag.
     */
    @JvmStatic
    suspend fun drawGaugeStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor, segmented: Boolean) =
        drawArcD(context, canvas, paint, item, monitor, segmented)

    @JvmStatic
    suspend fun drawPanelStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) =
        drawArcGauge(context, canvas, paint, item, monitor)

    /**
     * The weather settings are needed here only for the unit of the battery temperature.
     */
    @JvmStatic
    suspend fun drawWeatherStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor, setting: ItemSettingWeather) =
        drawSettingFrame(context, canvas, paint, item, monitor, setting)

    @JvmStatic
    suspend fun drawColumnStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) =
        drawArcC(context, canvas, paint, item, monitor)

    @JvmStatic
    suspend fun drawGridStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) =
        drawArcGrid(context, canvas, paint, item, monitor)

    @JvmStatic
    suspend fun drawWeatherCardStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor, setting: ItemSettingWeather) =
        drawStyledRect(context, canvas, paint, item, monitor, setting)

    /**
     * The three forecast wrappers also take a WeatherModel and draw weather next to the battery
     * reading.
     */
    @JvmStatic
    suspend fun drawForecastStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor, model: WeatherModel, setting: ItemSettingWeather) =
        drawWeatherBase(context, canvas, paint, item, monitor, model, setting)

    /**
     * This calls the drawWeatherMetrics overload that takes a GradientStyle and an ItemMonitor,
     * not weather style 17. Kotlin chooses it by the parameter types.
     */
    @JvmStatic
    suspend fun drawForecastRowStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor, model: WeatherModel, setting: ItemSettingWeather) =
        drawWeatherMetrics(context, canvas, paint, item, monitor, model, setting)

    @JvmStatic
    suspend fun drawForecastGridStyle(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor, model: WeatherModel, setting: ItemSettingWeather) =
        drawWeatherText(context, canvas, paint, item, monitor, model, setting)

    /** Style 0: a full ring from 12 o'clock, sweeping 3.6 degrees per percent, the level inside. */
    @JvmStatic
    suspend fun drawArc(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        val startAngle = -90f
        // Example: a level of 25 sweeps 90 degrees, from 12 o'clock to 3 o'clock.
        val sweepAngle = level(monitor) * 3.6f
        // The ring's radius is 36% of the shorter side, and its stroke is 16% of that radius.
        val r = min(w, h) * 0.36f
        useStyle(context, canvas, paint, item, true)
        ring(canvas, paint, w / 2, h / 2, r, r * 0.16f, startAngle, sweepAngle, 360f)
        // level is clamped to 0..100, so the text never shows more than 100%.
        drawTextAligned(canvas, paint, "${level(monitor)}%", r * 0.55f, w / 2, h / 2 + r * 0.2f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, chargeLabel(context, monitor), r * 0.16f, w / 2, h / 2 + r * 0.5f, Paint.Align.CENTER)
    }

    /** Style 3: a 270 degree arc open at the bottom, the level in the opening. */
    @JvmStatic
    suspend fun drawArcB(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        // A start of 135 degrees with a 270-degree track leaves a 90-degree gap centred at the
        // bottom. At 2.7 degrees per percent, 100% fills the whole track.
        val startAngle = 135f
        val sweepAngle = level(monitor) * 2.7f
        val r = min(w, h) * 0.38f
        useStyle(context, canvas, paint, item, true)
        ring(canvas, paint, w / 2, h / 2, r, r * 0.2f, startAngle, sweepAngle, 270f)
        // Only the number is drawn in the middle. The percent sign is drawn on its own, lower down
        // in the gap.
        drawTextAligned(canvas, paint, "${level(monitor)}", r * 0.6f, w / 2, h / 2 + r * 0.15f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, "%", r * 0.25f, w / 2, h / 2 + r * 0.8f, Paint.Align.CENTER)
    }

    /** Style 10: a half circle over a flat base line, the level and voltage under it. */
    @JvmStatic
    suspend fun drawArcC(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        val startAngle = 180f
        // The sweep is 1.8 degrees per percent, starting at 9 o'clock and running over the top, so
        // 50% ends at 12 o'clock.
        val sweepAngle = level(monitor) * 1.8f
        // r is the smaller of 40% of the width and half the height, so the half circle fits both
        // sideways and upward from its base at 62% of the height.
        val r = min(w * 0.4f, h * 0.5f)
        val cy = h * 0.62f
        useStyle(context, canvas, paint, item, true)
        ring(canvas, paint, w / 2, cy, r, r * 0.22f, startAngle, sweepAngle, 180f)
        drawTextAligned(canvas, paint, "${level(monitor)}%", r * 0.42f, w / 2, cy - r * 0.05f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        // The voltage is formatted with two decimals in the US locale, so it uses a dot as the
        // separator whatever the device locale is.
        drawTextAligned(canvas, paint, String.format(Locale.US, "%.2f V", monitor.voltage), r * 0.16f, w / 2, cy + r * 0.35f, Paint.Align.CENTER)
    }

    /**
     * Styles 5 and 6: a 240 degree gauge with a needle. segmented draws the track as ticks
     * instead of a solid band.
     */
    @JvmStatic
    suspend fun drawArcD(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor, segmented: Boolean) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        // The gauge uses 2.4 degrees per percent over a 240-degree track that starts at 150
        // degrees.
        val sweepAngle = level(monitor) * 2.4f
        val r = min(w, h) * 0.38f
        val cx = w / 2
        val cy = h * 0.54f
        useStyle(context, canvas, paint, item, true)
        if (segmented) {
            // Dashes of 4% of r with gaps of 6% turn the band into ticks, and butt caps keep each
            // tick square.
            paint.pathEffect = DashPathEffect(floatArrayOf(r * 0.04f, r * 0.06f), 0f)
            paint.strokeCap = Paint.Cap.BUTT
        }
        ring(canvas, paint, cx, cy, r, r * 0.18f, 150f, sweepAngle, 240f)
        // The path effect is removed and the round cap set, so the needle is drawn solid with
        // round ends. Both settings stay on the paint after this style.
        paint.pathEffect = null
        paint.strokeCap = Paint.Cap.ROUND
        // The needle points at the end of the filled arc. Example: 50% gives 150 + 120 = 270
        // degrees, which is straight up.
        val angle = Math.toRadians(150.0 + sweepAngle)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = r * 0.05f
        // The needle runs from the centre out to 70% of the radius.
        canvas.drawLine(cx, cy, cx + r * 0.7f * cos(angle).toFloat(), cy + r * 0.7f * sin(angle).toFloat(), paint)
        paint.style = Paint.Style.FILL
        canvas.drawCircle(cx, cy, r * 0.08f, paint)
        drawTextAligned(canvas, paint, "${level(monitor)}%", r * 0.36f, cx, cy + r * 0.62f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        // The "0" and "100" labels sit below the two ends of the track, in the secondary style.
        drawTextAligned(canvas, paint, "0", r * 0.14f, cx - r * 0.6f, cy + r * 0.85f, Paint.Align.CENTER)
        drawTextAligned(canvas, paint, "100", r * 0.14f, cx + r * 0.6f, cy + r * 0.85f, Paint.Align.CENTER)
    }

    /** Style 1: two rings, the outer the level and the inner the temperature over 50 degrees. */
    @JvmStatic
    suspend fun drawArcRing(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        val size = min(w, h)
        // This is a square of 80% of the shorter side, centred in the canvas. Both rings share its
        // centre.
        val rect = RectF(w / 2 - size * 0.4f, h / 2 - size * 0.4f, w / 2 + size * 0.4f, h / 2 + size * 0.4f)
        useStyle(context, canvas, paint, item, true)
        ring(canvas, paint, rect.centerX(), rect.centerY(), rect.width() / 2, size * 0.06f, -90f, level(monitor) * 3.6f, 360f)
        useStyle(context, canvas, paint, item, false)
        // The temperature is taken as a share of 50 degrees and clamped. 25.0 gives half a ring,
        // or 180 degrees, and anything at 50 or above fills the whole ring.
        val heat = (monitor.temperature / 50f).coerceIn(0f, 1f) * 360f
        // The inner ring lies 10% of size inside the outer one, with a thinner stroke and the
        // secondary style.
        ring(canvas, paint, rect.centerX(), rect.centerY(), rect.width() / 2 - size * 0.1f, size * 0.04f, -90f, heat, 360f)
        // A small battery body sits above the centre. Its outline takes the current paint, which
        // is the secondary style at this point.
        drawBatteryBody(canvas, paint, RectF(w / 2 - size * 0.12f, h / 2 - size * 0.2f, w / 2 + size * 0.12f, h / 2 - size * 0.07f), monitor)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, "${level(monitor)}%", size * 0.14f, w / 2, h / 2 + size * 0.12f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        // The temperature is shown with one decimal and a degree sign, but no unit letter.
        drawTextAligned(canvas, paint, String.format(Locale.US, "%.1f°", monitor.temperature), size * 0.07f, w / 2, h / 2 + size * 0.22f, Paint.Align.CENTER)
    }

    /** Style 7: a big battery body at the centre with the level and charging state. */
    @JvmStatic
    suspend fun drawArcGauge(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        val x = w * 0.15f
        val y = h * 0.3f
        // The body is 70% of the width wide and 0.45 of that tall, with its top at 30% of the
        // height. Example: width 400 gives a body of 280 x 126.
        val rect = RectF(x, y, w - x, y + (w - 2 * x) * 0.45f)
        useStyle(context, canvas, paint, item, true)
        drawBatteryBody(canvas, paint, rect, monitor)
        drawTextAligned(canvas, paint, "${level(monitor)}%", h * 0.16f, w / 2, rect.bottom + h * 0.2f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, item, false)
        // The charge label sits above the body and the level sits below it.
        drawTextAligned(canvas, paint, chargeLabel(context, monitor), h * 0.07f, w / 2, rect.top - h * 0.06f, Paint.Align.CENTER)
    }

    /** Style 11: a 2 x 2 grid: level, temperature, voltage and charging state. */
    @JvmStatic
    suspend fun drawArcGrid(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        // size here is the gap between cells, 3% of the width, used on both axes.
        val size = width * 0.03f
        val cellW = (width - 3 * size) / 2
        val cellH = (height - 3 * size) / 2
        val cells = listOf(
            "${level(monitor)}%" to "Level",
            String.format(Locale.US, "%.1f°", monitor.temperature) to "Temp",
            String.format(Locale.US, "%.2fV", monitor.voltage) to "Voltage",
            (if (monitor.charging) "ON" else "OFF") to "Charging"
        )
        for ((index, cell) in cells.withIndex()) {
            // index % 2 gives the column and index / 2 gives the row.
            val x = size + (index % 2) * (cellW + size)
            val y = size + (index / 2) * (cellH + size)
            val rect = RectF(x, y, x + cellW, y + cellH)
            card(canvas, rect, cellH * 0.16f)
            // Only the level cell gets a ring, drawn just above the centre of the cell.
            if (index == 0) {
                useStyle(context, canvas, paint, item, true)
                ring(canvas, paint, rect.centerX(), rect.centerY() - cellH * 0.06f, cellH * 0.3f, cellH * 0.06f, -90f, level(monitor) * 3.6f, 360f)
            }
            // This runs for every cell because the previous cell ended on the secondary style.
            useStyle(context, canvas, paint, item, true)
            drawTextAligned(canvas, paint, cell.first, cellH * 0.2f, rect.centerX(), rect.centerY() + cellH * 0.04f, Paint.Align.CENTER)
            useStyle(context, canvas, paint, item, false)
            drawTextAligned(canvas, paint, cell.second, cellH * 0.11f, rect.centerX(), rect.bottom - cellH * 0.08f, Paint.Align.CENTER)
        }
    }

    /** Style 2: a horizontal rounded bar filled to the level, the level above it. */
    @JvmStatic
    suspend fun drawLayoutRect(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        val rect = RectF(w * 0.08f, h * 0.55f, w * 0.92f, h * 0.72f)
        // A corner radius of half the bar height gives the bar fully round ends.
        val cornerPixels = rect.height() / 2
        // The fill is inset from the track by 12% of the bar height.
        val offset = rect.height() * 0.12f
        useStyle(context, canvas, paint, item, true)
        paint.alpha = 60
        canvas.drawRoundRect(rect, cornerPixels, cornerPixels, paint)
        paint.alpha = 255
        // The fill grows across the inner width. Example: on a 400 x 200 canvas the bar is 336 x
        // 34 and the offset is 4.08, so a level of 50 gives fillRight = 36.08 + 163.92 = 200.
        val fillRight = rect.left + offset + (rect.width() - 2 * offset) * level(monitor) / 100f
        // The right edge is at least rect.left + rect.height(), so even 0% draws a short pill that
        // is wider than it is tall and keeps both round ends. The corner radius is reduced by
        // offset to match the inset.
        canvas.drawRoundRect(rect.left + offset, rect.top + offset, max(fillRight, rect.left + rect.height()), rect.bottom - offset, cornerPixels - offset, cornerPixels - offset, paint)
        drawTextAligned(canvas, paint, "${level(monitor)}%", h * 0.2f, rect.left, rect.top - h * 0.08f, Paint.Align.LEFT)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, chargeLabel(context, monitor), h * 0.07f, rect.right, rect.top - h * 0.08f, Paint.Align.RIGHT)
    }

    /** Style 4: a large glowing level over a thin line that fills left to right. */
    @JvmStatic
    suspend fun drawTextWithGlow(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        val lineY = h * 0.72f
        val glow = h * 0.04f
        useStyle(context, canvas, paint, item, true)
        // A shadow with zero offset and a radius of 4% of the height acts as a glow. It uses the
        // first colour of color1, even when color1 is a gradient.
        paint.setShadowLayer(glow, 0f, 0f, firstColor(item.color1))
        drawTextAligned(canvas, paint, "${level(monitor)}%", h * 0.36f, w / 2, h * 0.56f, Paint.Align.CENTER)
        paint.strokeWidth = h * 0.025f
        paint.strokeCap = Paint.Cap.ROUND
        // The level line is drawn while the shadow is still set, so it glows too. At 100% it spans
        // 80% of the width.
        canvas.drawLine(w * 0.1f, lineY, w * 0.1f + w * 0.8f * level(monitor) / 100f, lineY, paint)
        // useStyle does not clear the shadow layer, so it is removed here before the secondary
        // drawing.
        paint.clearShadowLayer()
        useStyle(context, canvas, paint, item, false)
        paint.alpha = 60
        paint.strokeWidth = h * 0.025f
        // The full-width track is drawn after the level line, in color2 at alpha 60, so it lies
        // over the filled part.
        canvas.drawLine(w * 0.1f, lineY, w * 0.9f, lineY, paint)
        paint.alpha = 255
        drawTextAligned(canvas, paint, chargeLabel(context, monitor), h * 0.07f, w / 2, h * 0.88f, Paint.Align.CENTER)
    }

    /** Styles 8 and 9: the level, and the battery temperature in the unit the settings choose. */
    @JvmStatic
    suspend fun drawSettingFrame(context: Context, canvas: Canvas, paint: Paint, item: GradientStyle, monitor: ItemMonitor, setting: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        // size is the shorter side. The body, the texts and the divider all scale from it.
        val size = min(w, h)
        useStyle(context, canvas, paint, item, true)
        // The battery body, 42% by 20% of the shorter side, sits at the top left and is outlined
        // in the primary style.
        drawBatteryBody(canvas, paint, RectF(w * 0.08f, h * 0.12f, w * 0.08f + size * 0.42f, h * 0.12f + size * 0.2f), monitor)
        drawTextAligned(canvas, paint, "${level(monitor)}%", size * 0.2f, w * 0.92f, h * 0.3f, Paint.Align.RIGHT)
        // The divider across half the height is stroked, and then fill is restored for the text
        // that follows.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = size * 0.006f
        canvas.drawLine(w * 0.08f, h * 0.5f, w * 0.92f, h * 0.5f, paint)
        paint.style = Paint.Style.FILL
        // batteryTemperature gives the battery reading in the temperature unit of the weather
        // settings.
        drawTextAligned(canvas, paint, batteryTemperature(monitor, setting), size * 0.2f, w * 0.08f, h * 0.78f, Paint.Align.LEFT)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, String.format(Locale.US, "%.2f V", monitor.voltage), size * 0.08f, w * 0.92f, h * 0.78f, Paint.Align.RIGHT)
        drawTextAligned(canvas, paint, chargeLabel(context, monitor), size * 0.065f, w * 0.08f, h * 0.92f, Paint.Align.LEFT)
    }

    /** Style 12: a card with the battery level ring and the temperature in the settings' unit. */
    @JvmStatic
    suspend fun drawStyledRect(context: Context, canvas: Canvas, paint: Paint, style: GradientStyle, monitor: ItemMonitor, setting: ItemSettingWeather) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        val rect = RectF(w * 0.05f, h * 0.05f, w * 0.95f, h * 0.95f)
        card(canvas, rect, h * 0.1f)
        // The ring radius is limited by both the card's width and its height, so it fits either
        // shape.
        val r = min(rect.width() * 0.22f, rect.height() * 0.35f)
        // The ring is centred 28% of the way across the card. The temperature and charge label are
        // right aligned against the opposite side.
        val cx = rect.left + rect.width() * 0.28f
        useStyle(context, canvas, paint, style, true)
        ring(canvas, paint, cx, rect.centerY(), r, r * 0.18f, -90f, level(monitor) * 3.6f, 360f)
        drawTextAligned(canvas, paint, "${level(monitor)}%", r * 0.5f, cx, rect.centerY() + r * 0.18f, Paint.Align.CENTER)
        drawTextAligned(canvas, paint, batteryTemperature(monitor, setting), r * 0.5f, rect.right - w * 0.06f, rect.centerY(), Paint.Align.RIGHT)
        useStyle(context, canvas, paint, style, false)
        drawTextAligned(canvas, paint, chargeLabel(context, monitor), r * 0.2f, rect.right - w * 0.06f, rect.centerY() + r * 0.45f, Paint.Align.RIGHT)
    }

    /** Style 13: battery ring on the left, today's weather on the right. */
    @JvmStatic
    suspend fun drawWeatherBase(
        context: Context, canvas: Canvas, paint: Paint, gradientStyle: GradientStyle, layoutItem: ItemMonitor,
        weatherItem: WeatherModel, widgetItem: ItemSettingWeather
    ) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        // size comes from the left half: the shorter of half the width and the height, times 0.36.
        val size = min(w / 2, h) * 0.36f
        useStyle(context, canvas, paint, gradientStyle, true)
        ring(canvas, paint, w * 0.25f, h / 2, size, size * 0.18f, -90f, level(layoutItem) * 3.6f, 360f)
        drawTextAligned(canvas, paint, "${level(layoutItem)}%", size * 0.5f, w * 0.25f, h / 2 + size * 0.18f, Paint.Align.CENTER)
        // The pack is null here, so the icon is always drawn with the built-in shapes.
        drawConditionIcon(null, canvas, weatherItem.current.condition.code, isDay(weatherItem), w * 0.75f, h * 0.35f, h * 0.34f)
        drawTextAligned(canvas, paint, widgetItem.formatTemperature(weatherItem.current.temp), h * 0.18f, w * 0.75f, h * 0.75f, Paint.Align.CENTER)
        useStyle(context, canvas, paint, gradientStyle, false)
        drawTextAligned(canvas, paint, weatherItem.location.name, h * 0.07f, w * 0.75f, h * 0.88f, Paint.Align.CENTER)
    }

    /** Style 14: battery bar on top, the next hours as a row below. */
    @JvmStatic
    suspend fun drawWeatherMetrics(
        context: Context, canvas: Canvas, paint: Paint, gradientStyle: GradientStyle, layoutItem: ItemMonitor,
        weatherItem: WeatherModel, widgetItem: ItemSettingWeather
    ) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        val x = w * 0.06f
        val y = h * 0.1f
        // labelWidth is 22% of the width. It sizes the battery body, which is 22% by 9.9% of the
        // width, and both numbers.
        val labelWidth = w * 0.22f
        useStyle(context, canvas, paint, gradientStyle, true)
        drawBatteryBody(canvas, paint, RectF(x, y, x + labelWidth, y + labelWidth * 0.45f), layoutItem)
        drawTextAligned(canvas, paint, "${level(layoutItem)}%", labelWidth * 0.4f, x + labelWidth * 1.15f, y + labelWidth * 0.4f, Paint.Align.LEFT)
        drawTextAligned(canvas, paint, widgetItem.formatTemperature(weatherItem.current.temp), labelWidth * 0.4f, w - x, y + labelWidth * 0.4f, Paint.Align.RIGHT)
        // hourRow takes a BaseItem, so the GradientStyle supplies the fonts and colours for the
        // hour row.
        hourRow(context, canvas, paint, gradientStyle, weatherItem, widgetItem, RectF(x, h * 0.45f, w - x, h * 0.95f), 5)
    }

    /** Style 15: battery level in a card on the left, three days as rows on the right. */
    @JvmStatic
    suspend fun drawWeatherText(
        context: Context, canvas: Canvas, paint: Paint, gradientStyle: GradientStyle, layoutItem: ItemMonitor,
        weatherItem: WeatherModel, widgetItem: ItemSettingWeather
    ) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val rect = RectF(width * 0.05f, height * 0.08f, width * 0.4f, height * 0.92f)
        // The corner radius is 15% of the card width, and the clip below uses the same radius.
        val cornerPixels = rect.width() * 0.15f
        card(canvas, rect, cornerPixels)
        useStyle(context, canvas, paint, gradientStyle, true)
        // The fill top rises from the card's bottom by the level's share of its height. Example: a
        // card 168 tall at level 25 puts the fill top 42 above the bottom.
        val fillTop = rect.bottom - rect.height() * level(layoutItem) / 100f
        // The fill is drawn at alpha 80 over the card.
        paint.alpha = 80
        // The rectangle is clipped to the card's rounded outline so the fill follows the rounded
        // corners. restoreToCount in finally removes the clip afterwards.
        val save = canvas.save()
        try {
            val clip = Path()
            clip.addRoundRect(rect, cornerPixels, cornerPixels, Path.Direction.CW)
            canvas.clipPath(clip)
            canvas.drawRect(rect.left, fillTop, rect.right, rect.bottom, paint)
        } finally {
            canvas.restoreToCount(save)
        }
        paint.alpha = 255
        val levelText = "${level(layoutItem)}%"
        drawTextAligned(canvas, paint, levelText, rect.width() * 0.3f, rect.centerX(), rect.centerY() + rect.width() * 0.1f, Paint.Align.CENTER)
        // Three days are listed on the right, starting at 46% of the width.
        dayRows(context, canvas, paint, gradientStyle, weatherItem, widgetItem, RectF(width * 0.46f, height * 0.08f, width * 0.95f, height * 0.92f), 3)
    }

    // ------------------------------------------------------------------------------------------
    // Shared pieces
    // ------------------------------------------------------------------------------------------

    /** Icon, temperature and condition left in rect; today's range and the place at its right. */
    private suspend fun currentBlock(
        context: Context, canvas: Canvas, paint: Paint, item: BaseItem, model: WeatherModel,
        setting: ItemSettingWeather, rect: RectF
    ) {
        // The block is laid out on a band as high as a third of its width at most, centred.
        val h = min(rect.height(), rect.width() * 0.36f)
        // Example: a 360 x 180 rect gives h = min(180, 129.6) = 129.6, an icon 103.7 wide centred
        // 51.8 from the left edge, and temperature text of 64.8 starting 116.6 from the left edge.
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), rect.left + h * 0.4f, rect.centerY(), h * 0.8f)
        useStyle(context, canvas, paint, item, true)
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.5f, rect.left + h * 0.9f, rect.centerY() + h * 0.18f, Paint.Align.LEFT)
        useStyle(context, canvas, paint, item, false)
        // The right column stacks the place, the range and the condition around the vertical
        // centre, from -0.08 h to +0.4 h, all right aligned at rect.right.
        drawTextAligned(canvas, paint, model.location.name, h * 0.17f, rect.right, rect.centerY() - h * 0.08f, Paint.Align.RIGHT)
        drawTextAligned(canvas, paint, rangeText(model, setting), h * 0.15f, rect.right, rect.centerY() + h * 0.18f, Paint.Align.RIGHT)
        drawTextAligned(canvas, paint, model.current.condition.text, h * 0.13f, rect.right, rect.centerY() + h * 0.4f, Paint.Align.RIGHT)
    }

    /** The next [count] hours as columns: time, icon, temperature. */
    private suspend fun hourRow(
        context: Context, canvas: Canvas, paint: Paint, item: BaseItem, model: WeatherModel,
        setting: ItemSettingWeather, rect: RectF, count: Int
    ) {
        // upcomingHours already caps the list at count. With no hours, the row stays empty.
        val hours = upcomingHours(context, model, count)
        if (hours.isEmpty()) return
        // The columns grow or shrink to fit the number of hours found.
        val colW = rect.width() / hours.size
        val h = rect.height()
        for ((index, hour) in hours.withIndex()) {
            val cx = rect.left + colW * (index + 0.5f)
            useStyle(context, canvas, paint, item, false)
            // The time's size is limited by both the row height and the column width, and it is
            // fitted to 90% of the column. Example: a 360 x 100 rect with five hours gives colW 72
            // and a size of min(17, 21.6) = 17.
            drawTextFitted(canvas, paint, formatTime(hour.time, zone(model).id, setting.is24), min(h * 0.17f, colW * 0.3f), colW * 0.9f, cx, rect.top + h * 0.2f, Paint.Align.CENTER)
            // The icon side is the smaller of 36% of the height and 80% of the column width.
            drawConditionIcon(pack(context, item), canvas, hour.condition.code, hourIsDay(hour), cx, rect.top + h * 0.5f, min(h * 0.36f, colW * 0.8f))
            useStyle(context, canvas, paint, item, true)
            // The value sits just above the bottom edge, in the primary style.
            drawTextAligned(canvas, paint, hourValue(hour, setting), min(h * 0.2f, colW * 0.34f), cx, rect.bottom - h * 0.04f, Paint.Align.CENTER)
        }
    }

    /** The first [count] days as rows: day, icon, high and low. */
    private suspend fun dayRows(
        context: Context, canvas: Canvas, paint: Paint, item: BaseItem, model: WeatherModel,
        setting: ItemSettingWeather, rect: RectF, count: Int
    ) {
        val days = model.forecast.forecastDay.take(count)
        if (days.isEmpty()) return
        val rowH = rect.height() / days.size
        for ((index, day) in days.withIndex()) {
            val cy = rect.top + rowH * (index + 0.5f)
            // The text size is at most 42% of a row and 10% of the rect's width, so it stays small
            // on narrow rects.
            val size = min(rowH * 0.42f, rect.width() * 0.1f)
            useStyle(context, canvas, paint, item, false)
            // The weekday is worked out in UTC from day.time.
            drawTextAligned(canvas, paint, getWeekdayNameInZone(context, day.time, "UTC"), size, rect.left, cy + size * 0.35f, Paint.Align.LEFT)
            // The icon sits 45% of the way across, and its side is limited by both the row height
            // and the width.
            drawConditionIcon(pack(context, item), canvas, day.day.condition.code, true, rect.left + rect.width() * 0.45f, cy, min(rowH * 0.75f, rect.width() * 0.22f))
            // The low is drawn at the right edge in the secondary style. The high goes 20% of the
            // width to its left, in the primary style, after the style switch.
            drawTextAligned(canvas, paint, setting.formatTemperature(day.day.minTemp), size, rect.right, cy + size * 0.35f, Paint.Align.RIGHT)
            useStyle(context, canvas, paint, item, true)
            drawTextAligned(canvas, paint, setting.formatTemperature(day.day.maxTemp), size, rect.right - rect.width() * 0.2f, cy + size * 0.35f, Paint.Align.RIGHT)
        }
    }

    /** The first [count] days as columns: day, icon, high, low. */
    private suspend fun dayColumns(
        context: Context, canvas: Canvas, paint: Paint, item: BaseItem, model: WeatherModel,
        setting: ItemSettingWeather, rect: RectF, count: Int
    ) {
        val days = model.forecast.forecastDay.take(count)
        if (days.isEmpty()) return
        val colW = rect.width() / days.size
        val h = rect.height()
        for ((index, day) in days.withIndex()) {
            val cx = rect.left + colW * (index + 0.5f)
            // The text size is the smaller of 13% of the height and 30% of the column width.
            val size = min(h * 0.13f, colW * 0.3f)
            useStyle(context, canvas, paint, item, false)
            drawTextAligned(canvas, paint, getWeekdayNameInZone(context, day.time, "UTC"), size, cx, rect.top + h * 0.15f, Paint.Align.CENTER)
            drawConditionIcon(pack(context, item), canvas, day.day.condition.code, true, cx, rect.top + h * 0.42f, min(h * 0.35f, colW * 0.8f))
            // The low sits on the bottom edge. The high sits 20% of the height above it and is 15%
            // larger.
            drawTextAligned(canvas, paint, setting.formatTemperature(day.day.minTemp), size, cx, rect.bottom, Paint.Align.CENTER)
            useStyle(context, canvas, paint, item, true)
            drawTextAligned(canvas, paint, setting.formatTemperature(day.day.maxTemp), size * 1.15f, cx, rect.bottom - h * 0.2f, Paint.Align.CENTER)
        }
    }

    /** cols x rows metrics, each a value over its label. */
    private suspend fun metricGrid(
        context: Context, canvas: Canvas, paint: Paint, item: BaseItem, model: WeatherModel,
        setting: ItemSettingWeather, rect: RectF, cols: Int, rows: Int
    ) {
        val current = model.current
        // take(cols * rows) drops any metrics that do not fit, and a grid of more than six cells
        // leaves the extra cells empty.
        val metrics = listOf(
            setting.formatTemperature(current.feelslike) to "Feels like",
            "${current.humidity}%" to "Humidity",
            windText(model, setting) to "Wind",
            pressureText(model, setting) to "Pressure",
            current.uv.roundToInt().toString() to "UV",
            visibilityText(model, setting) to "Visibility"
        ).take(cols * rows)
        val cellW = rect.width() / cols
        val cellH = rect.height() / rows
        for ((index, metric) in metrics.withIndex()) {
            // index % cols gives the column and index / cols gives the row. Example: with cols 3,
            // index 4 lands in column 1 of row 1.
            val cx = rect.left + cellW * (index % cols + 0.5f)
            val top = rect.top + cellH * (index / cols)
            // The value size is the smaller of 26% of the cell height and 20% of the cell width.
            val size = min(cellH * 0.26f, cellW * 0.2f)
            useStyle(context, canvas, paint, item, true)
            drawTextAligned(canvas, paint, metric.first, size, cx, top + cellH * 0.5f, Paint.Align.CENTER)
            useStyle(context, canvas, paint, item, false)
            // The label is 0.55 times the value size and sits one value size below it.
            drawTextAligned(canvas, paint, metric.second, size * 0.55f, cx, top + cellH * 0.5f + size, Paint.Align.CENTER)
        }
    }

    /** Temperature, icon, condition and place stacked from (x, y) with the given alignment. */
    private suspend fun originBlock(
        context: Context, canvas: Canvas, paint: Paint, item: BaseItem, model: WeatherModel,
        setting: ItemSettingWeather, x: Float, y: Float, h: Float, align: Paint.Align
    ) {
        // The icon's side is 30% of the scale h, and the texts are placed below it.
        val iconSize = h * 0.3f
        // The icon's centre is shifted half its side toward the aligned edge, so the icon's edge
        // lines up with the text anchor. Centred alignment keeps x as it is.
        val iconX = when (align) {
            Paint.Align.LEFT -> x + iconSize / 2
            Paint.Align.RIGHT -> x - iconSize / 2
            else -> x
        }
        drawConditionIcon(pack(context, item), canvas, model.current.condition.code, isDay(model), iconX, y + iconSize / 2, iconSize)
        useStyle(context, canvas, paint, item, true)
        // Below the icon, the temperature baseline is at +25% of h, the condition at +37% and the
        // place at +48%.
        drawTextAligned(canvas, paint, setting.formatTemperature(model.current.temp), h * 0.25f, x, y + iconSize + h * 0.25f, align)
        useStyle(context, canvas, paint, item, false)
        drawTextAligned(canvas, paint, model.current.condition.text, h * 0.08f, x, y + iconSize + h * 0.37f, align)
        drawTextAligned(canvas, paint, model.location.name, h * 0.08f, x, y + iconSize + h * 0.48f, align)
    }

    /** drawTextAligned at [size], or smaller where the text is wider than [room] (WidgetHelper.fitTextSize). */
    private fun drawTextFitted(canvas: Canvas, paint: Paint, text: String, size: Float, room: Float, x: Float, y: Float, align: Paint.Align) {
        // A height limit of Float.MAX_VALUE leaves only the width to constrain the size. The next
        // line reads paint.textSize, so it relies on fitTextSize leaving its result there.
        WidgetHelper.fitTextSize(room, Float.MAX_VALUE, paint, text)
        // min keeps size as an upper limit, so text is never enlarged. Example: size 20 with a
        // fitted 14 draws at 14, and a fitted 30 still draws at 20.
        drawTextAligned(canvas, paint, text, min(size, paint.textSize), x, y, align)
    }

    /** A translucent white rounded card, drawn with its own paint. */
    private fun card(canvas: Canvas, rect: RectF, radius: Float) {
        // A new paint is made on each call, so the shared paint's shader, alpha and style are not
        // touched.
        val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The card is white at alpha 40 out of 255.
        cardPaint.color = Color.argb(40, 255, 255, 255)
        canvas.drawRoundRect(rect, radius, radius, cardPaint)
    }

    /** A faint full track of [trackSweep] degrees and the [sweep] part on top, both stroked. */
    private fun ring(canvas: Canvas, paint: Paint, cx: Float, cy: Float, r: Float, stroke: Float, start: Float, sweep: Float, trackSweep: Float) {
        // ring sets the stroke itself. The swept part keeps whatever colour or gradient useStyle
        // put on the paint.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.alpha = 60
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, start, trackSweep, false, paint)
        paint.alpha = 255
        // The sweep starts at the same angle as the track, so the filled part begins where the
        // track begins.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, start, sweep, false, paint)
        // ring returns with the paint filled and opaque, but strokeWidth is left at the stroke
        // value.
        paint.style = Paint.Style.FILL
    }

    /** A battery outline with its cap, filled to the level: green when charging, red under 20%. */
    private fun drawBatteryBody(canvas: Canvas, paint: Paint, rect: RectF, monitor: ItemMonitor) {
        // The cap is 6% of the width and sits at the right end, outside the body outline.
        val cap = rect.width() * 0.06f
        val corner = rect.height() * 0.22f
        paint.style = Paint.Style.STROKE
        // The outline is stroked at 8% of the height in the shared paint's current colour.
        paint.strokeWidth = rect.height() * 0.08f
        canvas.drawRoundRect(rect.left, rect.top, rect.right - cap, rect.bottom, corner, corner, paint)
        paint.style = Paint.Style.FILL
        // The cap covers the middle 40% of the body's height.
        canvas.drawRoundRect(rect.right - cap, rect.top + rect.height() * 0.3f, rect.right, rect.bottom - rect.height() * 0.3f, cap / 2, cap / 2, paint)
        // The fill has its own paint, so a gradient on the shared paint does not override its
        // colour.
        val fill = Paint(Paint.ANTI_ALIAS_FLAG)
        // Charging is checked first, so a charging battery below 20% is still drawn green.
        fill.color = when {
            monitor.charging -> Color.parseColor("#34C759")
            level(monitor) < 20 -> Color.parseColor("#FF3B30")
            else -> Color.WHITE
        }
        val inset = rect.height() * 0.16f
        val inner = rect.right - cap - inset * 2 - rect.left
        // The fill width scales with the clamped level. Example: a 280 x 126 rect gives a cap of
        // 16.8, an inset of 20.16 and an inner width of 280 - 16.8 - 40.32 = 222.88, so 50% fills
        // 111.44.
        canvas.drawRoundRect(rect.left + inset, rect.top + inset, rect.left + inset + inner * level(monitor) / 100f, rect.bottom - inset, corner / 2, corner / 2, fill)
    }

    /** The folder of the icon pack the item chose in the editor (styleIcon), once it is unpacked. */
    private fun pack(context: Context, item: Any?): File? =
        (item as? ItemWeather)?.styleIcon?.let { File(context.filesDir, "icon_weather/$it") }?.takeIf { it.isDirectory }

    /**
     * A weather icon for a weatherapi.com condition code, drawn with shapes in its own paint so
     * the caller's shader is kept: sun or moon, clouds, rain, snow, thunder, fog. WidgetDrawing.loadCurrentIcon
     * draws through it as well.
     */
    internal fun drawConditionIcon(pack: File?, canvas: Canvas, code: Int, isDay: Boolean, cx: Float, cy: Float, size: Float) {
        // p is new on each call, so the icon's colours and shaders never reach the shared paint.
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        val s = size / 2
        // clear covers 1000, 27, 30 and 0. Every other code, including partly (1003), counts as
        // cloudy.
        val clear = code == 1000 || code == 27 || code == 30 || code == 0
        val partly = code == 1003
        val cloudy = !clear
        // Codes 1066 to 1069 fall in both the rain and the snow ranges, and 1273 to 1276 count as
        // both rain and thunder.
        val rain = code in 1063..1072 || code in 1150..1201 || code in 1240..1246 || code == 1087 || code in 1273..1276
        val snow = code in 1066..1069 || code == 1114 || code == 1117 || code in 1204..1237 || code in 1249..1264 || code in 1279..1282
        // Codes 1279 to 1282 are both snow and thunder, so they get the bolt and the snow dots.
        val thunder = code == 1087 || code in 1273..1282
        val fog = code == 1030 || code == 1135 || code == 1147
        // A chosen pack draws its own picture for the condition in place of the shapes below.
        val name = when { thunder -> "storm"; snow -> "snow"; rain -> "rain"; fog -> "fog"; clear -> if (isDay) "sun" else "moon"; else -> "cloud" }
        // decodeFile returns null when the file is missing or cannot be decoded. A pack without a
        // picture for this condition therefore falls back to the drawn shapes.
        val icon = pack?.let { BitmapFactory.decodeFile(File(it, "$name.png").path) }
        if (icon != null) {
            // The bitmap is scaled, with filtering, into the square of side size around the
            // centre.
            canvas.drawBitmap(icon, null, RectF(cx - s, cy - s, cx + s, cy + s), Paint(Paint.FILTER_BITMAP_FLAG))
            return
        }
        // The sun or moon is drawn for clear and partly. For partly it moves up and left by 30% of
        // s and shrinks from 0.55 s to 0.4 s, because the cloud is drawn over it.
        if (clear || partly) {
            val sx = if (partly) cx - s * 0.3f else cx
            val sy = if (partly) cy - s * 0.3f else cy
            val r = if (partly) s * 0.4f else s * 0.55f
            if (isDay) {
                p.color = Color.parseColor("#FFC83D")
                p.strokeWidth = s * 0.08f
                p.strokeCap = Paint.Cap.ROUND
                // Eight rays at 45-degree steps run from 1.25 to 1.6 times the radius.
                for (i in 0 until 8) {
                    val a = Math.toRadians(i * 45.0)
                    canvas.drawLine(
                        sx + (r * 1.25f) * cos(a).toFloat(), sy + (r * 1.25f) * sin(a).toFloat(),
                        sx + (r * 1.6f) * cos(a).toFloat(), sy + (r * 1.6f) * sin(a).toFloat(), p
                    )
                }
                // A vertical gradient spans the disc. The shader is cleared afterwards so later
                // parts use plain colours.
                p.shader = LinearGradient(sx, sy - r, sx, sy + r, Color.parseColor("#FFE07A"), Color.parseColor("#FFA41B"), Shader.TileMode.CLAMP)
                canvas.drawCircle(sx, sy, r, p)
                p.shader = null
            } else {
                p.color = Color.parseColor("#FFE9A8")
                // The crescent is made by cutting a circle of radius 0.85 r, offset by (0.55 r,
                // -0.35 r), out of the disc.
                val moon = Path()
                moon.addCircle(sx, sy, r, Path.Direction.CW)
                val cut = Path()
                cut.addCircle(sx + r * 0.55f, sy - r * 0.35f, r * 0.85f, Path.Direction.CW)
                moon.op(cut, Path.Op.DIFFERENCE)
                canvas.drawPath(moon, p)
            }
        }
        // cloudy is everything that is not clear, so partly also gets a cloud. Fog draws lines
        // instead of a cloud.
        if (cloudy && !fog) {
            // The cloud's top is lower for partly, which leaves the top left of the sun visible.
            val top = if (partly) cy - s * 0.05f else cy - s * 0.3f
            // Rain and thunder use a darker grey gradient. All other clouds go from white to a
            // pale grey.
            p.shader = LinearGradient(cx, top - s * 0.3f, cx, top + s * 0.5f,
                if (rain || thunder) Color.parseColor("#B8C2CC") else Color.WHITE,
                if (rain || thunder) Color.parseColor("#7D8A97") else Color.parseColor("#D5DDE5"), Shader.TileMode.CLAMP)
            // Three circles and a rounded base together make up the cloud.
            canvas.drawCircle(cx - s * 0.38f, top + s * 0.22f, s * 0.3f, p)
            canvas.drawCircle(cx + s * 0.05f, top, s * 0.42f, p)
            canvas.drawCircle(cx + s * 0.45f, top + s * 0.18f, s * 0.32f, p)
            canvas.drawRoundRect(cx - s * 0.68f, top + s * 0.1f, cx + s * 0.77f, top + s * 0.5f, s * 0.2f, s * 0.2f, p)
            p.shader = null
        }
        // A horizon line is drawn under the sun for the sunrise and sunset codes.
        if (code == 27 || code == 30) {
            p.color = Color.parseColor("#FFC83D")
            p.strokeWidth = s * 0.08f
            canvas.drawLine(cx - s * 0.9f, cy + s * 0.75f, cx + s * 0.9f, cy + s * 0.75f, p)
        }
        // Precipitation starts 35% of s below the centre, under the cloud's base.
        val below = cy + s * 0.35f
        // Thunder shows the bolt instead of raindrops.
        if (rain && !thunder) {
            p.color = Color.parseColor("#4FB4FF")
            p.strokeWidth = s * 0.09f
            p.strokeCap = Paint.Cap.ROUND
            // Three slanted drops are drawn at -0.35 s, 0 and 0.35 s from the centre.
            for (i in -1..1) {
                val x = cx + i * s * 0.35f
                canvas.drawLine(x, below, x - s * 0.12f, below + s * 0.4f, p)
            }
        }
        if (snow) {
            p.color = Color.WHITE
            for (i in -1..1) {
                // (i and 1) is 1 for i = -1 and i = 1 and 0 for i = 0, so the two outer flakes sit
                // 15% of s lower than the middle one.
                canvas.drawCircle(cx + i * s * 0.35f, below + s * 0.2f + (i and 1) * s * 0.15f, s * 0.08f, p)
            }
        }
        if (thunder) {
            p.color = Color.parseColor("#FFD60A")
            // The bolt is a closed zigzag that starts just under the cloud.
            val bolt = Path()
            bolt.moveTo(cx + s * 0.05f, below - s * 0.05f)
            bolt.lineTo(cx - s * 0.2f, below + s * 0.3f)
            bolt.lineTo(cx, below + s * 0.3f)
            bolt.lineTo(cx - s * 0.12f, below + s * 0.65f)
            bolt.lineTo(cx + s * 0.22f, below + s * 0.2f)
            bolt.lineTo(cx + s * 0.02f, below + s * 0.2f)
            bolt.close()
            canvas.drawPath(bolt, p)
        }
        if (fog) {
            p.color = Color.parseColor("#E0E6EB")
            p.strokeWidth = s * 0.12f
            p.strokeCap = Paint.Cap.ROUND
            for (i in 0..2) {
                val y = cy - s * 0.35f + i * s * 0.35f
                // The three lines are staggered: the first and last end 0.2 s short on the right,
                // and the middle one starts 0.2 s in on the left.
                canvas.drawLine(cx - s * 0.7f + (i % 2) * s * 0.2f, y, cx + s * 0.7f - ((i + 1) % 2) * s * 0.2f, y, p)
            }
        }
    }

    /**
     * The item's font and colours on the paint: color1 with the first font (font, weight1), or
     * color2 with the second (font2, weight2). Multi-colour values become a diagonal gradient
     * over the canvas. The paint is left filled, opaque and without a shadow.
     */
    private suspend fun useStyle(context: Context, canvas: Canvas, paint: Paint, item: BaseItem, primary: Boolean) {
        // useStyle calls the suspend function loadTypeface, so it, and every function that calls
        // it, has to be suspend.
        paint.typeface = if (primary) {
            RenderUtils.loadTypeface(context, item.font, item.weight1)
        } else {
            RenderUtils.loadTypeface(context, item.font2, item.weight2)
        }
        val colors = colorList(if (primary) item.color1 else item.color2)
        // Style, path effect and mask filter are reset here. Stroke width, stroke cap and the
        // shadow layer are not.
        paint.style = Paint.Style.FILL
        paint.pathEffect = null
        paint.maskFilter = null
        // A single colour sets a plain colour with no shader. colorList always returns at least
        // one colour, so the firstOrNull fallback to white is not reached.
        if (colors.size < 2) {
            paint.shader = null
            paint.color = colors.firstOrNull() ?: Color.WHITE
        } else {
            val w = canvas.width.toFloat()
            val h = canvas.height.toFloat()
            // The gradient runs from (w/5, 0) to (4w/5, h) with the colours evenly spaced; on a
            // 500 x 200 canvas that is from (100, 0) to (400, 200). It spans the whole canvas, not
            // the drawn shape, so each piece of text shows the part of the gradient under it.
            paint.shader = LinearGradient(w / 5f, 0f, w * 4 / 5, h, colors, null, Shader.TileMode.CLAMP)
        }
        // Full alpha is set last. It overrides any alpha in an #AARRGGBB entry and the alpha 60
        // left on the paint by earlier tracks.
        paint.alpha = 255
    }

    /** Parses "#RRGGBB,#RRGGBB,..." into colours; blank or bad entries are skipped. */
    private fun colorList(value: String?): IntArray {
        // A null or blank value gives a single white.
        if (value.isNullOrBlank()) return intArrayOf(Color.WHITE)
        // Example: "#FF0000, ,#00FF00,bad" gives red and green. The blank entry is filtered out
        // and "bad" fails to parse, so the result is a two-colour gradient.
        return value.split(",").filter { it.isNotBlank() }.mapNotNull {
            try {
                Color.parseColor(it.trim())
            } catch (e: IllegalArgumentException) {
                // Color.parseColor throws IllegalArgumentException for text it cannot read, and
                // such entries are dropped.
                null
            }
        }.ifEmpty { listOf(Color.WHITE) }.toIntArray()
    }

    /**
     * This returns the first colour of the list. Indexing is always valid because colorList
     * returns at least one colour.
     */
    private fun firstColor(value: String?): Int = colorList(value)[0]

    /**
     * The battery percentage is clamped, so 105 becomes 100 and -3 becomes 0.
     */
    private fun level(monitor: ItemMonitor): Int = monitor.batteryPercent.coerceIn(0, 100)

    /**
     * Only the charging flag is read; the context parameter is not used.
     */
    private fun chargeLabel(context: Context, monitor: ItemMonitor): String =
        if (monitor.charging) "Charging" else "Battery"

    /** The battery temperature (Celsius in ItemMonitor) in the unit the weather settings choose. */
    private fun batteryTemperature(monitor: ItemMonitor, setting: ItemSettingWeather): String =
        setting.formatTemperature(monitor.temperature.toDouble()) + if (setting.isC) "C" else "F"

    /**
     * Only the value 1 counts as day; any other value draws the night icons.
     */
    private fun isDay(model: WeatherModel): Boolean = model.current.isDay == 1

    /** Forecast.getUpcomingHours slips sunrise (code 27) and sunset (code 30) in between the hours. */
    private fun isAstro(hour: Hour): Boolean = hour.condition.code == 27 || hour.condition.code == 30

    /**
     * Sunrise and sunset entries count as day, so their icons use the sun.
     */
    private fun hourIsDay(hour: Hour): Boolean = hour.isDay == 1 || isAstro(hour)

    /**
     * Sunrise and sunset entries get fixed words, and every other hour gets its temperature
     * formatted by the settings.
     */
    private fun hourValue(hour: Hour, setting: ItemSettingWeather): String = when (hour.condition.code) {
        27 -> "Sunrise"
        30 -> "Sunset"
        else -> setting.formatTemperature(hour.temp)
    }

    /**
     * The high comes first and the low second, both formatted by the settings.
     */
    private fun rangeText(model: WeatherModel, setting: ItemSettingWeather): String =
        setting.formatTemperature(model.getMaxTemp()) + " / " + setting.formatTemperature(model.getMinTemp())

    /**
     * The wind scale is computed from the speed in km/h, followed by the unit text from the
     * settings.
     */
    private fun windText(model: WeatherModel, setting: ItemSettingWeather): String =
        "${setting.getWindScale(model.current.windKph)} ${setting.getWindUnit()}"

    /** Pressure (millibar in the model) in the unit the settings choose. */
    private fun pressureText(model: WeatherModel, setting: ItemSettingWeather): String {
        val mb = model.current.pressure
        // Example with 1013 mb: setting 1 gives "760", setting 2 gives "29.91", settings 0 and 3
        // give "1013", and any other value gives "101.3". The unit text comes from
        // getPressureUnit.
        val value = when (setting.pressure) {
            1 -> String.format(Locale.US, "%.0f", mb * 0.750062)
            2 -> String.format(Locale.US, "%.2f", mb * 0.02953)
            0, 3 -> String.format(Locale.US, "%.0f", mb)
            else -> String.format(Locale.US, "%.1f", mb / 10)
        }
        return "$value ${setting.getPressureUnit()}"
    }

    private fun visibilityText(model: WeatherModel, setting: ItemSettingWeather): String {
        val km = model.current.visibility
        // A visibility setting of 0 keeps the model value. Any other setting multiplies it by
        // 0.621371, so 10 becomes 6 after rounding.
        val value = if (setting.visibility == 0) km else km * 0.621371
        return "${value.roundToInt()} ${setting.getVisibilityUnit()}"
    }

    /**
     * An empty tzId uses the device zone. TimeZone.getTimeZone falls back to GMT for an id it does
     * not know.
     */
    private fun zone(model: WeatherModel): TimeZone =
        if (model.location.tzId.isEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(model.location.tzId)

    /**
     * This returns the current moment in the location's zone.
     */
    private fun calendarOf(model: WeatherModel): Calendar = Calendar.getInstance(zone(model))

    private fun format(pattern: String, calendar: Calendar): String {
        // A new SimpleDateFormat is made on each call. It is given the calendar's zone because it
        // would otherwise format in the device zone.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        format.timeZone = calendar.timeZone
        return format.format(calendar.time)
    }

    /** The next hours of the forecast; an empty list when the model has none. */
    private fun upcomingHours(context: Context, model: WeatherModel, count: Int): List<Hour> =
        try {
            // take(count) caps the list even when getUpcomingHours returns more entries, such as
            // added sunrise or sunset entries.
            model.forecast.getUpcomingHours(context, count, model.location.tzId).take(count)
        } catch (e: RuntimeException) {
            // Any RuntimeException from the forecast gives an empty list, which every caller
            // treats as nothing to draw.
            emptyList()
        }
}
