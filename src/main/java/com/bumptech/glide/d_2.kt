/*
 * Draws countdown widget faces onto a Canvas, and also holds a set of unrelated static helpers. n
 * picks one of 23 layouts from item.style. Every layout reads the time left through T (days,
 * hours, minutes) or U (calendar years down to minutes), sizes its parts from the canvas size
 * (most against a 240- or 512-unit design), draws any boxes through L, and then draws the numbers
 * and the captions from string resources. One shared Paint carries every drawing step, and each
 * step reconfigures its size, typeface, alignment, style, shader, color and alpha in turn, so the
 * order of calls inside a layout decides how each part looks. The other helpers cover solar event
 * lookup (N), the WebView provider factory (P), app-locale configuration (X, Y, Z), range
 * clamping, temporary font files and memory-mapped content, and caller location strings (W, a0).
 */
package com.bumptech.glide

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Parcelable
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.webkit.WebView

import astro.SolarParams
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown
import app.weather.draw.WidgetDrawing
import app.monitor.CountdownLayout
import app.monitor.CountdownConfig
import errors.BillingLogger
import app.calendar.util.DateTimeUtils
import app.calendar.util.WidgetHelper
import androidx.appcompat.content.res.AppCompatResources
import locale.AppLocaleStore
import textdraw.ResultSuspender
import androidx.activity.result.ActivityResult
import app.reflect.ThrowableSuppressionReflection
import app.widget.render.RenderUtils
import solar.AstronomicalDawn
import solar.AstronomicalDusk
import solar.BlueHourDawn
import solar.BlueHourDawnEnd
import solar.BlueHourDusk
import solar.BlueHourDuskEnd
import solar.CivilDawn
import solar.CivilDusk
import solar.Day
import solar.ElevationAngle
import solar.GoldenHourDawn
import solar.GoldenHourDawnEnd
import solar.GoldenHourDusk
import solar.GoldenHourDuskEnd
import solar.NauticalDawn
import solar.NauticalDusk
import solar.Night
import solar.SolarEvent
import solar.Sunrise
import solar.SunriseEnd
import solar.Sunset
import solar.SunsetBegin
import app.datastore.update.BuilderUtil
import wheel.WheelStyleAlt
import wheel.WheelStyleDefault
import wheeltype.WheelTypes

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale

/**
 * The instance side is a set of abstract hooks plus one open no-op. The companion below holds all
 * of the drawing and utility functions, and none of them need an instance.
 */
abstract class d_2 {
    /**
     * The default body ignores its argument, so calling l0 on a subclass that does not override it
     * has no effect.
     */
    open fun l0(enabled: Boolean) {}

    abstract fun R(type: Class<*>, field: Field): Method?

    abstract fun S(type: Class<*>): Constructor<*>?

    abstract fun e0(type: Class<*>): Array<String>?

    abstract fun h0(value: Int)

    abstract fun i0(): Boolean

    abstract fun j0(type: Class<*>): Boolean

    abstract fun m0(enabled: Boolean)

    abstract fun n0()

    companion object {
        // Layout style 2 has three rounded boxes in a row for days, hours and minutes, with
        // captions below them. At width 512 each box is 81.2 wide and 90.83 tall, the boxes end at
        // y 196, and they are 44 apart: the hour box spans 215.4 to 296.6, the minute box 340.6 to
        // 421.8, and the day box ends at 171.4.
        @JvmStatic
        suspend fun A(
            renderContext: Context,
            canvas: Canvas,
            paintObject: Paint,
            itemCountdown: ItemCountdown
        ) {
            val canvasWidth = canvas.width.toFloat()
            val canvasHeight = canvas.height.toFloat()
            val oasis = T(itemCountdown.time)
            // With center alignment, each x passed to the draw calls below is the middle of the
            // text. That is why box centerX values are used. The alignment stays in force for the
            // captions as well.
            paintObject.textAlign = Paint.Align.CENTER

            // This runs before any box is drawn, so the boxes, digits and captions are all painted
            // on top of what it draws. It also receives the shared paint, so the sizes set
            // afterwards replace any it left.
            RenderUtils.drawCountdownItem(renderContext, canvas, paintObject, itemCountdown, true, false)
            // Each length below is given in units of a 512-wide design and multiplied by
            // canvasWidth / 512, so the layout keeps its proportions at any width. Vertical
            // positions scale with the width too, not with the height.
            val referenceWidth = 512f

            // Scaled dimensions
            val boxWidth = 81.2f * canvasWidth / referenceWidth
            val boxHeight = 90.83f * canvasWidth / referenceWidth
            val boxBottom = 196.0f * canvasWidth / referenceWidth
            val boxGap = 44.0f * canvasWidth / referenceWidth
            // Despite its name, canvasPadding is used only as the corner radius passed to L for
            // each box.
            val canvasPadding = 0.025f * canvasWidth

            // Adjust sizes
            val maxBoxWidth = boxWidth * 0.7f
            val maxBoxHeight = 0.7f * boxHeight
            // The two-digit hours string is the sample, so the size that fits 70% of a box is
            // shared by the days and minutes digits too. A days count wider than that sample is
            // handled by widening its box, not by shrinking the text.
            WidgetHelper.fitTextSize(maxBoxWidth, maxBoxHeight, paintObject, WidgetHelper.formatTwoDigits(oasis.hours))

            val textBounds = Rect()
            // Days are measured at the fitted size so the day box can grow to 1.3 times the text
            // width when that beats boxWidth. At width 512, a days string 70 px wide gives a box
            // 91 wide instead of 81.2.
            paintObject.getTextBounds(oasis.days.toString(), 0, oasis.days.toString().length, textBounds)
            val boxTop = boxBottom - boxHeight
            // The hour box is the fixed centerpiece. The minute box sits boxGap to its right and
            // the day box boxGap to its left, so only the day box changes size.
            val centerBox = RectF((canvasWidth - boxWidth) / 2, boxTop, (canvasWidth + boxWidth) / 2, boxBottom)

            val minutesBoxLeft = centerBox.right + boxGap
            val minutesBox = RectF(minutesBoxLeft, boxTop, minutesBoxLeft + boxWidth, boxBottom)

            // The right edge is anchored at centerBox.left - boxGap and the left edge follows from
            // the width, so extra room for a long day count grows leftwards, away from the center.
            val dayBox = RectF(
                centerBox.left - boxGap - maxOf(boxWidth, textBounds.width() * 1.3f),
                boxTop,
                centerBox.left - boxGap,
                boxBottom
            )

            // No style argument is given, so L falls back to style 0: a plain rounded rectangle
            // drawn with the paint exactly as it is at this point.
            L(canvas, centerBox, canvasPadding, paintObject)
            L(canvas, dayBox, canvasPadding, paintObject)
            L(canvas, minutesBox, canvasPadding, paintObject)

            // This comes after the boxes and before the digits, so anything it sets on the shared
            // paint affects the digits and captions but not the boxes already drawn.
            RenderUtils.drawGradientBackground(canvas, paintObject, itemCountdown.color1)

            WidgetHelper.drawTextVerticallyCentered(
                canvas, oasis.days.toString(), dayBox.centerX(), dayBox.centerY(), paintObject, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.hours), centerBox.centerX(), centerBox.centerY(), paintObject, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.minutes), minutesBox.centerX(), minutesBox.centerY(), paintObject, 1
            )

            // Caption baselines sit halfway between the bottom of the boxes and the bottom of the
            // canvas. With height 240 and width 512 (boxBottom 196), that is 218.
            val textYPosition = (canvasHeight + boxBottom) / 2
            // Captions switch to the second font and weight only after all digits are drawn. Their
            // size is 11% of the canvas height, separate from the fitted digit size.
            RenderUtils.loadAndSetTypeface(renderContext, paintObject, itemCountdown.font2, itemCountdown.weight2)
            paintObject.textSize = canvasHeight * 0.11f

            WidgetHelper.drawTextVerticallyCentered(
                canvas, renderContext.getString(R.string.day), dayBox.centerX(), textYPosition, paintObject, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, renderContext.getString(R.string.hour), centerBox.centerX(), textYPosition, paintObject, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, renderContext.getString(R.string.minute), minutesBox.centerX(), textYPosition, paintObject, 1
            )
        }

        // Layout style 20 shows three square calendar pages from L style 9, captioned year, month
        // and day from left to right, each with a two-digit count from U below the caption. Every
        // length, horizontal ones included, comes from the canvas height in a 240-unit design.
        @JvmStatic
        suspend fun B(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ItemCountdown
        ) {
            val widgetHeight = canvas.height.toFloat()
            val elapsed = U(item.time)

            // It is passed false here. After the layout returns, n calls it again with true.
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            val canvasHeightRef = 240f

            val boxWidth = 60.0f * widgetHeight / canvasHeightRef
            // Box bottoms sit 28 design units above the canvas bottom. At height 240, the boxes
            // are 60 square and run from 152 to 212.
            val yearBoxBottom = widgetHeight - 28 * widgetHeight / canvasHeightRef
            // Three boxes leave four equal spaces across a run as long as the height: (240 − 180)
            // / 4 = 15. That places the boxes at 15–75, 90–150 and 165–225.
            val sidePadding = (widgetHeight - 3 * boxWidth) / 4
            val boxTop = yearBoxBottom - boxWidth
            // yearBox is the centered box and, going by its caption, shows months. monthBox on the
            // left shows years, and monthBox1 on the right shows days.
            val yearBox = RectF((widgetHeight - boxWidth) / 2, boxTop, (widgetHeight + boxWidth) / 2, yearBoxBottom)

            val monthBoxLeft = sidePadding
            val monthBox = RectF(monthBoxLeft, boxTop, monthBoxLeft + boxWidth, yearBoxBottom)

            val startMonthBoxRight = widgetHeight - sidePadding
            val monthBox1 = RectF(startMonthBoxRight - boxWidth, boxTop, startMonthBoxRight, yearBoxBottom)

            // The fraction picks a color from the list built from item.color2: 1.0 for days, 0.5
            // for months, 0.0 for years. The same fractions are used again for each box's digits,
            // so each number matches its page.
            val daysColor1 = RenderUtils.pickByFraction(f_2.f0(item.color2), 1.0f)
            val boxRadius = 0.03f * widgetHeight
            // Style 9 draws with its own Paint and only reads the typeface of the shared paint, so
            // the shared paint keeps its settings through these three calls.
            L(canvas, monthBox1, boxRadius, paint, 9, daysColor1, context.getString(R.string.day))

            val monthColor = RenderUtils.pickByFraction(f_2.f0(item.color2), 0.5f)
            L(canvas, yearBox, boxRadius, paint, 9, monthColor, context.getString(R.string.month))

            val yearColor = RenderUtils.pickByFraction(f_2.f0(item.color2), 0.0f)
            L(canvas, monthBox, boxRadius, paint, 9, yearColor, context.getString(R.string.year))

            // A shader on a Paint overrides its color, so the shader is cleared here for the
            // colors set below to show.
            paint.shader = null
            paint.textSize = 0.09f * widgetHeight

            // Digits are centered 4.6% of the height below each box's middle, under the caption
            // that style 9 prints at 38.7% of the box height. At height 240, the caption baseline
            // is near 175 and the digits are centered near 193.
            val centerY = monthBox.centerY() + widgetHeight * 0.046f

            paint.color = RenderUtils.pickByFraction(f_2.f0(item.color2), 0.0f)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(elapsed.years), monthBox.centerX(), centerY, paint, 1
            )

            paint.color = RenderUtils.pickByFraction(f_2.f0(item.color2), 0.5f)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(elapsed.months), yearBox.centerX(), centerY, paint, 1
            )

            paint.color = RenderUtils.pickByFraction(f_2.f0(item.color2), 1.0f)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(elapsed.days), monthBox1.centerX(), centerY, paint, 1
            )
        }

        // Layout style 21 shows days, hours and minutes in three gradient boxes (L style 8),
        // centered as a group, with captions under them. Sizes come from the canvas height in a
        // 240-unit design. boxHeight (55) is the width of the hour and minute boxes and the
        // smallest day-box width, while boxWidth (63) is the vertical extent of every box.
        @JvmStatic
        suspend fun C(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            countdown: ItemCountdown
        ) {
            val canvasWidth = canvas.width.toFloat()
            val canvasHeight = canvas.height.toFloat()
            val oasis = T(countdown.time)

            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, countdown, false)

            val canvasRefHeight = 240f
            val boxHeight = 55 * canvasHeight / canvasRefHeight
            val boxWidth = 63 * canvasHeight / canvasRefHeight
            // Despite the name, dayTextSize is never used as a text size. It is only extra
            // horizontal room added around a long days number.
            val dayTextSize = 0.3f * boxHeight
            val horizontalGap = 0.13f * canvasHeight

            // Because the sample is "00", the fitted size depends only on the box dimensions and
            // not on the current values.
            WidgetHelper.fitTextSize(boxHeight * 0.6f, 0.6f * boxWidth, paint, "00")
            val daysText = oasis.days
            val dayBoxWidth: Float

            // Only a days count of three or more digits can widen the day box. At height 240, a
            // "365" measuring 60 px gives max(55, 60 + 16.5) = 76.5.
            if (daysText.toString().length > 2) {
                val textWidth = Rect()
                paint.getTextBounds(daysText.toString(), 0, daysText.toString().length, textWidth)
                dayBoxWidth = maxOf(boxHeight, textWidth.width() + dayTextSize)
            } else {
                dayBoxWidth = boxHeight
            }
            val containerBoxTop = 0.577f * canvasHeight

            // The group runs day box, gap, hour box, gap, minute box. With the 76.5 example and a
            // gap of 31.2, it is 248.9 wide, so on a 480-wide canvas it starts at 115.55.
            val containerWidth = (horizontalGap + boxHeight) * 2 + dayBoxWidth
            val containerBoxLeft = (canvasWidth - containerWidth) / 2
            val containerBoxRight = (canvasWidth + containerWidth) / 2

            val containerBoxBottom = boxWidth + containerBoxTop

            val dayOfBox = RectF(containerBoxLeft, containerBoxTop, dayBoxWidth + containerBoxLeft, containerBoxBottom)
            val secondBoxLeft = dayOfBox.right + horizontalGap
            val hourOfBox = RectF(secondBoxLeft, containerBoxTop, secondBoxLeft + boxHeight, containerBoxBottom)
            // Right-aligning the minute box to the group's right edge leaves exactly horizontalGap
            // between it and the hour box, because containerWidth already counts both gaps.
            val minuteOfBox = RectF(containerBoxRight - boxHeight, containerBoxTop, containerBoxRight, containerBoxBottom)
            val boxRadius = canvasHeight * 0.038f

            // The last argument chooses one of the three gradients in style 8 (0, 1, or anything
            // else). Style 8 draws with its own Paint, so the digits below still use the shared
            // paint as fitTextSize left it.
            L(canvas, dayOfBox, boxRadius, paint, 8, 0)
            L(canvas, hourOfBox, boxRadius, paint, 8, 1)
            L(canvas, minuteOfBox, boxRadius, paint, 8, 2)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, daysText.toString(), dayOfBox.centerX(), dayOfBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.hours), hourOfBox.centerX(), hourOfBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.minutes), minuteOfBox.centerX(), minuteOfBox.centerY(), paint, 1
            )
            // The caption size is 6.5% of the height. It is set only after the digits so they keep
            // the fitted size. Captions sit 6% of the height below the boxes.
            paint.textSize = 0.065f * canvasHeight
            val textYPosition = canvasHeight * 0.06f + dayOfBox.bottom
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.day), dayOfBox.centerX(), textYPosition, paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.hour), hourOfBox.centerX(), textYPosition, paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.minute), minuteOfBox.centerX(), textYPosition, paint, 1
            )
        }

        // Layout style 22 shows the same year, month and day calendar pages as B, but centered on
        // the canvas width with gaps of 0.128 of the height. At height 240 and width 480, the
        // boxes are about 70.3 square and span 103.8–174.1, 204.8–275.2 and 305.9–376.2, from y
        // 141.7 to 212.
        @JvmStatic
        suspend fun D(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            countdown: ItemCountdown
        ) {
            val canvasWidth = canvas.width.toFloat()
            val canvasHeight = canvas.height.toFloat()
            val elapsed = U(countdown.time)

            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, countdown, false)

            val boxWidth = 0.293f * canvasHeight
            val bottom = canvasHeight - 28 * canvasHeight / 240
            val sideX = 0.128f * canvasHeight
            val top = bottom - boxWidth

            // Going by the captions, leftCenter shows months, rightCenter shows years and
            // leftCenter1 shows days, so the pages read year, month, day from left to right.
            val leftCenter = RectF((canvasWidth - boxWidth) / 2, top, (canvasWidth + boxWidth) / 2, bottom)
            val rightCenterRight = leftCenter.left - sideX
            val rightCenter = RectF(rightCenterRight - boxWidth, top, rightCenterRight, bottom)
            val leftCenter1Left = leftCenter.right + sideX
            val leftCenter1 = RectF(leftCenter1Left, top, boxWidth + leftCenter1Left, bottom)

            val radius = 0.03f * canvasHeight

            val daysColor = RenderUtils.pickByFraction(f_2.f0(countdown.color2), 1.0f)
            L(canvas, leftCenter1, radius, paint, 9, daysColor, context.getString(R.string.day))

            val monthColor = RenderUtils.pickByFraction(f_2.f0(countdown.color2), 0.5f)
            L(canvas, leftCenter, radius, paint, 9, monthColor, context.getString(R.string.month))

            val yearColor = RenderUtils.pickByFraction(f_2.f0(countdown.color2), 0.0f)
            L(canvas, rightCenter, radius, paint, 9, yearColor, context.getString(R.string.year))

            // As in B, the shader is dropped before the digit colors so that paint.color takes
            // effect.
            paint.shader = null
            paint.textSize = 0.09f * canvasHeight
            // All three digit rows share one y, taken from rightCenter, because every box has the
            // same top and bottom.
            val textY = canvasHeight * 0.046f + rightCenter.centerY()

            paint.color = RenderUtils.pickByFraction(f_2.f0(countdown.color2), 0.0f)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(elapsed.years), rightCenter.centerX(), textY, paint, 1
            )

            paint.color = RenderUtils.pickByFraction(f_2.f0(countdown.color2), 0.5f)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(elapsed.months), leftCenter.centerX(), textY, paint, 1
            )

            paint.color = RenderUtils.pickByFraction(f_2.f0(countdown.color2), 1.0f)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(elapsed.days), leftCenter1.centerX(), textY, paint, 1
            )
        }

        // Layout style 3 shows five columns of two-digit years, months, days, hours and minutes
        // from U, separated by thin vertical rules, with captions below. The usable width is the
        // canvas width minus 7% on each side, split into five. At width 512, the margins are 35.84
        // and each column is 88.064 wide.
        @JvmStatic
        suspend fun E(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            countdown: ItemCountdown
        ) {
            val canvasWidth = canvas.width.toFloat()
            val canvasHeight = canvas.height.toFloat()
            val elapsed = U(countdown.time)

            val sidePadding = canvasWidth * 0.07f
            val columnWidth = (canvasWidth - 2 * sidePadding) / 5
            // rectHeight is the length of each divider rule, in 512-unit design width: 82 at width
            // 512.
            val rectHeight = 82 * canvasWidth / 512
            val textBaseline = 0.55f * canvasHeight

            // This comes before the rules, so the rules and the values after them are drawn with
            // whatever it leaves on the shared paint.
            RenderUtils.drawGradientBackground(canvas, paint, countdown.color1)

            paint.style = Paint.Style.STROKE
            // The rule thickness is 0.5% of the height. The style is switched back to fill before
            // any text is drawn.
            paint.strokeWidth = 0.005f * canvasHeight
            // i runs from 1 to 4, so only the four inner boundaries get a rule and the outer edges
            // stay open.
            for (i in 1..4) {
                val xPos = i * columnWidth + sidePadding
                canvas.drawLine(xPos, textBaseline, xPos, textBaseline + rectHeight, paint)
            }

            RenderUtils.loadAndSetTypeface(context, paint, countdown.font2, countdown.weight1)

            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER
            // The days string is the sample, fitted to 60% of a column's width with the whole
            // canvas height as the height limit, so the width usually decides. All five values
            // share this size.
            WidgetHelper.fitTextSize(0.6f * columnWidth, canvasHeight, paint, WidgetHelper.formatTwoDigits(elapsed.days))
            // Value baselines sit 3% of the height below the middle of the rules. At height 240
            // and width 512, that is 132 + 41 + 7.2 = 180.2.
            val textY = 0.03f * canvasHeight + (rectHeight / 2 + textBaseline)

            // Column k (0 to 4) is centered at (k + 0.5) × columnWidth + sidePadding. With center
            // alignment, each value is centered on that x.
            canvas.drawText(WidgetHelper.formatTwoDigits(elapsed.years), columnWidth * 0.5f + sidePadding, textY, paint)
            canvas.drawText(WidgetHelper.formatTwoDigits(elapsed.months), columnWidth * 1.5f + sidePadding, textY, paint)
            canvas.drawText(WidgetHelper.formatTwoDigits(elapsed.days), columnWidth * 2.5f + sidePadding, textY, paint)
            canvas.drawText(WidgetHelper.formatTwoDigits(elapsed.hours), columnWidth * 3.5f + sidePadding, textY, paint)
            canvas.drawText(WidgetHelper.formatTwoDigits(elapsed.minutes), columnWidth * 4.5f + sidePadding, textY, paint)

            RenderUtils.loadAndSetTypeface(context, paint, countdown.font2, countdown.weight2)
            // Captions are 26% of the size paint holds at this point. The line must stay after
            // fitTextSize and before any other size change, or the captions would scale from the
            // wrong size.
            paint.textSize = paint.textSize * 0.26f

            // Captions sit 13% of the height below the middle of the rules, which is 10% of the
            // height under the values.
            val labelY = canvasHeight * 0.13f + (rectHeight / 2 + textBaseline)
            canvas.drawText(context.getString(R.string.year), columnWidth * 0.5f + sidePadding, labelY, paint)
            canvas.drawText(context.getString(R.string.month), columnWidth * 1.5f + sidePadding, labelY, paint)
            canvas.drawText(context.getString(R.string.day), columnWidth * 2.5f + sidePadding, labelY, paint)
            canvas.drawText(context.getString(R.string.hour), columnWidth * 3.5f + sidePadding, labelY, paint)
            canvas.drawText(context.getString(R.string.minute), columnWidth * 4.5f + sidePadding, labelY, paint)
        }

        // Layout style 4 shows days, hours and minutes in three differently patterned boxes (L
        // styles 3, 2 and 4), each base filled with a different shade of item.color1. Sizes come
        // from the canvas width in a 240-unit design. boxHeight (59) is the width of the hour and
        // minute boxes, boxWidth (66) is the vertical extent, and maxAllowedWidth (0.9 of the
        // width) is the bottom edge of the boxes.
        @JvmStatic
        suspend fun F(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            countdown: ItemCountdown
        ) {
            val canvasWidth = canvas.width.toFloat()

            val oasis = T(countdown.time)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, countdown, false)

            val referenceHeight = 240f
            val boxHeight = 59 * canvasWidth / referenceHeight
            val boxWidth = 66 * canvasWidth / referenceHeight
            val boxRadius = canvasWidth * 0.025f
            val maxAllowedWidth = 0.9f * canvasWidth
            // sideTextSize is only the extra horizontal room given to a long days number, as
            // dayTextSize is in C.
            val sideTextSize = 0.3f * boxHeight

            WidgetHelper.fitTextSize(boxHeight * 0.7f, 0.7f * boxWidth, paint, WidgetHelper.formatTwoDigits(oasis.hours))
            val daysText = oasis.days
            val dayBoxWidth: Float

            if (daysText.toString().length > 2) {
                val textWidth = Rect()
                paint.getTextBounds(daysText.toString(), 0, daysText.toString().length, textWidth)
                dayBoxWidth = maxOf(boxHeight, textWidth.width() + sideTextSize)
            } else {
                dayBoxWidth = boxHeight
            }

            // The spare width is split into four equal gaps: left margin, day to hour, hour to
            // minute, and right margin. At width 240 with a two-digit day count, gap = (240 − 59 −
            // 118) / 4 = 15.75, so the boxes span 15.75–74.75, 90.5–149.5 and 165.25–224.25, from
            // y 150 to 216.
            val gap = (canvasWidth - dayBoxWidth - boxHeight * 2) / 4
            val top = maxAllowedWidth - boxWidth
            val dayBox = RectF(gap, top, dayBoxWidth + gap, maxAllowedWidth)
            val hourBoxLeft = 2 * gap + dayBoxWidth
            val hourBox = RectF(hourBoxLeft, top, hourBoxLeft + boxHeight, maxAllowedWidth)
            val minuteBox = RectF(canvasWidth - gap - boxHeight, top, canvasWidth - gap, maxAllowedWidth)

            // The shader is cleared so that each shade set next shows. Each L call fills its base
            // with whatever color paint holds just before it.
            paint.shader = null
            paint.color = RenderUtils.pickByFraction(f_2.f0(countdown.color1), 0.0f)
            // Styles 2, 3 and 4 lay their pattern in the color argument, which is left at its
            // default of black here, at alpha 30.
            L(canvas, dayBox, boxRadius, paint, 3)
            paint.color = RenderUtils.pickByFraction(f_2.f0(countdown.color1), 0.5f)
            L(canvas, hourBox, boxRadius, paint, 2)
            paint.color = RenderUtils.pickByFraction(f_2.f0(countdown.color1), 1.0f)
            L(canvas, minuteBox, boxRadius, paint, 4)

            // The digits are drawn between two background calls: color2 governs the digits, and
            // color1 is applied again before the captions.
            RenderUtils.drawGradientBackground(canvas, paint, countdown.color2)

            WidgetHelper.drawTextVerticallyCentered(
                canvas, daysText.toString(), dayBox.centerX(), dayBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.hours), hourBox.centerX(), hourBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.minutes), minuteBox.centerX(), minuteBox.centerY(), paint, 1
            )
            RenderUtils.drawGradientBackground(canvas, paint, countdown.color1)

            // Captions use the second font at a fixed weight of 400, not at either of the item's
            // weights.
            RenderUtils.loadAndSetTypeface(context, paint, countdown.font2, 400)
            paint.textSize = 0.04f * canvasWidth

            // Captions are centered halfway between the box bottom and the width-sized canvas
            // bottom: (240 + 216) / 2 = 228 at width 240.
            val textYPosition = (canvasWidth + dayBox.bottom) / 2
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.day), dayBox.centerX(), textYPosition, paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.hour), hourBox.centerX(), textYPosition, paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.minute), minuteBox.centerX(), textYPosition, paint, 1
            )
        }

        // Layout style 5 shows a large days number at the bottom left, the day caption after it on
        // the same baseline, and the item's image in the top-left corner. Margins are 10% of the
        // width, and the baseline is also width-based, at 0.9 of the width.
        @JvmStatic
        suspend fun G(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            countdown: ItemCountdown
        ) {
            val canvasWidth = canvas.width.toFloat()
            val oasis = T(countdown.time)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, countdown, false)
            paint.textSize = 0.17f * canvasWidth

            // Left alignment makes each x the start of the text, which the caption's position
            // depends on.
            paint.textAlign = Paint.Align.LEFT
            val textBounds = Rect()
            // The number is measured at its own 17% size, before the size drops for the caption.
            // The caption then starts at 1.3 × textX plus that width, leaving a 0.3 × textX gap.
            // At width 240, a number 44 px wide puts the caption at 31.2 + 44 = 75.2.
            paint.getTextBounds(oasis.days.toString(), 0, oasis.days.toString().length, textBounds)

            val textX = 0.1f * canvasWidth

            canvas.drawText(oasis.days.toString(), textX, canvasWidth - textX, paint)
            RenderUtils.loadAndSetTypeface(context, paint, countdown.font2, 400)
            paint.textSize = 0.06f * canvasWidth
            canvas.drawText(
                context.getString(R.string.day), 1.3f * textX + textBounds.width(), canvasWidth - textX,
                paint
            )
            // The image is drawn last at (textX, textX) with a side of 43% of the width, and
            // R.drawable.ava_6 is passed along with the item.
            WidgetDrawing.drawItemImage(context, canvas, paint, countdown, textX, textX, canvasWidth * 0.43f, R.drawable.ava_6)
        }

        // Layout style 6 places the item's image at the left, 78% of the canvas height and
        // centered vertically. At the bottom right it draws the days number followed by the day
        // caption, both right-aligned on one baseline halfMargin above the bottom.
        @JvmStatic
        suspend fun H(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            countdown: ItemCountdown
        ) {
            val canvasWidth = canvas.width.toFloat()
            val canvasHeight = canvas.height.toFloat()
            val oasis = T(countdown.time)

            val halfMargin = canvasWidth * 0.05f
            val imageSize = canvasHeight * 0.78f
            WidgetDrawing.drawItemImage(
                context, canvas, paint, countdown, halfMargin, (canvasHeight - imageSize) / 2, imageSize, R.drawable.ava_3
            )
            // Right alignment makes each x the right end of its text, so the caption ends at the
            // right margin and the number ends just before the caption.
            paint.textAlign = Paint.Align.RIGHT
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, countdown, false)
            paint.textSize = 0.045f * canvasWidth

            val daysText = context.getString(R.string.day)
            val textBounds = Rect()
            // The caption is measured at its 4.5% size before the size is raised for the number.
            // Measuring after that change would give a wrong, larger width.
            paint.getTextBounds(daysText, 0, daysText.length, textBounds)
            val textY = canvasHeight - halfMargin
            canvas.drawText(daysText, canvasWidth - halfMargin, textY, paint)
            paint.textSize = 0.165f * canvasWidth
            val numberText = oasis.days.toString()
            // The number's right end is 0.3 × halfMargin to the left of where the caption starts.
            // At width 480, halfMargin is 24, so a caption 30 wide puts it at 480 − 31.2 − 30 =
            // 418.8.
            val numberX = canvasWidth - halfMargin * 1.3f - textBounds.width()

            canvas.drawText(numberText, numberX, textY, paint)
        }

        // Layout style 7 shows three haloed boxes (L style 5) for days, hours and minutes,
        // arranged as in A with the hour box centered. Here the boxes end at 85% of the canvas
        // height and have corners with a radius of 5% of the height.
        @JvmStatic
        suspend fun I(
            renderContext: Context,
            canvas: Canvas,
            paintObject: Paint,
            itemCountdown: ItemCountdown
        ) {
            val canvasWidth = canvas.width.toFloat()
            val canvasHeight = canvas.height.toFloat()
            val oasis = T(itemCountdown.time)
            val referenceWidth = 512f
            val boxWidth = 81.2f * canvasWidth / referenceWidth
            val boxHeight = 90.83f * canvasWidth / referenceWidth
            val cornerRadius = canvasHeight * 0.05f
            val boxBottom = canvasHeight * 0.85f
            // torigin is extra horizontal room, 30% of a box width, added to a long days number's
            // measured width.
            val torigin = boxWidth * 0.3f
            RenderUtils.drawCountdownItem(renderContext, canvas, paintObject, itemCountdown, false, true)

            // The hours string sets the size at 70% of a box. Only a days count of three or more
            // digits is then measured, and its box grows to the text width plus torigin when that
            // exceeds boxWidth.
            WidgetHelper.fitTextSize(boxWidth * 0.7f, 0.7f * boxHeight, paintObject, WidgetHelper.formatTwoDigits(oasis.hours))
            val btn2Width: Float
            if (oasis.days.toString().length > 2) {
                val textBounds = Rect()
                paintObject.getTextBounds(oasis.days.toString(), 0, oasis.days.toString().length, textBounds)
                btn2Width = maxOf(boxWidth, textBounds.width() + torigin)
            } else {
                btn2Width = boxWidth
            }
            val boxGap = 44 * canvasWidth / referenceWidth
            val btnStartYPosition = boxBottom - boxHeight

            val btn1 = RectF(
                (canvasWidth - boxWidth) / 2, btnStartYPosition, (canvasWidth + boxWidth) / 2, boxBottom
            )
            val btn2Right = btn1.left - boxGap
            // The day box's right edge is fixed boxGap to the left of the center box, so any extra
            // width extends leftwards.
            val btn2 = RectF(btn2Right - btn2Width, btnStartYPosition, btn2Right, boxBottom)
            val btn3Left = btn1.right + boxGap
            val btn3 = RectF(btn3Left, btnStartYPosition, boxWidth + btn3Left, boxBottom)

            // The boxes take color1, the digits color2, and the captions color1 again. Each call
            // sits just before the part it colors.
            RenderUtils.drawGradientBackground(canvas, paintObject, itemCountdown.color1)
            // Style 5 sets the shared paint's alpha to 50 for the halo and then to 255, so any
            // partial alpha the paint had before the call is gone afterwards.
            L(canvas, btn2, cornerRadius, paintObject, 5)
            L(canvas, btn1, cornerRadius, paintObject, 5)
            L(canvas, btn3, cornerRadius, paintObject, 5)

            RenderUtils.drawGradientBackground(canvas, paintObject, itemCountdown.color2)

            WidgetHelper.drawTextVerticallyCentered(
                canvas, oasis.days.toString(), btn2.centerX(), btn2.centerY(), paintObject, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.hours), btn1.centerX(), btn1.centerY(), paintObject, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.minutes), btn3.centerX(), btn3.centerY(), paintObject, 1
            )

            paintObject.textSize = canvasWidth * 0.045f

            // Captions are 4.5% of the width, set after the digits, and are centered halfway
            // between the box bottom and the canvas bottom.
            val labelY = (canvasHeight + btn2.bottom) / 2
            RenderUtils.drawGradientBackground(canvas, paintObject, itemCountdown.color1)

            WidgetHelper.drawTextVerticallyCentered(
                canvas, renderContext.getString(R.string.day), btn2.centerX(), labelY, paintObject, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, renderContext.getString(R.string.hour), btn1.centerX(), labelY, paintObject, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, renderContext.getString(R.string.minute), btn3.centerX(), labelY, paintObject, 1
            )
        }

        // Layout style 8 is F's three-box row ending at 0.9 of the width, but with boxes in L
        // styles 2, 3 and 0 and the item's image centered in the space above them. Here boxWidth
        // (59) is the horizontal size and boxHeight (66) the vertical one.
        @JvmStatic
        suspend fun J(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            countdown: ItemCountdown
        ) {
            val canvasWidth = canvas.width.toFloat()
            val oasis = T(countdown.time)
            RenderUtils.drawCountdownItem(context, canvas, paint, countdown, false, true)

            val referenceHeight = 240f
            val boxWidth = 59 * canvasWidth / referenceHeight
            val boxHeight = 66 * canvasWidth / referenceHeight
            val boxRadius = canvasWidth * 0.025f
            val boxBottom = 0.9f * canvasWidth
            val sideTextSize = 0.3f * boxWidth

            WidgetHelper.fitTextSize(boxWidth * 0.7f, 0.7f * boxHeight, paint, WidgetHelper.formatTwoDigits(oasis.hours))
            val dayBoxWidth: Float
            if (oasis.days.toString().length > 2) {
                val textBounds = Rect()
                paint.getTextBounds(oasis.days.toString(), 0, oasis.days.toString().length, textBounds)
                dayBoxWidth = maxOf(boxWidth, textBounds.width() + sideTextSize)
            } else {
                dayBoxWidth = boxWidth
            }
            // There are four equal gaps, as in F: at width 240 with two day digits, 15.75 each.
            val gap = (canvasWidth - dayBoxWidth - boxWidth * 2) / 4
            val top = boxBottom - boxHeight
            val dayBox = RectF(gap, top, dayBoxWidth + gap, boxBottom)
            val hourBoxLeft = 2 * gap + dayBoxWidth
            val hourBox = RectF(hourBoxLeft, top, hourBoxLeft + boxWidth, boxBottom)
            val minuteBoxRight = canvasWidth - gap
            val minuteBox = RectF(minuteBoxRight - boxWidth, top, minuteBoxRight, boxBottom)

            // Styles 2 and 3 fill with the paint as drawCountdownItem left it and then overlay a
            // black pattern at alpha 30. Style 0 draws a plain fill.
            L(canvas, dayBox, boxRadius, paint, 2)
            L(canvas, hourBox, boxRadius, paint, 3)
            L(canvas, minuteBox, boxRadius, paint, 0)

            RenderUtils.drawGradientBackground(canvas, paint, countdown.color2)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, oasis.days.toString(), dayBox.centerX(), dayBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.hours), hourBox.centerX(), hourBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.minutes), minuteBox.centerX(), minuteBox.centerY(), paint, 1
            )
            RenderUtils.drawGradientBackground(canvas, paint, countdown.color1)

            RenderUtils.loadAndSetTypeface(context, paint, countdown.font2, 400)
            paint.textSize = 0.04f * canvasWidth

            val labelY = (dayBox.bottom + canvasWidth) / 2
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.day), dayBox.centerX(), labelY, paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.hour), hourBox.centerX(), labelY, paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.minute), minuteBox.centerX(), labelY, paint, 1
            )
            // The image fills the space above the boxes, less a margin of 5% of the width above
            // and below. At width 240 the boxes start at 150, so the image side is 150 − 24 = 126,
            // placed at x 57 and y 12.
            val imageTop = canvasWidth * 0.05f
            val imageSize = dayBox.top - imageTop * 2
            WidgetDrawing.drawItemImage(
                context, canvas, paint, countdown, (canvasWidth - imageSize) / 2, imageTop, imageSize, R.drawable.ava_6
            )
        }

        // Layout style 9 shows only days and hours, in two glowing boxes (L style 6) centered as a
        // pair with 18% of the width between them, with captions below. At width 240 the boxes are
        // 49 × 56, end at 205.2, and with two day digits span 49.4–98.4 and 141.6–190.6.
        @JvmStatic
        suspend fun K(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            countdown: ItemCountdown
        ) {
            val canvasWidth = canvas.width.toFloat()
            val oasis = T(countdown.time)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, countdown, false)

            val referenceHeight = 240f
            val boxWidth = 49 * canvasWidth / referenceHeight
            val boxHeight = 56 * canvasWidth / referenceHeight
            val sideTextSize = 0.3f * boxWidth
            val boxBottom = 0.855f * canvasWidth
            val boxRadius = canvasWidth * 0.025f

            WidgetHelper.fitTextSize(boxWidth * 0.7f, 0.7f * boxHeight, paint, WidgetHelper.formatTwoDigits(oasis.hours))
            val dayBoxWidth: Float
            if (oasis.days.toString().length > 2) {
                val textBounds = Rect()
                paint.getTextBounds(oasis.days.toString(), 0, oasis.days.toString().length, textBounds)
                dayBoxWidth = maxOf(boxWidth, textBounds.width() + sideTextSize)
            } else {
                dayBoxWidth = boxWidth
            }
            // The pair's width is the 0.18 × width gap plus both boxes. Since the hour box is
            // anchored to the right end, a wider day box pushes the whole pair outward evenly.
            val totalWidth = 0.18f * canvasWidth + dayBoxWidth + boxWidth
            val left = (canvasWidth - totalWidth) / 2
            val right = (totalWidth + canvasWidth) / 2
            val top = boxBottom - boxHeight
            val dayBox = RectF(left, top, dayBoxWidth + left, boxBottom)
            val hourBox = RectF(right - boxWidth, top, right, boxBottom)

            // Style 6 leaves the shared paint's color set to white and its stroke width changed.
            // It restores the shader and the fill style. The background call that follows runs
            // before any digit is drawn.
            L(canvas, dayBox, boxRadius, paint, 6)
            L(canvas, hourBox, boxRadius, paint, 6)
            RenderUtils.drawGradientBackground(canvas, paint, countdown.color1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, oasis.days.toString(), dayBox.centerX(), dayBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(oasis.hours), hourBox.centerX(), hourBox.centerY(), paint, 1
            )
            // Captions keep the digits' typeface. Only the size changes, to 4% of the width.
            paint.textSize = 0.04f * canvasWidth
            val labelY = (canvasWidth + dayBox.bottom) / 2
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.day), dayBox.centerX(), labelY, paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.hour), hourBox.centerX(), labelY, paint, 1
            )
        }

        /**
         * Draws a countdown box in one of the decorative styles (0 or unknown: plain rounded rect).
         */
        @JvmStatic
        fun L(
            canvas: Canvas,
            rect: RectF,
            radius: Float,
            paint: Paint,
            style: Int = 0,
            color: Int = Color.BLACK,
            text: String = ""
        ) {
            // style picks the decoration. color is the pattern color in styles 1 to 4, the
            // gradient choice in 8 and the header color in 9, and is ignored otherwise. text is
            // drawn only by 9. Styles 1 to 5 first fill rect with paint as given, 6 fills with a
            // fixed color, and 7, 8 and 9 never fill with paint.
            when (style) {
                1 -> {
                    canvas.drawRoundRect(rect, radius, radius, paint)
                    // The clip is the same rounded shape, so pattern lines are cut at the rounded
                    // edges. Saving before the clip and calling restoreToCount in finally removes
                    // the clip even if drawing throws, so later drawing on this canvas is not
                    // confined to the box.
                    val path = Path()
                    path.addRoundRect(rect, radius, radius, Path.Direction.CW)
                    val save = canvas.save()
                    canvas.clipPath(path)
                    try {
                        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        linePaint.color = color
                        // Setting alpha after color replaces the color's own alpha, so the pattern
                        // is always at 30 of 255, whatever alpha color carried.
                        linePaint.alpha = 30
                        linePaint.strokeWidth = rect.width() * 0.075f
                        linePaint.style = Paint.Style.STROKE
                        val step = rect.width() * 0.245f
                        // Each line rises by the rect's height over the same horizontal distance,
                        // so starting one height to the left makes the first lines cross the
                        // lower-left corner. For a 100 × 100 box, the step is 24.5 and x runs
                        // −100, −75.5, … 96 from the left edge: nine lines, each 7.5 thick.
                        var x = rect.left - rect.height()
                        while (x < rect.right) {
                            canvas.drawLine(x, rect.bottom, rect.height() + x, rect.top, linePaint)
                            x += step
                        }
                    } finally {
                        canvas.restoreToCount(save)
                    }
                }
                2 -> {
                    canvas.drawRoundRect(rect, radius, radius, paint)
                    val path = Path()
                    path.addRoundRect(rect, radius, radius, Path.Direction.CW)
                    val save = canvas.save()
                    canvas.clipPath(path)
                    try {
                        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        linePaint.color = color
                        linePaint.alpha = 30
                        linePaint.strokeWidth = rect.height() * 0.1f
                        linePaint.style = Paint.Style.STROKE
                        // Lines start and end one stroke width outside the box, so their square
                        // ends fall outside the clip and never show.
                        val startX = rect.left - linePaint.strokeWidth
                        val endX = linePaint.strokeWidth + rect.right
                        val quarter = 4f
                        canvas.drawLine(startX, rect.centerY(), endX, rect.centerY() - rect.height() / quarter, linePaint)
                        canvas.drawLine(startX, rect.height() / quarter + rect.centerY(), endX, rect.centerY(), linePaint)
                        linePaint.strokeWidth = rect.height() * 0.025f
                        val offset = 0.1f * rect.height()
                        canvas.drawLine(
                            startX, rect.centerY() - offset, endX,
                            rect.centerY() - rect.height() / quarter - offset, linePaint
                        )
                        canvas.drawLine(
                            startX, rect.centerY() + offset, endX,
                            rect.centerY() - rect.height() / quarter + offset, linePaint
                        )
                        canvas.drawLine(
                            startX, rect.height() / quarter + rect.centerY() - offset, endX,
                            rect.centerY() - offset, linePaint
                        )
                        canvas.drawLine(
                            startX, rect.height() / quarter + rect.centerY() + offset, endX,
                            rect.centerY() + offset, linePaint
                        )
                    } finally {
                        canvas.restoreToCount(save)
                    }
                }
                3 -> {
                    // Unlike styles 1, 2 and 4, this one sets no clip. The dashed outline is drawn
                    // inside the box instead.
                    canvas.drawRoundRect(rect, radius, radius, paint)
                    val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    dashPaint.color = color
                    dashPaint.alpha = 30
                    dashPaint.style = Paint.Style.STROKE
                    dashPaint.strokeWidth = rect.height() * 0.025f
                    dashPaint.strokeCap = Paint.Cap.ROUND
                    // Dashes are 4.5% of the height long with 7% gaps, starting at phase 0. Round
                    // caps make each visible dash one stroke width longer than its interval.
                    val intervals = floatArrayOf(rect.height() * 0.045f, rect.height() * 0.07f)
                    dashPaint.pathEffect = DashPathEffect(intervals, 0.0f)
                    val inset = rect.height() * 0.05f
                    // The dashed line runs inset 5% of the height on every side, with a 0.8×
                    // radius, so it follows the box outline just inside it.
                    val inner = RectF(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset)
                    val innerRadius = 0.8f * radius
                    val path = Path()
                    path.addRoundRect(inner, innerRadius, innerRadius, Path.Direction.CW)
                    canvas.drawPath(path, dashPaint)
                }
                4 -> {
                    canvas.drawRoundRect(rect, radius, radius, paint)
                    val path = Path()
                    path.addRoundRect(rect, radius, radius, Path.Direction.CW)
                    val save = canvas.save()
                    canvas.clipPath(path)
                    try {
                        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        linePaint.color = color
                        linePaint.alpha = 30
                        linePaint.strokeWidth = rect.height() * 0.035f
                        linePaint.style = Paint.Style.STROKE
                        val rowStep = rect.height() * 0.215f
                        val amplitude = rect.height() * 0.195f
                        val segmentWidth = rect.height() * 0.16f
                        // Each zigzag swings between its rowY and rowY − amplitude. Rows start one
                        // step above the top and continue to one step below the bottom, so the top
                        // and bottom edges are still covered.
                        var rowY = rect.top - rowStep
                        while (rowY < rect.bottom + rowStep) {
                            // Each row starts one box width to the left of the box and ends at its
                            // right edge, so the zigzag enters the box mid-pattern rather than at
                            // its start.
                            val startX = rect.left - rect.width()
                            val span = rect.width() * 2
                            val zigzag = Path()
                            zigzag.moveTo(startX, rowY)
                            var goingUp = true
                            var y = rowY
                            var x = startX
                            // For a box 100 tall, each segment moves 16 across and 19.5 up or
                            // down, and rows are 21.5 apart, so neighbouring rows come close and
                            // almost touch.
                            while (x < startX + span) {
                                x += segmentWidth
                                y += if (goingUp) -amplitude else amplitude
                                zigzag.lineTo(x, y)
                                goingUp = !goingUp
                            }
                            canvas.drawPath(zigzag, linePaint)
                            rowY += rowStep
                        }
                    } finally {
                        canvas.restoreToCount(save)
                    }
                }
                5 -> {
                    canvas.drawRoundRect(rect, radius, radius, paint)
                    val outset = rect.height() * 0.05f
                    val outerRadius = radius * 1.2f
                    // The halo is drawn after the box with the same paint at alpha 50. It is 5% of
                    // the height larger on every side, with a 1.2× radius, and overlaps the box
                    // itself too.
                    paint.alpha = 50
                    canvas.drawRoundRect(
                        rect.left - outset, rect.top - outset, rect.right + outset, rect.bottom + outset,
                        outerRadius, outerRadius, paint
                    )
                    // Alpha is set to 255, not back to its earlier value.
                    paint.alpha = 255
                }
                6 -> {
                    // The shader is saved so the fixed color can fill the box, and then put back
                    // for the glow strokes and again after the clip is removed.
                    val shader = paint.shader
                    paint.shader = null
                    paint.color = Color.parseColor("#30ffffff")
                    canvas.drawRoundRect(rect, radius, radius, paint)
                    // Clip to everything outside the box so the glow is drawn only around it
                    val path = Path()
                    path.addRect(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat(), Path.Direction.CW)
                    // This shape runs opposite to the outer rectangle. With the default winding
                    // fill, the inside of the box then has winding zero and falls outside the
                    // clip.
                    path.addRoundRect(rect, radius, radius, Path.Direction.CCW)
                    val save = canvas.save()
                    canvas.clipPath(path)
                    try {
                        paint.shader = shader
                        paint.style = Paint.Style.STROKE
                        // Three strokes share one outline, 9% of the height outside the box with a
                        // 1.3× radius: a wide blurred one at alpha 170, a thinner and less blurred
                        // one at alpha 220, and finally a thin sharp white one.
                        val glowRadius = radius * 1.3f
                        val outset = rect.height() * 0.09f
                        paint.strokeWidth = rect.height() * 0.05f
                        paint.alpha = 170
                        val blurRadius = rect.height() * 0.12f
                        val blur = BlurMaskFilter.Blur.NORMAL
                        paint.maskFilter = BlurMaskFilter(blurRadius, blur)
                        canvas.drawRoundRect(
                            rect.left - outset, rect.top - outset, rect.right + outset, rect.bottom + outset,
                            glowRadius, glowRadius, paint
                        )
                        paint.strokeWidth = rect.height() * 0.02f
                        paint.alpha = 220
                        val innerBlurRadius = rect.height() * 0.09f
                        paint.maskFilter = BlurMaskFilter(innerBlurRadius, blur)
                        canvas.drawRoundRect(
                            rect.left - outset, rect.top - outset, rect.right + outset, rect.bottom + outset,
                            glowRadius, glowRadius, paint
                        )
                        // The mask filter is cleared so the last stroke is sharp. On exit, the
                        // shader and the fill style are put back, but the color stays white and
                        // the stroke width stays at 1.2% of the height.
                        paint.alpha = 255
                        paint.maskFilter = null
                        paint.strokeWidth = rect.height() * 0.012f
                        paint.shader = null
                        paint.color = Color.WHITE
                        canvas.drawRoundRect(
                            rect.left - outset, rect.top - outset, rect.right + outset, rect.bottom + outset,
                            glowRadius, glowRadius, paint
                        )
                    } finally {
                        canvas.restoreToCount(save)
                    }
                    paint.shader = shader
                    paint.style = Paint.Style.FILL
                }
                7 -> {
                    // A separate Paint copies paint's color and shader, so the caller's paint is
                    // left as it was. Nothing is filled: style 7 draws only a dashed outline.
                    val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    dashPaint.color = paint.color
                    dashPaint.shader = paint.shader
                    dashPaint.style = Paint.Style.STROKE
                    dashPaint.strokeWidth = rect.height() * 0.025f
                    dashPaint.strokeCap = Paint.Cap.ROUND
                    val intervals = floatArrayOf(rect.height() * 0.045f, rect.height() * 0.07f)
                    dashPaint.pathEffect = DashPathEffect(intervals, 0.0f)
                    canvas.drawRoundRect(rect, radius, radius, dashPaint)
                }
                8 -> {
                    // color selects one of three gradients
                    val colors = if (color != 0) {
                        // Any value other than 0 or 1 takes the first list, so 2 and 7 look the
                        // same.
                        if (color != 1) {
                            f_2.f0("#B40361,#FB4BDD").toIntArray()
                        } else {
                            f_2.f0("#3B01D9,#9F33FD").toIntArray()
                        }
                    } else {
                        f_2.f0("#1E70FD,#62D5DE").toIntArray()
                    }
                    val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    boxPaint.color = Color.BLACK
                    val mode = Shader.TileMode.CLAMP
                    // The gradient runs from the rect's bottom to its top at a fixed x, so
                    // horizontal position has no effect. CLAMP holds the end colors past either
                    // edge, and null positions spread the colors evenly.
                    boxPaint.shader = LinearGradient(0.0f, rect.bottom, 0.0f, rect.top, colors, null, mode)
                    boxPaint.strokeCap = Paint.Cap.ROUND
                    canvas.drawRoundRect(rect, radius, radius, boxPaint)
                    boxPaint.shader = null
                    // Once the shader is cleared, the black color shows at alpha 40 as a faint
                    // inner outline, inset 5% of the height with a 0.65× radius.
                    boxPaint.alpha = 40
                    boxPaint.style = Paint.Style.STROKE
                    boxPaint.strokeWidth = rect.height() * 0.065f
                    val inset = rect.height() * 0.05f
                    val innerRadius = radius * 0.65f
                    canvas.drawRoundRect(
                        rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset,
                        innerRadius, innerRadius, boxPaint
                    )
                }
                9 -> {
                    // Calendar page: dark frame, white sheet with a colored header, rings and a caption
                    val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    boxPaint.color = Color.BLACK
                    // The frame uses a bottom-to-top gradient laid the same way as in style 8.
                    val colors = f_2.f0("#181E27,#595D62").toIntArray()
                    val mode = Shader.TileMode.CLAMP
                    boxPaint.shader = LinearGradient(0.0f, rect.bottom, 0.0f, rect.top, colors, null, mode)
                    boxPaint.strokeCap = Paint.Cap.ROUND
                    canvas.drawRoundRect(rect, radius, radius, boxPaint)
                    boxPaint.shader = null
                    boxPaint.color = Color.BLACK
                    boxPaint.style = Paint.Style.STROKE
                    boxPaint.strokeWidth = rect.height() * 0.025f
                    canvas.drawRoundRect(rect, radius, radius, boxPaint)
                    boxPaint.style = Paint.Style.FILL
                    val inset = rect.height() * 0.09f
                    val sheetRadius = radius * 0.55f
                    val sheet = RectF(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset)
                    val path = Path()
                    path.addRoundRect(sheet, sheetRadius, sheetRadius, Path.Direction.CW)
                    // The header color is set before the clip. Inside the clip, drawColor covers
                    // the whole sheet in white and the band is drawn on top of it.
                    boxPaint.color = color
                    val save = canvas.save()
                    canvas.clipPath(path)
                    try {
                        canvas.drawColor(Color.WHITE)
                        val sheetTop = sheet.top
                        // The header band is the top 42% of the sheet, and the clip rounds its
                        // upper corners.
                        canvas.drawRect(sheet.left, sheetTop, sheet.right, sheet.height() * 0.42f + sheetTop, boxPaint)
                    } finally {
                        canvas.restoreToCount(save)
                    }
                    boxPaint.color = Color.parseColor("#091B1E")
                    boxPaint.strokeWidth = rect.height() * 0.055f
                    val ringY = rect.height() * 0.182f + rect.top
                    val ringOffset = rect.height() * 0.216f
                    // The ROUND cap set on boxPaint earlier makes each drawPoint a round dot 5.5%
                    // of the height across. The dots sit 18.2% of the height below the top, at the
                    // center and ringOffset in from each side.
                    canvas.drawPoint(rect.centerX(), ringY, boxPaint)
                    canvas.drawPoint(rect.left + ringOffset, ringY, boxPaint)
                    canvas.drawPoint(rect.right - ringOffset, ringY, boxPaint)
                    // The ring tops are measured from the box width while ringY comes from the
                    // height. Each ring leans right by 1% of the width.
                    val ringTopY = ringY - rect.width() * 0.23f
                    val ringTilt = rect.width() * 0.01f
                    val ringColors = f_2.f0("#1B1E26,#605B6C,#EBF0F1,#F4F7F8,#FCFEFF").toIntArray()
                    // This gradient spans only from the dot up to the ring top, so every ring gets
                    // the whole color run.
                    boxPaint.shader = LinearGradient(0.0f, ringY, 0.0f, ringTopY, ringColors, null, mode)
                    boxPaint.strokeWidth = rect.height() * 0.035f
                    canvas.drawLine(rect.centerX(), ringY, rect.centerX() + ringTilt, ringTopY, boxPaint)
                    val leftRingX = rect.left + ringOffset
                    canvas.drawLine(leftRingX, ringY, leftRingX + ringTilt, ringTopY, boxPaint)
                    val rightRingX = rect.right - ringOffset
                    canvas.drawLine(rightRingX, ringY, rightRingX + ringTilt, ringTopY, boxPaint)
                    boxPaint.shader = null
                    boxPaint.color = Color.WHITE
                    boxPaint.textAlign = Paint.Align.CENTER
                    // The caption borrows paint's typeface so it matches the digits. Its baseline
                    // at 38.7% of the height lies inside the header band, which reaches about
                    // 43.4% of the box height.
                    boxPaint.typeface = paint.typeface
                    boxPaint.textSize = rect.height() * 0.172f
                    canvas.drawText(text, rect.centerX(), rect.height() * 0.387f + rect.top, boxPaint)
                }
                else -> canvas.drawRoundRect(rect, radius, radius, paint)
            }
        }

        // Returns a SolarEvent for angle by comparing it with twenty PROVIDER values in turn using
        // ==, which calls equals. The first match wins, and each call builds a new instance from
        // params. An angle that matches none reaches the a_2.b() call at the end and then null.
        @JvmStatic
        fun N(angle: ElevationAngle, params: SolarParams): SolarEvent? {
            if (angle == AstronomicalDawn.PROVIDER) {
                return AstronomicalDawn(params)
            }
            if (angle == AstronomicalDusk.PROVIDER) {
                return AstronomicalDusk(params)
            }
            if (angle == BlueHourDawn.PROVIDER) {
                return BlueHourDawn(params)
            }
            if (angle == BlueHourDawnEnd.PROVIDER) {
                return BlueHourDawnEnd(params)
            }
            if (angle == BlueHourDusk.PROVIDER) {
                return BlueHourDusk(params)
            }
            if (angle == BlueHourDuskEnd.PROVIDER) {
                return BlueHourDuskEnd(params)
            }
            if (angle == CivilDawn.PROVIDER) {
                return CivilDawn(params)
            }
            if (angle == CivilDusk.PROVIDER) {
                return CivilDusk(params)
            }
            if (angle == Day.PROVIDER) {
                return Day(params)
            }
            if (angle == GoldenHourDawn.PROVIDER) {
                return GoldenHourDawn(params)
            }
            if (angle == GoldenHourDawnEnd.PROVIDER) {
                return GoldenHourDawnEnd(params)
            }
            if (angle == GoldenHourDusk.PROVIDER) {
                return GoldenHourDusk(params)
            }
            if (angle == GoldenHourDuskEnd.PROVIDER) {
                return GoldenHourDuskEnd(params)
            }
            if (angle == NauticalDawn.PROVIDER) {
                return NauticalDawn(params)
            }
            if (angle == NauticalDusk.PROVIDER) {
                return NauticalDusk(params)
            }
            if (angle == Night.PROVIDER) {
                return Night(params)
            }
            if (angle == Sunrise.PROVIDER) {
                return Sunrise(params)
            }
            if (angle == SunriseEnd.PROVIDER) {
                return SunriseEnd(params)
            }
            if (angle == Sunset.PROVIDER) {
                return Sunset(params)
            }
            if (angle == SunsetBegin.PROVIDER) {
                return SunsetBegin(params)
            }
            // Only reached when no PROVIDER equals angle.
            com.google.android.gms.internal.measurement.a_2.b()
            return null
        }

        // Looks up the class loader of the WebView implementation and asks its
        // SupportLibReflectionUtil class for a provider factory, returned as an InvocationHandler.
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun P(): InvocationHandler? {
            val webViewClassLoader: ClassLoader?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the public getWebViewClassLoader is used.
                webViewClassLoader = WebView.getWebViewClassLoader()
            } else {
                val factory: Any?
                try {
                    // Below API 28 the hidden static WebView.getFactory is read by reflection, and
                    // the class loader of the returned factory object is used instead.
                    val getFactory = WebView::class.java.getDeclaredMethod("getFactory")
                    getFactory.isAccessible = true
                    // invoke(null) is used because getFactory is static. Each of the three
                    // reflection failures goes to a_2.j and then null is returned.
                    factory = getFactory.invoke(null)
                } catch (e: NoSuchMethodException) {
                    com.google.android.gms.internal.measurement.a_2.j(e)
                    return null
                } catch (e: InvocationTargetException) {
                    com.google.android.gms.internal.measurement.a_2.j(e)
                    return null
                } catch (e: IllegalAccessException) {
                    com.google.android.gms.internal.measurement.a_2.j(e)
                    return null
                }
                webViewClassLoader = factory!!.javaClass.classLoader
            }
            // false loads the class without running its static initializers. Failures in this
            // chain are not caught here and propagate as the declared exceptions.
            return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader)
                .getDeclaredMethod("createWebViewProviderFactory")
                .invoke(null) as InvocationHandler?
        }

        @JvmStatic
        fun Q(collection: Collection<*>): String {
            // A non-empty collection puts each element on its own line, separated by ",\n", passes
            // the result to prependIndent and appends "},". An empty one gives " }" with no
            // comma.
            if (!collection.isEmpty()) {
                // For listOf(1, 2) the joined text is "\n1,\n2\n". prependIndent puts four spaces
                // before each non-blank line and turns the blank first and last lines into just
                // the indent, which gives "    \n    1,\n    2\n    },".
                return collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
            }
            return " }"
        }

        /** Splits the time left until [time] into days, hours and minutes. */
        @JvmStatic
        fun T(time: Long): CountdownConfig {
            // Reads the clock on every call, so two calls in one frame can disagree when a minute
            // boundary passes between them.
            val remaining = time - System.currentTimeMillis()
            if (remaining <= 0L) {
                return CountdownConfig(0, 0, 0)
            }
            // Milliseconds per day, hour and minute are 86,400,000, 3,600,000 and 60,000. Integer
            // division drops leftover seconds. Hours wrap at 24 and minutes at 60, while days are
            // unbounded. For example, 90,061,000 ms gives 1 day, 25 % 24 = 1 hour and 1501 % 60 =
            // 1 minute.
            val days = remaining / 86400000
            val hours = remaining / 3600000 % 24
            val minutes = remaining / 60000 % 60
            return CountdownConfig(days.toInt(), hours.toInt(), minutes.toInt())
        }

        /** Splits the time from now until [time] into calendar years, months, days, hours and minutes. */
        @JvmStatic
        fun U(time: Long): CountdownLayout {
            // A target at or before now shows as all zeros, as in T; the counts below would
            // otherwise come out negative.
            if (time <= System.currentTimeMillis()) {
                return CountdownLayout(0, 0, 0, 0, 0)
            }
            // From API 26 java.time is used. Each count is taken after adding the larger units
            // already counted, so months count only what remains after whole years, days only what
            // remains after months, and so on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val now = ZonedDateTime.now()
                val target = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault())
                val years = DateTimeUtils.yearsBetween(now, target)
                val afterYears = now.plusYears(years)
                val months = DateTimeUtils.monthsBetween(afterYears, target)
                val afterMonths = afterYears.plusMonths(months)
                val days = DateTimeUtils.daysBetween(afterMonths, target)
                val afterDays = afterMonths.plusDays(days)
                val hours = DateTimeUtils.hoursBetween(afterDays, target)
                val afterHours = afterDays.plusHours(hours)
                val minutes = DateTimeUtils.minutesBetween(afterHours, target)
                return CountdownLayout(years.toInt(), months.toInt(), days.toInt(), hours.toInt(), minutes.toInt())
            }
            // Before API 26 a Calendar walk is used. Calendar is Comparable, so <=, < and >
            // compare the two instants.
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            end.timeInMillis = time
            var months = 0
            var years = 0
            while (true) {
                val copy = start.clone() as Calendar
                if (copy > end) {
                    break
                }
                // Adds one year and keeps it while start is still at or before end. On overshoot
                // it undoes that year and stops, leaving start on the last whole year.
                start.add(Calendar.YEAR, 1)
                if (start <= end) {
                    years++
                    continue
                }
                start.add(Calendar.YEAR, -1)
                break
            }
            // The month loop works the same way, starting from where the years left off.
            while (start <= end) {
                start.add(Calendar.MONTH, 1)
                if (start <= end) {
                    months++
                    continue
                }
                start.add(Calendar.MONTH, -1)
                break
            }
            // The remainder is split as plain elapsed time, so days here are whole 24-hour spans
            // and partial minutes are dropped. 1,530 minutes left gives 25 hours, which is 1 day,
            // 1 hour and 30 minutes.
            val totalMinutes = (end.timeInMillis - start.timeInMillis) / 60000
            val minutesPerHour = 60L
            val totalHours = totalMinutes / minutesPerHour
            val hoursPerDay = 24L
            val totalDays = totalHours / hoursPerDay
            return CountdownLayout(
                years,
                months,
                totalDays.toInt(),
                (totalHours % hoursPerDay).toInt(),
                (totalMinutes % minutesPerHour).toInt()
            )
        }

        // Delegates to AppCompatResources.getDrawable, which the AppCompat library provides so
        // vector drawables also load on older API levels.
        @JvmStatic
        fun V(context: Context, resId: Int): Drawable? {
            return AppCompatResources.getDrawable(context, resId)
        }

        @JvmStatic
        fun W(): String {
            // Frame 0 is W itself, so frame 1 is its caller. The result takes the form
            // ".(FileName:lineNumber) methodName()".
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ") " + element.methodName + "()"
        }

        /**
         * Returns the configuration to use for the app locale and whether it differs from [configuration].
         */
        @JvmStatic
        fun X(context: Context, configuration: Configuration): Pair<Configuration, Boolean> {
            // If nothing is saved yet, the default is stored, so later calls find a saved locale
            // and give the same answer.
            var appLocale = AppLocaleStore.defaultLocale(context)
            val savedLocale = AppLocaleStore.savedLocale(context) ?: null
            if (savedLocale == null) {
                AppLocaleStore.saveLocale(context, appLocale)
            } else {
                appLocale = savedLocale
            }
            val sdkInt = Build.VERSION.SDK_INT
            val currentLocale: Locale
            // From API 26 the first entry of the configuration's locale list is used, or the JVM
            // default when the list has no entry there. Before that, the single
            // configuration.locale is used.
            if (sdkInt >= 26) {
                currentLocale = configuration.locales.get(0) ?: Locale.getDefault()
            } else {
                currentLocale = configuration.locale
            }
            // Locales are compared as strings, so "en" and "en_US" count as different and lead to
            // a new configuration.
            if (currentLocale.toString() == appLocale.toString()) {
                return Pair(configuration, false)
            }
            if (sdkInt >= 26) {
                val list = LocaleList(appLocale)
                // LocaleList.setDefault changes the process-wide default list. This is a side
                // effect beyond the configuration that is returned.
                LocaleList.setDefault(list)
                // A copy is made so the caller's configuration is never changed.
                val updated = Configuration(configuration)
                updated.setLocale(appLocale)
                updated.setLocales(list)
                return Pair(updated, true)
            }
            val updated = Configuration(configuration)
            updated.setLocale(appLocale)
            return Pair(updated, true)
        }

        // When X reports a change, returns a new context built from the updated configuration.
        // Otherwise returns the same context object.
        @JvmStatic
        fun Y(context: Context): Context {
            val configuration = context.resources.configuration
            val result = X(context, configuration)
            val updated = result.first
            val changed = result.second
            if (changed) {
                return context.createConfigurationContext(updated)
            }
            if (changed) {
                context.resources.updateConfiguration(updated, context.resources.displayMetrics)
            }
            return context
        }

        // Does for Resources what Y does for a Context: on a change, returns the resources of a
        // configuration context built for the app locale, and otherwise returns resources
        // unchanged.
        @JvmStatic
        fun Z(wrapper: ContextWrapper, resources: Resources): Resources {
            val configuration = resources.configuration
            val result = X(wrapper, configuration)
            val updated = result.first
            val changed = result.second
            if (changed) {
                return wrapper.createConfigurationContext(updated).resources
            }
            if (changed) {
                val displayMetrics = wrapper.resources.displayMetrics
                return Resources(wrapper.assets, displayMetrics, updated)
            }
            return resources
        }

        // Advances the iterator by at most one element. A null result means either that the
        // iterator was empty or that its next element was null.
        @JvmStatic
        fun a(iterator: Iterator<*>): Any? {
            if (iterator.hasNext()) {
                return iterator.next()
            }
            return null
        }

        @JvmStatic
        fun a0(): String {
            // Same caller lookup as W, but without the method name: ".(FileName:lineNumber)".
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ")"
        }

        /** Draws the heart decorations at the top-left and bottom-right corners of [rect]. */
        @JvmStatic
        fun b(canvas: Canvas, topDrawable: Drawable, bottomDrawable: Drawable, rect: RectF, size: Float) {
            // Offsets are in 240-unit design space scaled by size. At size 240, the top drawable
            // spans from 12 px left and 24 px above the rect's top-left corner to 17.43 px right
            // and 24.31 px below it. u passes the canvas height as size, and v passes the width.
            val reference = 240f
            val left = rect.left
            val top = rect.top
            val topRect = RectF(
                left - 12 * size / reference,
                top - 24 * size / reference,
                17.43f * size / reference + left,
                24.31f * size / reference + top
            )
            val bounds = Rect()
            // roundOut floors left and top and raises right and bottom, so the integer bounds
            // fully contain the RectF.
            topRect.roundOut(bounds)
            topDrawable.bounds = bounds
            topDrawable.draw(canvas)
            val right = rect.right
            val bottom = rect.bottom
            // The bottom drawable's rect runs from 23.96 units left and 29.63 above the rect's
            // bottom-right corner to 13.96 right and 18.63 below it. It is handed to a_2.s
            // together with the drawable and canvas.
            com.google.android.gms.internal.consent_sdk.a_2.s(
                RectF(
                    right - 23.96f * size / reference,
                    bottom - 29.63f * size / reference,
                    13.96f * size / reference + right,
                    size * 18.63f / reference + bottom
                ),
                bottomDrawable,
                canvas
            )
        }

        @JvmStatic
        fun b0(resId: Int, context: Context): String {
            try {
                // -1 returns "UNKNOWN" without a lookup. An id the resources do not know throws,
                // and the result then comes from a_2.j(resId, "?").
                if (resId != -1) {
                    return context.resources.getResourceEntryName(resId)
                }
                return "UNKNOWN"
            } catch (e: Exception) {
                return com.google.android.gms.internal.consent_sdk.a_2.j(resId, "?")
            }
        }

        @JvmStatic
        fun c(exception: Throwable, other: Throwable) {
            // Nothing happens when both arguments are the same object, since Throwable refuses to
            // suppress itself. Below API 19 the reflected addSuppressed is used when it was found,
            // and otherwise nothing is recorded.
            if (exception !== other) {
                val apiLevel: Int? = Build.VERSION.SDK_INT
                if (apiLevel != null && apiLevel < 19) {
                    val addSuppressed = ThrowableSuppressionReflection.addSuppressedMethod
                    if (addSuppressed != null) {
                        addSuppressed.invoke(exception, other)
                        return
                    }
                } else {
                    exception.addSuppressed(other)
                }
            }
        }

        @JvmStatic
        fun c0(view: View): String {
            try {
                // A view without an id, or one whose id is not a resource, makes the lookup throw,
                // and the answer is "UNKNOWN".
                return view.context.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                return "UNKNOWN"
            }
        }

        @JvmStatic
        fun d(value: Any?, message: String) {
            // Non-null values return at once. Only a null value reaches a_2.p with the message.
            if (value != null) {
                return
            }
            com.google.android.gms.internal.measurement.a_2.p(message)
        }

        @JvmStatic
        fun d0(extras: Bundle, key: String): Any? {
            // From API 34 the lookup is typed. Before that, the untyped value is kept only if it
            // is an ActivityResult, so a missing key or another type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return extras.getParcelable(key, ActivityResult::class.java)
            }
            val type = ActivityResult::class.java
            val parcelable = extras.getParcelable<Parcelable>(key)
            if (type.isInstance(parcelable)) {
                return parcelable
            }
            return null
        }

        // Clamps without checking that min ≤ max. min is tested first, so e(5, 10, 0) returns 10
        // and e(20, 10, 0) returns 0.
        @JvmStatic
        fun e(value: Float, min: Float, max: Float): Float {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        // The Int counterpart of e, with the same test order and no range check.
        @JvmStatic
        fun f(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun f0(wheelType: Int): wheel.WheelRenderer? {
            // Ordinal 0 builds WheelStyleDefault with a 1.2 scale, and ordinal 1 builds
            // WheelStyleAlt. Each gets a fresh three-element FloatArray and the Paint cast from
            // e_2.T().payload. A payload that is not a Paint throws ClassCastException.
            val ordinal = WheelTypes.ordinalOf(wheelType)
            if (ordinal != 0) {
                if (ordinal == 1) {
                    val style = WheelStyleAlt(4)
                    style.paint = e_2.T().payload as Paint
                    style.colorBuffer = FloatArray(3)
                    return style
                }
                // Any other ordinal goes to BillingLogger.fail and then gives null.
                BillingLogger.fail("wrong WHEEL_TYPE")
                return null
            }
            val style = WheelStyleDefault(4)
            style.paint = e_2.T().payload as Paint
            style.colorBuffer = FloatArray(3)
            style.scale = 1.2f
            return style
        }

        @JvmStatic
        fun g(value: Float, min: Float, max: Float): Float {
            // Unlike e, an empty range (min > max) throws. When min equals max, every value
            // returns min.
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + "."
                )
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun g0(context: Context): File? {
            // Tries names of the form ".font<pid>-<tid>-0" up to "-99" in the cache directory.
            // createNewFile returns true only for a name it just created, so the first free name
            // wins. IOExceptions skip to the next name, and null means no cache directory or all
            // 100 names taken.
            val cacheDir = context.cacheDir ?: return null
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun h(value: Int, max: Int): Int {
            // Clamps to [0, max]. A negative max goes to BillingLogger.fail with a message built
            // by BuilderUtil.surround, and then 0 is returned.
            if (max >= 0) {
                if (value < 0) {
                    return 0
                }
                if (value > max) {
                    return max
                }
                return value
            }
            BillingLogger.fail(
                BuilderUtil.surround(max, "Cannot coerce value to an empty range: maximum ", " is less than minimum 0.")
            )
            return 0
        }

        @JvmStatic
        fun i(value: Long, min: Long, max: Long): Long {
            // The Long counterpart of g, including the exception when min > max.
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + "."
                )
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun j(color: Int, alpha: Float): Int {
            // alpha is clamped to [0, 1] by g, then scaled to 0–255 and truncated, so 0.5 gives
            // 127 and 1.2 gives 255. The color's red, green and blue are kept and its own alpha is
            // dropped.
            return Color.argb((g(alpha, 0.0f, 1.0f) * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
        }

        @JvmStatic
        fun k(file: File, resources: Resources, resId: Int): Boolean {
            var stream: InputStream? = null
            try {
                // The raw resource stream is owned here and closed in finally, with close errors
                // ignored. A missing resource throws before l is reached. The result is whatever l
                // returns.
                stream = resources.openRawResource(resId)
                return l(file, stream)
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                    }
                }
            }
        }

        @JvmStatic
        fun k0(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            try {
                // Maps the whole file read-only. The mapping stays valid after use closes the
                // channel, stream and descriptor. A null descriptor gives null, and only
                // IOException (which includes a missing file) is turned into null.
                contentResolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        return null
                    }
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel = stream.channel
                        val size = channel.size()
                        return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                return null
            }
        }

        @JvmStatic
        fun l(file: File, stream: InputStream): Boolean {
            // The earlier thread policy is saved and put back in finally, so disk writes are
            // allowed only while this copy runs.
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                // false truncates any existing content instead of appending to it. The input
                // stream is left open for the caller to close, as k does.
                output = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    // Copies in 1 KB chunks until read returns -1. Any IOException is logged under
                    // the TypefaceCompatUtil tag and gives false.
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                if (output != null) {
                    try {
                        output.close()
                    } catch (e: IOException) {
                    }
                }
                StrictMode.setThreadPolicy(policy)
            }
        }

        /**
         * Whether [expression] equals [expected], either directly or after removing one pair of
         * parentheses that wraps the whole expression.
         */
        @JvmStatic
        fun m(expression: String, expected: String?): Boolean {
            // An empty expression that differs from expected falls through to false.
            if (expression == expected) {
                return true
            }
            if (expression.length != 0) {
                var depth = 0
                for ((index, ch) in expression.withIndex()) {
                    // The first character must be an opening parenthesis, or no outer pair can
                    // wrap the whole text.
                    if (index == 0 && ch != '(') {
                        return false
                    }
                    if (ch != '(') {
                        // A closing parenthesis that brings depth back to 0 before the last
                        // character means the first pair closes early. "(a)+(b)" closes at index 2
                        // and is rejected.
                        if (ch == ')' && --depth == 0 && index != expression.length - 1) {
                            return false
                        }
                    } else {
                        depth++
                    }
                }
                // Balanced text loses its first and last characters and is trimmed, so "( x )"
                // matches "x". Only one layer is removed, so "((x))" gives "(x)", which does not
                // match "x".
                if (depth == 0) {
                    return expression.substring(1, expression.length - 1).trim() == expected
                }
                return false
            }
            return false
        }

        /** Draws the countdown in the item's style, then its text unless [skipText] is set. */
        @JvmStatic
        suspend fun n(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown, skipText: Boolean) {
            // The mapping from style number to function does not follow the alphabet (for example
            // 2 is A, 3 is E, and 20 to 22 are B, C and D). A style outside 0 to 22 draws no
            // layout, but the steps after the when still run.
            when (item.style) {
                0 -> o(context, canvas, paint, item)
                1 -> p(context, canvas, paint, item)
                2 -> A(context, canvas, paint, item)
                3 -> E(context, canvas, paint, item)
                4 -> F(context, canvas, paint, item)
                5 -> G(context, canvas, paint, item)
                6 -> H(context, canvas, paint, item)
                7 -> I(context, canvas, paint, item)
                8 -> J(context, canvas, paint, item)
                9 -> K(context, canvas, paint, item)
                10 -> q(context, canvas, paint, item)
                11 -> r(context, canvas, paint, item)
                12 -> s(context, canvas, paint, item)
                13 -> t(context, canvas, paint, item)
                14 -> u(context, canvas, paint, item)
                15 -> v(context, canvas, paint, item)
                16 -> w(context, canvas, paint, item)
                17 -> x(context, canvas, paint, item)
                18 -> y(context, canvas, paint, item)
                19 -> z(context, canvas, paint, item)
                20 -> B(context, canvas, paint, item)
                21 -> C(context, canvas, paint, item)
                22 -> D(context, canvas, paint, item)
                else -> {}
            }
            // Runs for every style, after the layout, with true. The item text is drawn only when
            // skipText is false and the text exists and is non-empty.
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            val itemText = item.itemText
            if (!skipText && itemText != null && itemText.text.length > 0) {
                ResultSuspender.drawText(canvas, paint, itemText)
            }
        }

        // Layout style 0 shows a single "D:HH:MM" line fitted to the width less 6% margins on each
        // side, with its baseline at 77% of the width, and three captions centered under the days,
        // hours and minutes parts at 85% of the width.
        @JvmStatic
        suspend fun o(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val remaining = T(item.time)
            val timeText = remaining.days.toString() + ":" + WidgetHelper.formatTwoDigits(remaining.hours) + ":" +
                WidgetHelper.formatTwoDigits(remaining.minutes)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            paint.textAlign = Paint.Align.CENTER
            val margin = 0.06f * width
            val half = 2f
            WidgetHelper.fitTextSize(width - margin * half, width, paint, timeText)
            canvas.drawText(timeText, width / half, width - 0.23f * width, paint)
            val bounds = Rect()
            val days = remaining.days
            paint.getTextBounds(days.toString(), 0, days.toString().length, bounds)
            // The days and minutes widths are measured at the fitted size, before the size drops
            // for the captions. Measuring later would misplace the captions.
            val daysWidth = paint.measureText(days.toString())
            val minutesWidth = paint.measureText(WidgetHelper.formatTwoDigits(remaining.minutes))
            RenderUtils.drawGradientBackground(canvas, paint, item.color1)
            paint.textSize = 0.045f * width
            val labelY = 0.85f * width
            canvas.drawText(context.getString(R.string.day), daysWidth / half + margin, labelY, paint)
            val hourLabel = context.getString(R.string.hour)
            val rightEdge = width - margin
            // The hour caption is centered between the end of the days (margin + daysWidth) and
            // the start of the minutes (rightEdge − minutesWidth). At width 240, with daysWidth 40
            // and minutesWidth 60, the captions sit at 34.4, 110 and 195.6.
            canvas.drawText(hourLabel, (rightEdge - minutesWidth + daysWidth + margin) / half, labelY, paint)
            canvas.drawText(context.getString(R.string.minute), rightEdge - minutesWidth / half, labelY, paint)
        }

        @JvmStatic
        fun o0(start: Int, end: Int): IntRange {
            // end is exclusive. For Int.MIN_VALUE, end - 1 would wrap around to Int.MAX_VALUE, so
            // IntRange.EMPTY is returned instead.
            if (end <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            // For example, o0(2, 5) gives 2..4, and o0(3, 3) gives the empty range 3..2.
            return IntRange(start, end - 1)
        }

        // Layout style 1 uses two full-width rows, each 33% of the width tall with 5% between
        // them. The top row is split in thirds for years, months and days, and the bottom row in
        // half for hours and minutes, all taken from U. At width 240, the rows span 67.2–146.4 and
        // 158.4–237.6.
        @JvmStatic
        suspend fun p(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val elapsed = U(item.time)
            val rowGap = width * 0.05f
            val rowHeight = width * 0.33f
            val bottomMargin = 0.01f * width
            RenderUtils.drawGradientBackground(canvas, paint, item.color1)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.005f * width
            val bottomRowBottom = width - bottomMargin
            val bottomRow = RectF(0.0f, bottomRowBottom - rowHeight, width, bottomRowBottom)
            val topRowBottom = bottomRow.top - rowGap
            val topRow = RectF(0.0f, topRowBottom - rowHeight, width, topRowBottom)
            val half = 2f
            val centerX = width / half
            canvas.drawLine(centerX, bottomRow.top, centerX, bottomRow.bottom, paint)
            val thirds = 3f
            val firstThird = width / thirds
            // The top row's dividers at one third and two thirds of the width frame value centers
            // at W/6, W/2 and 5W/6.
            canvas.drawLine(firstThird, topRow.top, firstThird, topRow.bottom, paint)
            val secondThird = width * half / thirds
            canvas.drawLine(secondThird, topRow.top, secondThird, topRow.bottom, paint)
            RenderUtils.loadAndSetTypeface(context, paint, item.font2, item.weight1)

            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER
            // The days string fitted to 25% × 16% of the width sets one size that all five values
            // share.
            WidgetHelper.fitTextSize(0.25f * width, 0.16f * width, paint, WidgetHelper.formatTwoDigits(elapsed.days))
            val valueOffset = 0.135f * width
            // Values sit 13.5% of the width above their row's bottom, and captions sit 4% above
            // it: at width 240, 114 and 136.8 in the top row.
            val topValueY = topRow.bottom - valueOffset
            canvas.drawText(WidgetHelper.formatTwoDigits(elapsed.months), centerX, topValueY, paint)
            val sixths = 6f
            val sixth = width / sixths
            canvas.drawText(WidgetHelper.formatTwoDigits(elapsed.years), sixth, topValueY, paint)
            canvas.drawText(WidgetHelper.formatTwoDigits(elapsed.days), 5 * width / sixths, topValueY, paint)
            val bottomValueY = bottomRow.bottom - valueOffset
            // The bottom row's two values are centered a sixth of the width either side of the
            // middle divider, at W/3 and 2W/3.
            canvas.drawText(WidgetHelper.formatTwoDigits(elapsed.hours), centerX - sixth, bottomValueY, paint)
            canvas.drawText(WidgetHelper.formatTwoDigits(elapsed.minutes), centerX + sixth, bottomValueY, paint)
            RenderUtils.loadAndSetTypeface(context, paint, item.font2, item.weight2)

            // Captions are 24% of the value size, read after the typeface switch.
            paint.textSize = paint.textSize * 0.24f
            val labelOffset = 0.04f * width
            val topLabelY = topRow.bottom - labelOffset
            canvas.drawText(context.getString(R.string.month), centerX, topLabelY, paint)
            canvas.drawText(context.getString(R.string.year), sixth, topLabelY, paint)
            canvas.drawText(context.getString(R.string.day), width * 5 / sixths, topLabelY, paint)
            val bottomLabelY = bottomRow.bottom - labelOffset
            canvas.drawText(context.getString(R.string.hour), centerX - sixth, bottomLabelY, paint)
            canvas.drawText(context.getString(R.string.minute), centerX + sixth, bottomLabelY, paint)
        }

        @JvmStatic
        suspend fun q(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            val remaining = T(item.time)
            val referenceWidth = 512f
            val boxWidth = 81.2f * width / referenceWidth
            val boxHeight = 90.83f * width / referenceWidth
            val radius = height * 0.05f
            val boxBottom = height * 0.835f
            val padding = boxWidth * 0.3f
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            WidgetHelper.fitTextSize(boxWidth * 0.7f, 0.7f * boxHeight, paint, WidgetHelper.formatTwoDigits(remaining.hours))
            val days = remaining.days
            val dayBoxWidth: Float
            if (days.toString().length > 2) {
                val bounds = Rect()
                paint.getTextBounds(days.toString(), 0, days.toString().length, bounds)
                dayBoxWidth = maxOf(boxWidth, bounds.width() + padding)
            } else {
                dayBoxWidth = boxWidth
            }
            val gap = 44 * width / 512
            val half = 2f
            val top = boxBottom - boxHeight
            val hourBox = RectF((width - boxWidth) / half, top, (width + boxWidth) / half, boxBottom)
            val dayBoxRight = hourBox.left - gap
            val dayBox = RectF(dayBoxRight - dayBoxWidth, top, dayBoxRight, boxBottom)
            val minuteBoxLeft = hourBox.right + gap
            val minuteBox = RectF(minuteBoxLeft, top, boxWidth + minuteBoxLeft, boxBottom)
            // Each style 6 call leaves paint's color white while restoring its shader and fill
            // style. The background call after the three boxes runs before the digits.
            L(canvas, dayBox, radius, paint, 6)
            L(canvas, hourBox, radius, paint, 6)
            L(canvas, minuteBox, radius, paint, 6)
            RenderUtils.drawGradientBackground(canvas, paint, item.color1)
            WidgetHelper.drawTextVerticallyCentered(canvas, days.toString(), dayBox.centerX(), dayBox.centerY(), paint, 1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(remaining.hours), hourBox.centerX(), hourBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(remaining.minutes), minuteBox.centerX(), minuteBox.centerY(), paint, 1
            )
            paint.textSize = width * 0.035f
            // Captions sit halfway between the box bottom and the canvas bottom, plus 1% of the
            // height. At height 240 that is 220.2 + 2.4 = 222.6.
            val labelY = height * 0.01f + (dayBox.bottom + height) / half
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.day), dayBox.centerX(), labelY, paint, 1)
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.hour), hourBox.centerX(), labelY, paint, 1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.minute), minuteBox.centerX(), labelY, paint, 1
            )
        }

        // Layout style 11 centers the days number at x = 171/512 of the width with the days_left
        // caption beneath it, and draws a vertical rule to the number's right. At width 512 the
        // number is 99.84 in size with its baseline at 141, and the caption sits at 181.76.
        @JvmStatic
        suspend fun r(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            val remaining = T(item.time)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.195f * width
            val referenceWidth = 512f
            val centerX = 171 * width / referenceWidth
            val days = remaining.days
            canvas.drawText(days.toString(), centerX, 141 * width / referenceWidth, paint)
            val bounds = Rect()
            paint.getTextBounds(days.toString(), 0, days.toString().length, bounds)
            // The caption uses item.font (not font2) with weight1.
            RenderUtils.loadAndSetTypeface(context, paint, item.font, item.weight1)

            paint.textSize = 0.055f * width
            canvas.drawText(context.getString(R.string.days_left), 171 * width / referenceWidth, 0.355f * width, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.005f * height
            // The rule stands 7% of the height to the right of the number's right edge, which is
            // centerX plus half the measured width. It runs from 41/512 of the width down to that
            // same distance above the bottom.
            val lineX = 0.07f * height + (centerX + bounds.width() / 2)
            val lineInset = width * 41 / referenceWidth
            canvas.drawLine(lineX, lineInset, lineX, height - lineInset, paint)
            // The fill style is restored so that later text on this paint is not outlined.
            paint.style = Paint.Style.FILL
        }

        // Layout style 12 shows a left-aligned days number at 33% of the width and the days_left
        // caption after it on the same baseline. At width 240, the margin is 17 and the baseline
        // 226.
        @JvmStatic
        suspend fun s(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val remaining = T(item.time)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            val reference = 240f
            val margin = 17 * width / reference
            val baseline = width - 14 * width / reference
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = 0.33f * width
            val days = remaining.days
            canvas.drawText(days.toString(), margin, baseline, paint)
            val bounds = Rect()
            paint.getTextBounds(days.toString(), 0, days.toString().length, bounds)
            // The caption starts one margin after the number's measured width, so the gap between
            // them equals the left margin.
            val labelX = margin * 2 + bounds.width()
            RenderUtils.loadAndSetTypeface(context, paint, item.font, item.weight1)
            paint.textSize = width * 0.07f
            canvas.drawText(context.getString(R.string.days_left), labelX, baseline, paint)
        }

        // Layout style 13 shows the days number centered at 37% of the width, the days_left
        // caption under it, and a horizontal rule below that. At width 240, the baselines are 105
        // and 134 and the rule runs from 41 to 199 at y 148.
        @JvmStatic
        suspend fun t(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val remaining = T(item.time)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.37f * width
            canvas.drawText(remaining.days.toString(), width / 2, 105 * width / 240, paint)
            RenderUtils.loadAndSetTypeface(context, paint, item.font, item.weight1)

            paint.textSize = 0.07f * width
            val reference = 240f
            canvas.drawText(context.getString(R.string.days_left), width / 2, 134 * width / reference, paint)
            val lineInset = 41 * width / reference
            val lineY = 148 * width / reference
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.005f * width
            canvas.drawLine(lineInset, lineY, width - lineInset, lineY, paint)
            paint.style = Paint.Style.FILL
        }

        // Layout style 14 shows three dashed-outline boxes (L style 7) laid out from the right
        // edge leftwards, with heart decorations at their corners. At width 512, the boxes are 58
        // × 72 from y 38 to 110 and span 214–272, 317–375 and 420–478 for days, hours and minutes.
        @JvmStatic
        suspend fun u(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            val remaining = T(item.time)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val referenceWidth = 512f
            val boxWidth = 58 * width / referenceWidth
            val boxTop = 38 * width / referenceWidth
            val rightMargin = 34 * width / referenceWidth
            val gap = 45 * width / referenceWidth
            val boxHeight = 72 * width / referenceWidth
            val padding = 0.3f * boxWidth
            // Boxes are fitted to 80% of a box with "00", so the size depends only on the box.
            WidgetHelper.fitTextSize(boxWidth * 0.8f, boxHeight * 0.8f, paint, "00")
            val days = remaining.days
            val dayBoxWidth: Float
            if (days.toString().length > 2) {
                val bounds = Rect()
                paint.getTextBounds(days.toString(), 0, days.toString().length, bounds)
                dayBoxWidth = maxOf(boxWidth, bounds.width() + padding)
            } else {
                dayBoxWidth = boxWidth
            }
            val minuteBoxRight = width - rightMargin
            val boxBottom = boxTop + boxHeight
            val minuteBox = RectF(minuteBoxRight - boxWidth, boxTop, minuteBoxRight, boxBottom)
            val hourBoxRight = minuteBox.left - gap
            val hourBox = RectF(hourBoxRight - boxWidth, boxTop, hourBoxRight, boxBottom)
            val dayBoxRight = hourBox.left - gap
            // The day box hangs off the hour box's left edge, so a wider day box grows to the left
            // while the others stay put.
            val dayBox = RectF(dayBoxRight - dayBoxWidth, boxTop, dayBoxRight, boxBottom)
            // This runs before the outlines, and style 7 copies paint's color and shader, so the
            // outlines take whatever this leaves on paint.
            RenderUtils.drawGradientBackground(canvas, paint, item.color1)
            val radius = 0.015f * width
            L(canvas, dayBox, radius, paint, 7)
            L(canvas, hourBox, radius, paint, 7)
            L(canvas, minuteBox, radius, paint, 7)
            // The drawables are loaded on every call. If either is null, no hearts are drawn at
            // all, but the rest of the layout still is.
            val heartTop = context.getDrawable(R.drawable.ic_heart_top)
            val heartBottom = context.getDrawable(R.drawable.ic_heart_bot)
            if (heartBottom != null && heartTop != null) {
                // This passes the canvas height as size, so the hearts scale with height.
                b(canvas, heartTop, heartBottom, dayBox, height)
                b(canvas, heartTop, heartBottom, hourBox, height)
                b(canvas, heartTop, heartBottom, minuteBox, height)
            }
            RenderUtils.drawGradientBackground(canvas, paint, item.color2)
            WidgetHelper.drawTextVerticallyCentered(canvas, days.toString(), dayBox.centerX(), dayBox.centerY(), paint, 1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(remaining.hours), hourBox.centerX(), hourBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(remaining.minutes), minuteBox.centerX(), minuteBox.centerY(), paint, 1
            )
            paint.textSize = 0.03f * width
            // Captions are 3% of the width and sit 6.5% of the width below the boxes. They are
            // drawn with color1 and the second font at weight 400.
            val labelY = dayBox.bottom + 0.065f * width
            RenderUtils.drawGradientBackground(canvas, paint, item.color1)
            RenderUtils.loadAndSetTypeface(context, paint, item.font2, 400)

            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.day), dayBox.centerX(), labelY, paint, 1)
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.hour), hourBox.centerX(), labelY, paint, 1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.minute), minuteBox.centerX(), labelY, paint, 1
            )
        }

        // Layout style 15 shows days and hours in two dashed boxes with hearts, using gaps that
        // split the spare width three ways. At width 240, the boxes are 58 × 72 from y 34 to 106,
        // with gap (240 − 116) / 3 ≈ 41.33: days at 41.33–99.33, hours at 140.67–198.67.
        @JvmStatic
        suspend fun v(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val remaining = T(item.time)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val reference = 240f
            val boxWidth = 58 * width / reference
            val boxHeight = 72 * width / reference
            val boxTop = 34 * width / reference
            val padding = 0.3f * boxWidth
            WidgetHelper.fitTextSize(boxWidth * 0.8f, 0.8f * boxHeight, paint, "00")
            val days = remaining.days
            val dayBoxWidth: Float
            if (days.toString().length > 2) {
                val bounds = Rect()
                paint.getTextBounds(days.toString(), 0, days.toString().length, bounds)
                dayBoxWidth = maxOf(boxWidth, bounds.width() + padding)
            } else {
                dayBoxWidth = boxWidth
            }
            // The three gaps are the left margin, the space between the boxes, and the right
            // margin. A wider day box shrinks all three equally.
            val gap = (width - dayBoxWidth - boxWidth) / 3
            val hourBoxRight = width - gap
            val boxBottom = boxHeight + boxTop
            val hourBox = RectF(hourBoxRight - boxWidth, boxTop, hourBoxRight, boxBottom)
            val dayBox = RectF(gap, boxTop, dayBoxWidth + gap, boxBottom)
            RenderUtils.drawGradientBackground(canvas, paint, item.color1)
            val radius = 0.02f * width
            L(canvas, dayBox, radius, paint, 7)
            L(canvas, hourBox, radius, paint, 7)
            val heartTop = context.getDrawable(R.drawable.ic_heart_top)
            val heartBottom = context.getDrawable(R.drawable.ic_heart_bot)
            if (heartBottom != null && heartTop != null) {
                // Here the width is passed as size, unlike u, which passes the height.
                b(canvas, heartTop, heartBottom, dayBox, width)
                b(canvas, heartTop, heartBottom, hourBox, width)
            }
            RenderUtils.drawGradientBackground(canvas, paint, item.color2)
            WidgetHelper.drawTextVerticallyCentered(canvas, days.toString(), dayBox.centerX(), dayBox.centerY(), paint, 1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(remaining.hours), hourBox.centerX(), hourBox.centerY(), paint, 1
            )
            paint.textSize = 0.035f * width
            val labelY = dayBox.bottom + 0.07f * width
            RenderUtils.drawGradientBackground(canvas, paint, item.color1)
            RenderUtils.loadAndSetTypeface(context, paint, item.font2, 400)

            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.day), dayBox.centerX(), labelY, paint, 1)
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.hour), hourBox.centerX(), labelY, paint, 1)
        }

        // Layout style 16 shows days and hours in two plain boxes inside a rounded frame. At width
        // 240, the boxes are 77 × 57 from y 29.28 to 86.28, spanning 36.44–113.44 and
        // 126.56–203.56, and the frame reaches 4.8 beyond them.
        @JvmStatic
        suspend fun w(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val remaining = T(item.time)
            RenderUtils.drawCountdownItem(context, canvas, paint, item, false, true)

            val reference = 240f
            val boxWidth = 77 * width / reference
            val boxHeight = 57 * width / reference
            val padding = 0.3f * boxWidth
            val gap = 13.12f * width / reference
            val boxTop = 0.122f * width
            WidgetHelper.fitTextSize(boxWidth * 0.8f, 0.8f * boxHeight, paint, "00")
            val days = remaining.days
            val dayBoxWidth: Float
            if (days.toString().length > 2) {
                val bounds = Rect()
                paint.getTextBounds(days.toString(), 0, days.toString().length, bounds)
                dayBoxWidth = maxOf(boxWidth, bounds.width() + padding)
            } else {
                dayBoxWidth = boxWidth
            }
            val totalWidth = gap + dayBoxWidth + boxWidth
            val half = 2f
            val left = (width - totalWidth) / half
            val right = (totalWidth + width) / half
            val boxBottom = boxTop + boxHeight
            val dayBox = RectF(left, boxTop, dayBoxWidth + left, boxBottom)
            val hourBox = RectF(right - boxWidth, boxTop, right, boxBottom)
            val frameInset = 0.02f * width
            val frame = RectF(left - frameInset, boxTop - frameInset, right + frameInset, boxBottom + frameInset)
            val frameRadius = 0.035f * width
            // The frame is drawn with paint exactly as drawCountdownItem left it. The boxes get
            // color2 and the digits color1.
            canvas.drawRoundRect(frame, frameRadius, frameRadius, paint)
            RenderUtils.drawGradientBackground(canvas, paint, item.color2)
            // frameInset doubles as the boxes' corner radius.
            L(canvas, dayBox, frameInset, paint, 0)
            L(canvas, hourBox, frameInset, paint, 0)
            RenderUtils.drawGradientBackground(canvas, paint, item.color1)
            // A negative letter spacing of −0.145 em packs the digits tighter. It is reset to 0
            // right after, so the captions are not squeezed.
            paint.letterSpacing = -0.145f
            WidgetHelper.drawTextVerticallyCentered(canvas, days.toString(), dayBox.centerX(), dayBox.centerY(), paint, 1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(remaining.hours), hourBox.centerX(), hourBox.centerY(), paint, 1
            )
            paint.letterSpacing = 0.0f
            // Called again with true before the captions, as n does after a layout.
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)

            paint.textSize = 0.05f * width
            val labelY = width * 0.084f + dayBox.bottom
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.day), dayBox.centerX(), labelY, paint, 1)
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.hour), hourBox.centerX(), labelY, paint, 1)
        }

        // Layout style 17 shows three plain boxes inside a frame, like w but with minutes added
        // and sizes taken from the height. At height 240 and width 480, the boxes run from y 22.8
        // to 79.8 and span 111.38–188.38, 201.5–278.5 and 291.62–368.62.
        @JvmStatic
        suspend fun x(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            val remaining = T(item.time)
            RenderUtils.drawCountdownItem(context, canvas, paint, item, false, true)

            val reference = 240f
            val boxWidth = 77 * height / reference
            val boxHeight = 57 * height / reference
            val padding = 0.3f * boxWidth
            val gap = 13.12f * height / reference
            val boxTop = 0.095f * height
            WidgetHelper.fitTextSize(boxWidth * 0.8f, boxHeight * 0.8f, paint, "00")
            val days = remaining.days
            val dayBoxWidth: Float
            if (days.toString().length > 2) {
                val bounds = Rect()
                paint.getTextBounds(days.toString(), 0, days.toString().length, bounds)
                dayBoxWidth = maxOf(boxWidth, bounds.width() + padding)
            } else {
                dayBoxWidth = boxWidth
            }
            val half = 2f
            // The group is day box + 2 × (gap + box), centered on the width. The minute box is
            // anchored to the right end, so the space before it is also 13.12 at height 240.
            val totalWidth = (gap + boxWidth) * half + dayBoxWidth
            val left = (width - totalWidth) / half
            val right = (totalWidth + width) / half
            val boxBottom = boxTop + boxHeight
            val dayBox = RectF(left, boxTop, dayBoxWidth + left, boxBottom)
            val hourBoxLeft = dayBox.right + gap
            val hourBox = RectF(hourBoxLeft, boxTop, hourBoxLeft + boxWidth, boxBottom)
            val minuteBox = RectF(right - boxWidth, boxTop, right, boxBottom)
            val frameInset = height * 0.02f
            val frame = RectF(left - frameInset, boxTop - frameInset, right + frameInset, boxBottom + frameInset)
            val frameRadius = 0.035f * height
            canvas.drawRoundRect(frame, frameRadius, frameRadius, paint)
            RenderUtils.drawGradientBackground(canvas, paint, item.color2)
            // The box corners scale with the width while the frame's corners scale with the
            // height.
            val boxRadius = width * 0.02f
            L(canvas, dayBox, boxRadius, paint, 0)
            L(canvas, hourBox, boxRadius, paint, 0)
            L(canvas, minuteBox, boxRadius, paint, 0)
            RenderUtils.drawGradientBackground(canvas, paint, item.color1)
            paint.letterSpacing = -0.145f
            WidgetHelper.drawTextVerticallyCentered(canvas, days.toString(), dayBox.centerX(), dayBox.centerY(), paint, 1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(remaining.hours), hourBox.centerX(), hourBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(remaining.minutes), minuteBox.centerX(), minuteBox.centerY(), paint, 1
            )
            paint.letterSpacing = 0.0f
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)

            paint.textSize = 0.05f * height
            val labelY = height * 0.084f + dayBox.bottom
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.day), dayBox.centerX(), labelY, paint, 1)
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.hour), hourBox.centerX(), labelY, paint, 1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.minute), minuteBox.centerX(), labelY, paint, 1
            )
        }

        // Layout style 18 shows the days number at 24.7% of the width at the bottom left, with the
        // days_left caption after it on the same baseline. At height 240, the margin is 25 and the
        // baseline is 215.
        @JvmStatic
        suspend fun y(context: Context, canvas: Canvas, paint: Paint, item: ItemCountdown) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            val remaining = T(item.time)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val margin = 25 * height / 240
            paint.textSize = 0.247f * width
            paint.textAlign = Paint.Align.LEFT
            val bounds = Rect()
            val days = remaining.days
            // The number is measured at its large size before the caption size is set. The caption
            // starts one margin after the number's right edge.
            paint.getTextBounds(days.toString(), 0, days.toString().length, bounds)
            canvas.drawText(days.toString(), margin, height - margin, paint)
            RenderUtils.loadAndSetTypeface(context, paint, item.font2, 400)

            paint.textSize = width * 0.04f
            canvas.drawText(context.getString(R.string.days_left), 2 * margin + bounds.width(), height - margin, paint)
        }

        // Layout style 19 shows days, hours and minutes in three gradient boxes (L style 8)
        // centered vertically, with every length, horizontal centering included, taken from the
        // canvas height. At height 240, the boxes are 50 × 58 from y 91 to 149 and span 33–83,
        // 95–145 and 157–207.
        @JvmStatic
        suspend fun z(context: Context, canvas: Canvas, paint: Paint, countdown: ItemCountdown) {
            val height = canvas.height.toFloat()
            val remaining = T(countdown.time)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, countdown, false)

            val reference = 240f
            val boxWidth = 50.0f * height / reference
            val boxHeight = 58 * height / reference
            val padding = 0.3f * boxWidth
            val gap = 12 * height / reference
            WidgetHelper.fitTextSize(boxWidth * 0.6f, 0.6f * boxHeight, paint, "00")
            val days = remaining.days
            val dayBoxWidth: Float
            if (days.toString().length > 2) {
                val bounds = Rect()
                paint.getTextBounds(days.toString(), 0, days.toString().length, bounds)
                dayBoxWidth = maxOf(boxWidth, bounds.width() + padding)
            } else {
                dayBoxWidth = boxWidth
            }
            val half = 2f
            val boxTop = (height - boxHeight) / half
            // As in x, the group is day box + 2 × (gap + box). Because the minute box is anchored
            // to the right end, the space before it equals gap as well.
            val totalWidth = (gap + boxWidth) * half + dayBoxWidth
            val left = (height - totalWidth) / half
            val right = (totalWidth + height) / half
            val boxBottom = boxHeight + boxTop
            val dayBox = RectF(left, boxTop, dayBoxWidth + left, boxBottom)
            val hourBoxLeft = dayBox.right + gap
            val hourBox = RectF(hourBoxLeft, boxTop, hourBoxLeft + boxWidth, boxBottom)
            val minuteBox = RectF(right - boxWidth, boxTop, right, boxBottom)
            val radius = height * 0.038f
            // Style 8 paints with its own Paint, so the digits use the shared paint as fitTextSize
            // left it. The 0, 1 and 2 choose a different gradient for each box.
            L(canvas, dayBox, radius, paint, 8, 0)
            L(canvas, hourBox, radius, paint, 8, 1)
            L(canvas, minuteBox, radius, paint, 8, 2)
            WidgetHelper.drawTextVerticallyCentered(canvas, days.toString(), dayBox.centerX(), dayBox.centerY(), paint, 1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(remaining.hours), hourBox.centerX(), hourBox.centerY(), paint, 1
            )
            WidgetHelper.drawTextVerticallyCentered(
                canvas, WidgetHelper.formatTwoDigits(remaining.minutes), minuteBox.centerX(), minuteBox.centerY(), paint, 1
            )
            // Captions are 5% of the height and sit 6% of the height below the boxes: at 97.
            paint.textSize = 0.05f * height
            val labelY = height * 0.06f + dayBox.bottom
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.day), dayBox.centerX(), labelY, paint, 1)
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.hour), hourBox.centerX(), labelY, paint, 1)
            WidgetHelper.drawTextVerticallyCentered(
                canvas, context.getString(R.string.minute), minuteBox.centerX(), labelY, paint, 1
            )
        }
    }
}
