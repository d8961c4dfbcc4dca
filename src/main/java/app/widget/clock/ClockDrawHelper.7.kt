package app.widget.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import app.calendar.util.WidgetHelper
import app.calendar.util.isDaytime
import app.monitor.ItemMonitor
import app.weather.draw.WidgetDrawing
import app.widget.data.SavedWidget
import app.widget.drawing.DefaultItems
import app.widget.model.GradientLayout
import app.widget.model.GradientStyle
import app.widget.model.ProgressConfig
import textdraw.ResultSuspender
import app.widget.render.RenderUtils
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
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather

/**
 * Stateless holder for the single entry point that renders any saved widget onto a caller-supplied
 * Canvas.
 */
abstract class ClockDrawHelper {

    companion object {
        /**
         * Picks a renderer from savedWidget.widgetType, then from the style stored in the widget's
         * JSON. The same Paint is shared by every branch and the overlay, so stroke cap, join,
         * color and alpha set here stay on it for the callees.
         */
        @JvmStatic
        suspend fun drawWidget(
            context: Context,
            savedWidget: SavedWidget,
            canvas: Canvas,
            paint: Paint,
            allEvents: List<CalendarEntity>,
            monitor: ItemMonitor,
            localWidget: ItemSettingWeather,
            model: WeatherModel,
            isHighContrast: Boolean,
            showProOverlay: Boolean
        ) {
            // An unknown widget type, or an unknown style inside a known type, draws nothing. The
            // overlay check after the when still runs in that case.
            val type = savedWidget.widgetType
            when (type) {
                1 -> {
                    // --- WEATHER ---
                    val weatherItem: ItemWeather = try {
                        // Gson returns null for null or empty JSON, and the elvis turns that into
                        // a default item. Malformed JSON throws and lands in the catch, so a bad
                        // saved record still renders with defaults instead of failing the whole
                        // draw. Every branch below follows this pattern.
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
                    // Styles 3 to 8, 9 and 14 draw their analog face inline. Every other style is
                    // delegated to a helper.
                    when (clock.style) {
                        0 -> drawTopBandClock(context, canvas, paint, clock, localWidget)
                        1 -> drawCenterTimeClock(context, canvas, paint, clock, localWidget)
                        2 -> drawTimeAndDate(context, canvas, paint, clock, localWidget)
                        3, 4, 5, 6, 7, 8 -> {
                            val width2 = canvas.width.toFloat()
                            val height2 = canvas.height.toFloat()

                            // The face diameter is 87.6% of the width. At width 500 the radius is
                            // 219, and the face starts at 31 and ends at 469.
                            val f11 = 0.876f

                            val f12 = 2f
                            // This Calendar is built once and reused for both the day/night choice
                            // and the hands, so both read the same instant.
                            val calendarCity1 = createCalendar(clock.city1)
                            val radius = (width2 * f11) / f12

                            val left = (width2 - f11 * width2) / f12

                            val isDaytime = isDaytime(clock.city1, model, calendarCity1)

                            // The day face is white with black path marks, and the night face is
                            // #333333 with white marks. The circle is drawn first so the marks and
                            // hands land on top of it.
                            paint.setColor(if (isDaytime) Color.WHITE else Color.parseColor("#333333"))
                            // The center uses height/2 but the radius uses the width, so the face
                            // fills the width on a non-square canvas.
                            canvas.drawCircle(width2 / f12, height2 / f12, radius, paint)

                            val pathData = clock.pathClock
                            // An empty or missing pathClock skips only the dial marks. The face
                            // and hands are still drawn.
                            if (pathData != null && !pathData.isEmpty()) {
                                paint.setColor(if (isDaytime) Color.BLACK else Color.WHITE)
                                // The marks are inset 13.8% on each side. At width 500 the inset
                                // is 69, so the rect runs 69..431 horizontally.
                                val f15 = 0.138f * width2

                                val pathRect = RectF(
                                    f15,
                                    f15,
                                    width2 - f15,
                                    height2 - f15
                                )
                                // The stored path is scaled into pathRect before drawing. Its own
                                // coordinates don't need to match the canvas size.
                                val fittedPath = RenderUtils.fitPathToRect(pathData, pathRect)
                                canvas.drawPath(fittedPath, paint)
                            }
                            val right = width2 - left

                            val city = clock.city1
                            // left is passed for both the left and the top edges, so the clock box
                            // is square on the width. Styles 3 to 8 pass true here, while styles 9
                            // and 14 pass false.
                            drawAnalogClock(context, canvas, paint, calendarCity1, isDaytime, clock, left, left, right, true, city)
                        }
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
                                // Same face as styles 3 to 8, but the marks are inset only 8.2%.
                                // At width 500 the inset is 41, giving 41..459.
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
                        14 -> {
                            val width4 = canvas.width.toFloat()
                            val height4 = canvas.height.toFloat()

                            val pathData = clock.pathClock
                            if (pathData != null && !pathData.isEmpty()) {
                                // The path uses the clock's gradient at alpha 50 of 255. This
                                // draws faint background petals, and the hands come later at full
                                // strength.
                                RenderUtils.createCanvasGradient(canvas, paint, clock, false)
                                paint.setAlpha(50)

                                // The inset is 18.6%, so at width 500 the rect is 93..407.
                                val f5 = width4 * 0.186f

                                val pathRect1 = RectF(
                                    f5,
                                    f5,
                                    width4 - f5,
                                    height4 - f5
                                )
                                val path = RenderUtils.fitPathToRect(pathData, pathRect1)

                                // Without restoreToCount the accumulated rotations would stay on
                                // the canvas and tilt the analog clock drawn below. The finally
                                // block restores it even if a draw throws.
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

                            // Style 14 draws no face circle, only the petals and the hands. The
                            // hand box uses the same 6.2% margin as the other analog styles.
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
                    // The round cap is set before dispatch, so every spec style inherits it unless
                    // the callee overrides it.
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
                        // Styles 15 to 18 share one renderer and differ only in the last two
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
                        // Styles 0 to 3 share one renderer and differ only in text alignment.
                        // Styles 1 and 3 both use LEFT.
                        0 -> WidgetDrawing.drawFullSizeGrid(context, canvas, paint, gridWidget, localWidget, Paint.Align.CENTER)
                        1 -> WidgetDrawing.drawFullSizeGrid(context, canvas, paint, gridWidget, localWidget, Paint.Align.LEFT)
                        2 -> WidgetDrawing.drawFullSizeGrid(context, canvas, paint, gridWidget, localWidget, Paint.Align.RIGHT)
                        3 -> WidgetDrawing.drawFullSizeGrid(context, canvas, paint, gridWidget, localWidget, Paint.Align.LEFT)
                        4 -> WidgetDrawing.drawDayCard(context, canvas, paint, gridWidget, localWidget)
                        5 -> WidgetDrawing.drawYearTile(context, canvas, paint, gridWidget, localWidget)
                        6 -> WidgetDrawing.drawRightIconTile(context, canvas, paint, gridWidget, localWidget)
                        7 -> {
                            // The margin is 7% of the width on every side. The bottom edge is also
                            // taken from the width, so the grid rect is a square. At width 500 the
                            // margin is 35 and the rect is 35..465 on both axes.
                            val fW = canvas.width.toFloat()
                            val f5 = 0.07f * fW
                            val fTop = 0.07f * fW
                            val fRight = fW - 0.07f * fW
                            val fBot = fW - 0.07f * fW

                            val pathRect3 = RectF(f5, fTop, fRight, fBot)

                            // The image side is the width minus both margins, 0.86 × width, which
                            // is 430 at width 500. It is placed at the same corner as the grid
                            // rect.
                            WidgetDrawing.drawItemImage(context, canvas, paint, gridWidget, f5, fTop, fW - 0.07f * 2.0f * fW, R.drawable.ava_7)
                            WidgetDrawing.drawCalendarGridDefault(context, canvas, paint, pathRect3, gridWidget, Paint.Align.LEFT, localWidget)
                        }
                        // This matches style 7 except for the drawable and the RIGHT alignment.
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
                        15 -> WidgetDrawing.drawEventAgenda(context, canvas, paint, gridWidget, allEvents, localWidget)
                        16 -> WidgetDrawing.drawEventAgendaSpaced(context, canvas, paint, gridWidget, allEvents, localWidget)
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
                    // The photo, note, countdown and day-counter renderers are the only ones that
                    // receive isHighContrast.
                    ResultSuspender.drawPhoto(context, canvas, paint, photoWidget, isHighContrast)
                }
                6 -> {
                    // --- NOTE ---
                    val noteWidget: ItemNote = try {
                        Gson().fromJson<ItemNote>(savedWidget.json, NoteTypeAdapter().type) ?: ItemNote()
                    } catch (e: Exception) {
                        ItemNote()
                    }
                    // The note renderer also receives the saved widget's timestamp.
                    f_2.p(context, canvas, paint, noteWidget, savedWidget.timestamp, isHighContrast)
                }
                7 -> {
                    // --- GRADIENT ---
                    val gradientWidget: GradientStyle = try {
                        Gson().fromJson<GradientStyle>(savedWidget.json, ImageTypeAdapter().type) ?: GradientStyle()
                    } catch (e: Exception) {
                        GradientStyle()
                    }
                    // Gradient styles get both a round cap and a round join before dispatch.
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
                        // Styles 8 and 9 render identically.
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
                    // Contact styles 0 to 8 each map to their own renderer. Any other value draws
                    // nothing.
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
            if (!e_2.e(context) && savedWidget.mode == 1 && showProOverlay) {
                // Darker overlay
                canvas.drawColor(Color.parseColor("#7a000000"))

                // Text setup
                paint.setColor(Color.WHITE)
                // Every branch above may leave a shader, path effect, mask filter, typeface or
                // stroke style on the shared Paint. Without these resets the overlay text would
                // inherit them. The color is set before the shader is cleared, and with the shader
                // gone the plain white applies.
                paint.setShader(null)
                paint.setPathEffect(null)
                paint.setMaskFilter(null)
                paint.setTypeface(null) // Default typeface
                paint.setStyle(Paint.Style.FILL)
                // LEFT is used because drawWrappedText receives Gravity.CENTER and handles the
                // placement itself.
                paint.setTextAlign(Paint.Align.LEFT)

                // Font size: 6% of width
                paint.setTextSize(canvas.width * 0.06f)

                // The overlay is drawn after the widget's content, so its translucent black (#7a,
                // about 48% alpha) dims everything already on the canvas.
                val cw = canvas.width
                val ch = canvas.height

                // Padding logic
                val pad = (cw * 5) / 100
                // The text wraps inside the canvas minus a 5% width-based padding on all four
                // sides, so the vertical padding also follows the width.
                val rect = Rect(pad, pad, cw - pad, ch - pad)

                val text = context.getString(R.string.update_pro_to_remove)

                WidgetHelper.drawWrappedText(canvas, text, rect, paint, Gravity.CENTER)
            }
        }
    }
}
