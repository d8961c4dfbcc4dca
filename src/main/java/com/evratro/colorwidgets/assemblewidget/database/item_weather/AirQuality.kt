package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName as b_2

/**
 * Zero defaults mean a missing reading and a real zero look the same.
 */
data class AirQuality(
    @b_2("co")
    val co: Float = 0.0f,
    @b_2("no2")
    val no2: Float = 0.0f,
    @b_2("o3")
    val o3: Float = 0.0f,
    @b_2("so2")
    val so2: Float = 0.0f,
    @b_2("pm2_5")
    val pm2_5: Float = 0.0f,
    @b_2("pm10")
    val pm10: Float = 0.0f,
    @b_2("us-epa-index")
    val usEpaIndex: Int = 0,
    @b_2("gb-defra-index")
    val gbDefraIndex: Int = 0
)
