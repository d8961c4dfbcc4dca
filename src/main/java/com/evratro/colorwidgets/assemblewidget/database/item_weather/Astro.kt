package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName as b_2

/**
 * Rise and set times stay unparsed strings; isMoonUp and isSunUp are Int flags, not Boolean.
 */
data class Astro(
    @b_2("sunrise")
    val sunrise: String = "",
    @b_2("sunset")
    val sunset: String = "",
    @b_2("moonrise")
    val moonrise: String = "",
    @b_2("moonset")
    val moonset: String = "",
    @b_2("moon_phase")
    val moonPhase: String = "",
    @b_2("moon_illumination")
    val moonIllumination: Double = 0.0,
    @b_2("is_moon_up")
    val isMoonUp: Int = 0,
    @b_2("is_sun_up")
    val isSunUp: Int = 0
)
