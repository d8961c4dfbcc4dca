/*
 * Gson model of one day's summary in a forecast: temperature, wind, precipitation, visibility,
 * humidity, rain and snow chances and UV, plus its own condition and air quality objects.
 */
package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson can build an instance through the generated no-argument
 * constructor. Absent keys then stay at zero or at default nested objects.
 */
data class Day(
    @SerializedName("maxtemp_c")
    val maxTemp: Double = 0.0,

    @SerializedName("mintemp_c")
    val minTemp: Double = 0.0,

    @SerializedName("avgtemp_c")
    val avgTemp: Double = 0.0,


    @SerializedName("maxwind_kph")
    val maxWind: Double = 0.0,

    @SerializedName("totalprecip_mm")
    val totalPrecipitation: Double = 0.0,

    @SerializedName("totalsnow_cm")
    val totalSnow: Double = 0.0,

    @SerializedName("avgvis_km")
    val avgVisibility: Double = 0.0,

    @SerializedName("avghumidity")
    val avgHumidity: Double = 0.0,

    @SerializedName("daily_will_it_rain")
    val dailyWillItRain: Int = 0,

    @SerializedName("daily_chance_of_rain")
    val dailyChanceOfRain: Int = 0,

    @SerializedName("daily_will_it_snow")
    val dailyWillItSnow: Int = 0,

    @SerializedName("daily_chance_of_snow")
    val dailyChanceOfSnow: Int = 0,

    @SerializedName("uv")
    val uv: Double = 0.0,

    @SerializedName("condition")
    val condition: Condition = Condition(),

    @SerializedName("air_quality")
    val airQuality: AirQuality = AirQuality(),

)
