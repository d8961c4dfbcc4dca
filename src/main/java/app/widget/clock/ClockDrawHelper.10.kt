package app.widget.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.graphics.withTranslation
import app.calendar.util.getTimeZoneOffsetLabel
import app.calendar.util.isDaytime
import app.calendar.util.startOfDay
import app.widget.render.RenderUtils
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import java.util.Calendar

/**
 * Draws a row of four city clock tiles. Every size is a fraction of the canvas height, so the
 * layout keeps its proportions at any widget height.
 */
object ClockDrawHelper {

    /**
     * Leaves the paint modified: text alignment, shader, color, text size and alpha are not
     * restored afterwards.
     */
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
        // Four tiles and three gaps fill the width between the side margins. For example, with h =
        // 100 and w = 400, the available width is 400 - 22.8 - 17.4 = 359.8, so each tile is
        // 89.95. The width must exceed 0.402 * h, or tileSize becomes zero or negative.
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
        // The path is fitted once into tile-local coordinates, inset by innerPadding on every
        // side. It is then reused for every tile by translating the canvas.
        val fullIconPath = RenderUtils.fitPathToRect(iconPathData, RectF(innerPadding, innerPadding, tileSize - innerPadding, tileSize - innerPadding))

        // Index 3 picks city4.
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
            
            // Each tile starts one tile plus one gap to the right of the previous one. With the
            // numbers above, tile 2 starts at 11.4 + 2 * (89.95 + 5.8) = 202.9.
            val leftX = horizontalMargin + (tileSize + spacing) * i
            val centerX = leftX + tileSize / 2
            
            // 1. 绘制背景圆形
            paint.shader = null
            // By day the disc is light and the icon black. By night the disc is dark and the icon
            // white, so the icon always contrasts with the disc.
            paint.color = if (isDay) Color.WHITE else Color.parseColor("#333333")
            // The disc is inscribed in the square tile, with diameter tileSize.
            canvas.drawCircle(centerX, topOffset + tileSize / 2, tileSize / 2, paint)
            
            // 2. 绘制图标路径
            paint.color = if (isDay) Color.BLACK else Color.WHITE
            // withTranslation restores the canvas afterwards, so later drawing uses untranslated
            // coordinates.
            canvas.withTranslation(leftX, topOffset) {
                drawPath(fullIconPath, paint)
            }

            // 3. 绘制时钟表盘与指针
            drawAnalogClock(context, canvas, paint, cal, isDay, widget, leftX, topOffset, leftX + tileSize, false, city)

            // 4. 绘制文字信息
            city?.let {
                // The text is centered on centerX because textAlign was set to CENTER above.
                paint.textSize = h * 0.072f
                
                // 应用字体
                RenderUtils.applyItemTypefaceAsync(context, canvas, paint, widget, isBold = true)
                
                // This is the baseline of the city name, placed below the tile. The date and
                // time-zone labels follow, each 0.096 * h lower.
                val textY = topOffset + tileSize + h * 0.122f
                canvas.drawText(it.shortname, centerX, textY, paint)
                canvas.drawText(it.shortname, centerX, textY, paint)
                
                // 日期标签 (昨天/今天/明天)
                val todayStartCal = Calendar.getInstance()
                
                val dayStartCityMs = cal.startOfDay().timeInMillis
                val dayStartTodayMs = todayStartCal.startOfDay().timeInMillis
                // This compares the start of the city's day with the start of today on the device
                // clock. Long division truncates toward zero. For example, a gap of 86,400,000 ms
                // gives 1, and a gap of -86,400,000 ms gives -1.
                val diffDays = ((dayStartCityMs - dayStartTodayMs) / (24 * 60 * 60 * 1000)).toInt()

                // Only -1 and 0 get their own labels. Every other difference is labelled as
                // tomorrow.
                val dayLabel = when (diffDays) {
                    -1 -> context.getString(com.evratro.colorwidgets.assemblewidget.R.string.yesterday)
                    0 -> context.getString(com.evratro.colorwidgets.assemblewidget.R.string.today)
                    else -> context.getString(com.evratro.colorwidgets.assemblewidget.R.string.tomorrow)
                }
                // 150 out of 255 dims the date and time-zone labels. Setting paint.color at the
                // next tile resets the alpha to full, because setColor replaces the alpha channel.
                paint.alpha = 150
                canvas.drawText(dayLabel, centerX, topOffset + tileSize + h * 0.218f, paint)

                // 时区标签
                val timeZoneLabel = getTimeZoneOffsetLabel(context, 12, it.name)
                canvas.drawText(timeZoneLabel, centerX, topOffset + tileSize + h * 0.314f, paint)
            }
        }
    }
}
