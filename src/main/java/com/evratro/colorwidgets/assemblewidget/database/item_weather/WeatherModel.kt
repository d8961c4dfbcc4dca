/*
 * Top-level weather response as parsed by Gson: location, current conditions, forecast, alerts and
 * an optional history day, all compared and hashed by value.
 */
package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName
import kotlin.math.max
import kotlin.math.min

class WeatherModel(
  @SerializedName("location")
  val location: Location = Location(),
  @SerializedName("current")
  val current: Current = Current(),
  @SerializedName("forecast")
  val forecast: Forecast = Forecast(),
  @SerializedName("alerts")
  private val alerts: Alerts = Alerts(),
  @SerializedName("history")
  private var history: ForecastDay? = null,
) {

  /**
   * Widens the first forecast day's maximum with the current reading. For example, a forecast
   * maximum of 21.0 and a current 23.5 give 23.5.
   */
  fun getMaxTemp(): Double {
    return max(forecast.getForecastDay(0).day.maxTemp, current.temp)
  }

  /**
   * Mirror of getMaxTemp: a forecast minimum of 8.0 and a current 6.5 give 6.5.
   */
  fun getMinTemp(): Double {
    return min(forecast.getForecastDay(0).day.minTemp, current.temp)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is WeatherModel) return false

    if (location != other.location) return false
    if (current != other.current) return false
    if (forecast != other.forecast) return false
    if (alerts != other.alerts) return false
    if (history != other.history) return false

    return true
  }

  override fun hashCode(): Int {
    var result = location.hashCode()
    result = 31 * result + current.hashCode()
    result = 31 * result + forecast.hashCode()
    result = 31 * result + alerts.hashCode()
    // A null history hashes as 0, which agrees with equals, where two nulls are equal.
    result = 31 * result + (history?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "WeatherModel(location=$location, current=$current, forecast=$forecast, alerts=$alerts, history=$history)"
  }
}
