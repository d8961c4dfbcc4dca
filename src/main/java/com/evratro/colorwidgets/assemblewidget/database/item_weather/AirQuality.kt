/*
 * Air-quality readings read from JSON by Gson: six pollutant levels as floats and two integer
 * index values.
 */
package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName

data class AirQuality(
    @SerializedName("co")
    val co: Float = 0.0f,
    @SerializedName("no2")
    val no2: Float = 0.0f,
    @SerializedName("o3")
    val o3: Float = 0.0f,
    @SerializedName("so2")
    val so2: Float = 0.0f,
    @SerializedName("pm2_5")
    val pm2_5: Float = 0.0f,
    @SerializedName("pm10")
    val pm10: Float = 0.0f,
    @SerializedName("us-epa-index")
    val usEpaIndex: Int = 0,
    @SerializedName("gb-defra-index")
    val gbDefraIndex: Int = 0
)
