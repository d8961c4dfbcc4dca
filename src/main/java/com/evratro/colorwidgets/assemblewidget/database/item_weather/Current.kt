/*
 * Gson model of the current-conditions block of a weather response. Each SerializedName maps a
 * JSON key onto a Kotlin property, and the nested condition and air quality objects are parsed
 * into their own types.
 */
package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use.
 * Keys missing from the JSON then keep zero, an empty string or an empty nested object.
 */
data class Current(
    @SerializedName("last_updated_epoch")
    val time: Int = 0,

    @SerializedName("temp_c")
    val temp: Double = 0.0,

    @SerializedName("is_day")
    val isDay: Int = 0,

    @SerializedName("wind_kph")
    val windKph: Double = 0.0,

    @SerializedName("wind_degree")
    val windDegree: Int = 0,

    @SerializedName("wind_dir")
    val windDir: String = "",

    @SerializedName("pressure_mb")
    val pressure: Double = 0.0,

    @SerializedName("precip_mm")
    val precipitation: Double = 0.0,

    @SerializedName("humidity")
    val humidity: Int = 0,

    @SerializedName("feelslike_c")
    val feelslike: Double = 0.0,

    @SerializedName("cloud")
    val cloud: Int = 0,

    @SerializedName("windchill_c")
    val windchill: Double = 0.0,

    @SerializedName("dewpoint_c")
    val dewPoint: Double = 0.0,

    @SerializedName("vis_km")
    val visibility: Double = 0.0,

    @SerializedName("uv")
    val uv: Double = 0.0,

    @SerializedName("gust_kph")
    val windGust: Double = 0.0,

    @SerializedName("condition")
    val condition: Condition = Condition(),

    @SerializedName("air_quality")
    val airQuality: AirQuality = AirQuality(),
)
