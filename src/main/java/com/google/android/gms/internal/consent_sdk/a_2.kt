package com.google.android.gms.internal.consent_sdk

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import java.util.Calendar

/** Clock and weather text helpers, and the string-concat outlines their callers share. */
object a_2 {

    /**
     * The hour as the clocks show it: two digits 00-23 with the 24 h setting, otherwise 1-12
     * without padding (midnight and noon both show 12).
     */
    @JvmStatic
    fun m(setting: ItemSettingWeather, calendar: Calendar): String {
        if (setting.is24) {
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            return if (hour > 9) hour.toString() else j(hour, "0")
        }
        val hour = calendar.get(Calendar.HOUR)
        return (if (hour == 0) 12 else hour).toString()
    }

    /** The current temperature in the chosen unit, then the condition text: "21° Sunny". */
    @JvmStatic
    fun l(model: WeatherModel, setting: ItemSettingWeather): String {
        val temperature = setting.formatTemperature(model.current.temp)
        val condition = model.current.condition.text
        return if (condition.isEmpty()) temperature else "$temperature $condition"
    }

    /** Draws the drawable into dst, widened to whole pixels. */
    @JvmStatic
    fun s(dst: RectF, drawable: Drawable, canvas: Canvas) {
        val bounds = Rect()
        dst.roundOut(bounds)
        drawable.bounds = bounds
        drawable.draw(canvas)
    }

    /** builder + separator + value: "Monday, 5 Mar" + " " + 2024. */
    @JvmStatic
    fun k(value: Int, separator: String, builder: StringBuilder): String {
        builder.append(separator)
        builder.append(value)
        return builder.toString()
    }

    /** prefix + value: "0" + 5 = "05". */
    @JvmStatic
    fun j(value: Int, prefix: String): String = prefix + value

    /** first + second + third. */
    @JvmStatic
    fun n(first: String, second: String?, third: String): String = first + second + third

    /** A builder holding first + second + third, for the caller to go on appending. */
    @JvmStatic
    fun p(first: String, second: String?, third: String): StringBuilder =
        StringBuilder().append(first).append(second).append(third)

    /** The error for an item still pending on the main thread, naming the first one. */
    @JvmStatic
    fun h(iterator: Iterator<*>): IllegalStateException =
        IllegalStateException("Pending item left on the main thread: " + iterator.next())
}
