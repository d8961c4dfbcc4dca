/*
 * Sun and moon data read from JSON by Gson; times and moon phase stay as strings.
 */
package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName

data class Astro(
    @SerializedName("sunrise")
    val sunrise: String = "",
    @SerializedName("sunset")
    val sunset: String = "",
    @SerializedName("moonrise")
    val moonrise: String = "",
    @SerializedName("moonset")
    val moonset: String = "",
    @SerializedName("moon_phase")
    val moonPhase: String = "",
    @SerializedName("moon_illumination")
    val moonIllumination: Double = 0.0,
    @SerializedName("is_moon_up")
    val isMoonUp: Int = 0,
    @SerializedName("is_sun_up")
    val isSunUp: Int = 0
)
