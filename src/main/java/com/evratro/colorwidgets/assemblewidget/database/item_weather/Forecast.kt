/*
 * Derives widget data from the parsed list of forecast days. getUpcomingHours merges each day's
 * sunrise and sunset with that day's hourly entries, then sorts by time and cuts to a count; the
 * sunrise and sunset come from the millisecond getters and are built as pseudo-hours by
 * createAstroHour. getHoursFrom does the same without astro entries. The other getters read the
 * first or an indexed day and fall back to zero, empty text or a default day.
 */
package com.evratro.colorwidgets.assemblewidget.database.item_weather

import android.content.Context

import app.calendar.util.CalendarUtilsKt.getCurrentTimeInZone

import com.evratro.colorwidgets.assemblewidget.R

import com.google.gson.annotations.SerializedName

data class Forecast(
    @SerializedName("forecastday")
    val forecastDay: List<ForecastDay> = listOf(),
){
    companion object {
        /**
         * Falls back to 0.0 when there is no first day.
         */
        fun getFirstDayMaxTemp(forecast: Forecast): Double {
            return forecast.forecastDay.getOrNull(0)?.day?.maxTemp ?: 0.0
        }

        fun getFirstDayMinTemp(forecast: Forecast): Double {
            return forecast.forecastDay.getOrNull(0)?.day?.minTemp ?: 0.0
        }
        
        // Builds a pseudo-hour entry (e.g. sunrise or sunset) shown among the hourly forecast
        fun createAstroHour(context: Context, time: Int, conditionCode: Int, textResId: Int): Hour {
            // Only the condition code is filled; the localized label goes into isSun.
            val condition = Condition("", "", conditionCode)
            return Hour(
                time = time,
                condition = condition,
                isSun = context.getString(textResId)
            )
        }
    }

    fun getUpcomingHours(context: Context, hoursCount: Int, timeZone: String): List<Hour> {
        // The clock value is in milliseconds; dividing by 1000 gives seconds to compare with
        // Hour.time.
        val currentTimeMillis = getCurrentTimeInZone(timeZone)
        val currentTime = currentTimeMillis / 1000
        val combinedForecast = mutableListOf<Hour>()

        if (forecastDay.isNotEmpty()) {
            for (day in forecastDay) {
                val dayIndex = forecastDay.indexOf(day)
                // A missing day gives 0, which is never after now, so no astro entry is added for
                // it.
                val sunriseTime = (getSunriseTime(dayIndex, timeZone) / 1000).toInt()
                val sunsetTime = (getSunsetTime(dayIndex, timeZone) / 1000).toInt()

                if (sunriseTime > currentTime) {
                    combinedForecast.add(createAstroHour(context, sunriseTime, 27, R.string.sunrise))
                }

                if (sunsetTime > currentTime) {
                    combinedForecast.add(createAstroHour(context, sunsetTime, 30, R.string.sunset))
                }

                // Keep future hours and the hour currently in progress
                combinedForecast.addAll(day.hour.filter { hour ->
                    hour.time > currentTime || currentTime - hour.time < 3600L
                })

                // Stops once strictly more than hoursCount entries exist and skips later days.
                // Astro entries were appended before the hours, so sorting must come before the
                // cut. For example, hoursCount 6 with 11 entries from the first day keeps the six
                // earliest.
                if (combinedForecast.size > hoursCount) {
                    if (combinedForecast.size > 1) {
                        combinedForecast.sortWith(compareBy { it.time })
                    }
                    return combinedForecast.subList(0, hoursCount)
                }
            }
        }

        if (combinedForecast.size > 1) {
            combinedForecast.sortWith(compareBy { it.time })
        }
        return combinedForecast
    }

    fun getHoursFrom(startTime: Int): List<Hour> {
        val combinedForecast = mutableListOf<Hour>()
        // Fixed limit of six hours, and startTime itself is included.
        val humIndex = 6
        if (forecastDay.isNotEmpty()) {
            for (day in forecastDay) {
                combinedForecast.addAll(day.hour.filter { hour ->
                    hour.time >= startTime
                })

                // Exactly six entries does not trigger the cut, so the next day is still scanned.
                if ( combinedForecast.size > humIndex) {
                    if ( combinedForecast.size > 1) {
                        combinedForecast.sortWith(compareBy { it.time })
                    }
                    return combinedForecast.subList(0, humIndex)
                }
            }
        }

        if ( combinedForecast.size > 1) {
            combinedForecast.sortWith(compareBy { it.time })
        }
        return  combinedForecast
    }


    fun getForecastDay(index: Int): ForecastDay {
        // An out-of-range index yields a default day instead of throwing.
        return this.forecastDay.getOrNull(index) ?: ForecastDay()
    }

    override fun hashCode(): Int {
        // Consistent with the generated equals, which compares only forecastDay.
        return forecastDay.hashCode()
    }

    fun getFirstDayAstroValue(): Double {
        // Moon illumination of the first day, or 0.0 when the list is empty or astro is null.
        return this.forecastDay.firstOrNull()?.let { forecast ->
            forecast.astro?.moonIllumination
        } ?: 0.0
    }

    fun getFirstDayAstroText(): String {
        return this.forecastDay.firstOrNull()?.let { forecast ->
            forecast.astro?.moonPhase
        } ?: ""
    }

    fun getSunriseTime(dayIndex: Int, timeZone: String): Long {
        // Returns the day's parsed time in milliseconds, or 0 for an index outside the list.
        return this.forecastDay.getOrNull(dayIndex)?.let { forecast ->
            forecast.parseTimeMillis(forecast.astro.sunrise, timeZone) // Passing both time string and timezone
        } ?: 0L
    }
    fun getSunsetTime(dayIndex: Int, timeZone: String): Long {
        return this.forecastDay.getOrNull(dayIndex)?.let { forecast ->
            forecast.parseTimeMillis(forecast.astro.sunset, timeZone)  // Passing both time string and timezone
        } ?: 0L
    }

}
