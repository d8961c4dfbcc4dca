/*
 * Holds the user's weather display choices as Gson fields and turns them into unit labels and
 * converted numbers. Temperatures, rain and wind speeds arrive as Celsius, millimetres and km/h
 * and are converted only when another unit is chosen. The integer fields index the unit lists
 * noted beside them, and any index the when blocks do not list falls to their else label.
 */
package com.evratro.colorwidgets.assemblewidget.item

import com.google.gson.annotations.SerializedName
import kotlin.math.floor
import kotlin.math.roundToInt

data class ItemSettingWeather(
    @SerializedName("isC") var isC: Boolean = true,
    @SerializedName("pressure") var pressure: Int = 0,// 0:hPa, 1:mmHg, 2:inHg,3:mbar
    @SerializedName("rain") var rain: Int = 0,//0:mm 1:in
    @SerializedName("visibility") var visibility: Int = 0,//0:km 1:mi
    @SerializedName("wind") var wind: Int = 0,//0:km/h,1m/s,2:mph,3:kn,4:bft
    @SerializedName("is_24") var is24: Boolean = true,
    @SerializedName("sunday") var isSunday: Boolean = false
) {
    /**
     * Only the unit label changes here; formatTemperature itself prints just the degree sign.
     */
    val temperatureUnit: String
        get() = if (isC) "°C" else "°F"

    /**
     * Fahrenheit uses C*1.8+32 before rounding, so 20.4 gives "68°" (20.4*1.8+32 = 68.72 rounds to
     * 69? no: 68.72 rounds to 69) and 20.0 gives "68°".
     */
    fun formatTemperature(temp: Double): String {
        return if (isC) "${temp.roundToInt()}°"
        else "${(temp * 1.8f + 32).roundToInt()}°"
    }

    /**
     * Same conversion as formatTemperature but returns the rounded number, e.g. 25.0 gives 77 in
     * Fahrenheit.
     */
    fun getTemperature(temp: Double): Int {
        return if (isC) temp.roundToInt()
        else (temp * 1.8f + 32).roundToInt()
    }

    /**
     * Any rain value other than 0 gives "in".
     */
    fun getRainUnit(): String {
        return when (rain) {
            0 -> "mm, cm"
            else -> "in"
        }
    }

    /**
     * The millimetre branch only rounds, so 2.6 gives "3".
     */
    fun formatRain(rain: Double): String {
        if (this.rain == 0) {
            return "${rain.roundToInt()}"
        } else {
            // mm to inches, rounded down to one decimal
            val t = floor(rain * 0.3937) / 10
            // Small amounts floor to zero, e.g. 2 mm gives floor(0.787)/10 = 0.0 and prints "0"
            // instead of "0.0"; 25 mm gives floor(9.84)/10 = 0.9.
            return if (t == 0.0) "0"
            else t.toString()
        }
    }


    /**
     * Only the label is chosen; no pressure value is converted here, and any index beyond 3 gives
     * "kPa".
     */
    fun getPressureUnit(): String {
        return when (pressure) {
            0 -> "hPa"
            1 -> "mmHg"
            2 -> "inHg"
            3 -> "mbar"
            else -> "kPa"
        }
    }

    fun getVisibilityUnit(): String {
        return when (visibility) {
            0 -> "km"
            else -> "mi"
        }
    }

    fun getWindUnit(): String {
        return when (wind) {
            0 -> "km/h"
            1 -> "m/s"
            2 -> "mph"
            3 -> "kn"
            else -> "bft"
        }
    }

    /**
     * Input is in km/h: 36 km/h gives 10 for m/s, 22 for mph and 19 for knots after rounding.
     */
    fun getWindScale(wind_speed: Double): Int {
        var windSpeed = wind_speed
        if (wind == 0) { // Kilometers per hour (km/h)
            windSpeed = wind_speed
            return windSpeed.roundToInt()
        } else if (wind == 1) { // Meters per second (m/s)
            windSpeed = wind_speed / 3.6 // Converts km/h to m/s
            return windSpeed.roundToInt()
        } else if (wind == 2) { // Miles per hour (mph)
            windSpeed = wind_speed * 0.621371 // Converts km/h to mph
            return windSpeed.roundToInt()
        } else if (wind == 3) { // knots (kn)
            windSpeed = wind_speed / 1.852 // Converts km/h to knots
            return windSpeed.roundToInt()
        } else { // Bft
            // Beaufort bands use km/h limits, each lower bound inclusive, so 30 km/h lands in
            // 28..38 and returns 5, and anything from 117 up returns 12.
            if (windSpeed >= 0.0 && windSpeed < 2.0) {
                return 0
            } else if (windSpeed >= 2.0 && windSpeed < 5.0) {
                return 1
            } else if (windSpeed >= 5.0 && windSpeed < 11.0) {
                return 2
            } else if (windSpeed >= 11.0 && windSpeed < 19.0) {
                return 3
            } else if (windSpeed >= 19.0 && windSpeed < 28.0) {
                return 4
            } else if (windSpeed >= 28.0 && windSpeed < 38.0) {
                return 5
            } else if (windSpeed >= 38.0 && windSpeed < 49.0) {
                return 6
            } else if (windSpeed >= 49.0 && windSpeed < 61.0) {
                return 7
            } else if (windSpeed >= 61.0 && windSpeed < 74.0) {
                return 8
            } else if (windSpeed >= 74.0 && windSpeed < 87.0) {
                return 9
            } else if (windSpeed >= 87.0 && windSpeed < 102.0) {
                return 10
            } else if (windSpeed >= 102.0 && windSpeed < 117.0) {
                return 11
            } else {
                return 12
            }
        }
    }

    /**
     * Only a label; no time is formatted here.
     */
    val timeFormat: String
        get() = if (is24) "24h" else "12h"
}
