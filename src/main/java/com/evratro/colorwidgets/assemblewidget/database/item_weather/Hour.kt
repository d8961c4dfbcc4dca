/*
 * Holds one hourly forecast entry read from JSON by Gson, with each field bound to a key by
 * @SerializedName, and gives it value-based equals, hashCode and toString over every field.
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor, so
 * keys missing from the JSON keep the defaults shown. Only time, temp, isDay, condition and isSun
 * can be read from outside. The rest are private and count only in equality, hashing and toString.
 */
package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName

/**
 * isDay and the will_it_rain and will_it_snow flags are stored as the raw Ints from the JSON, not
 * as Booleans, and isSun is a nullable String.
 */
class Hour(
  @SerializedName("time_epoch")
  val time: Int = 0,
  @SerializedName("temp_c")
  val temp: Double = 0.0,
  @SerializedName("is_day")
  val isDay: Int = 0,
  @SerializedName("wind_kph")
  private val windSpeed: Double = 0.0,
  @SerializedName("wind_degree")
  private val windDegree: Int = 0,
  @SerializedName("wind_dir")
  private val windDir: String = "",
  @SerializedName("pressure_mb")
  private val pressure: Double = 0.0,
  @SerializedName("precip_mm")
  private val precipitation: Double = 0.0,
  @SerializedName("snow_cm")
  private val snowCm: Double = 0.0,
  @SerializedName("humidity")
  private val humidity: Int = 0,
  @SerializedName("cloud")
  private val cloud: Int = 0,
  @SerializedName("feelslike_c")
  private val feelslike: Double = 0.0,
  @SerializedName("windchill_c")
  private val windChill: Double = 0.0,
  @SerializedName("dewpoint_c")
  private val dewPoint: Double = 0.0,
  @SerializedName("will_it_rain")
  private val willItRain: Int = 0,
  @SerializedName("chance_of_rain")
  private val chanceOfRain: Int = 0,
  @SerializedName("will_it_snow")
  private val willItSnow: Int = 0,
  @SerializedName("chance_of_snow")
  private val chanceOfSnow: Int = 0,
  @SerializedName("vis_km")
  private val visibility: Double = 0.0,
  @SerializedName("gust_kph")
  private val windGust: Double = 0.0,
  @SerializedName("uv")
  private val uv: Double = 0.0,
  @SerializedName("condition")
  val condition: Condition = Condition(),
  @SerializedName("air_quality")
  private val airQuality: AirQuality = AirQuality(),
  @SerializedName("is_sun")
  val isSun: String? = null,
) {

  // Compares every field, private ones included, so two hours that differ only in, say, gust speed
  // are unequal.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is Hour) return false

    if (time != other.time) return false
    // Doubles are compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs from
    // -0.0. This matches the toBits hashing below and keeps equal objects on equal hashes.
    if (temp.compareTo(other.temp) != 0) return false
    if (isDay != other.isDay) return false
    if (windSpeed.compareTo(other.windSpeed) != 0) return false
    if (windDegree != other.windDegree) return false
    if (windDir != other.windDir) return false
    if (pressure.compareTo(other.pressure) != 0) return false
    if (precipitation.compareTo(other.precipitation) != 0) return false
    if (snowCm.compareTo(other.snowCm) != 0) return false
    if (humidity != other.humidity) return false
    if (cloud != other.cloud) return false
    if (feelslike.compareTo(other.feelslike) != 0) return false
    if (windChill.compareTo(other.windChill) != 0) return false
    if (dewPoint.compareTo(other.dewPoint) != 0) return false
    if (willItRain != other.willItRain) return false
    if (chanceOfRain != other.chanceOfRain) return false
    if (willItSnow != other.willItSnow) return false
    if (chanceOfSnow != other.chanceOfSnow) return false
    if (visibility.compareTo(other.visibility) != 0) return false
    if (windGust.compareTo(other.windGust) != 0) return false
    if (uv.compareTo(other.uv) != 0) return false
    if (condition != other.condition) return false
    if (airQuality != other.airQuality) return false
    // isSun is nullable: two nulls count as equal, while null against any string counts as
    // unequal.
    if (isSun != other.isSun) return false

    return true
  }

  // Folds each field in with the usual 31 multiplier, in the same order as equals. Int fields are
  // added directly, and Int overflow simply wraps around.
  override fun hashCode(): Int {
    var result: Int = time
    // The local named temp shadows the property, so the property has to be reached as this.temp.
    // The Long from toBits is reused for each Double field and hashed by Long.hashCode.
    var temp: Long = this.temp.toBits()
    result = 31 * result + temp.hashCode()
    result = 31 * result + isDay
    temp = this.windSpeed.toBits()
    result = 31 * result + temp.hashCode()
    result = 31 * result + windDegree
    result = 31 * result + windDir.hashCode()
    temp = this.pressure.toBits()
    result = 31 * result + temp.hashCode()
    temp = this.precipitation.toBits()
    result = 31 * result + temp.hashCode()
    temp = this.snowCm.toBits()
    result = 31 * result + temp.hashCode()
    result = 31 * result + humidity
    result = 31 * result + cloud
    temp = this.feelslike.toBits()
    result = 31 * result + temp.hashCode()
    temp = this.windChill.toBits()
    result = 31 * result + temp.hashCode()
    temp = this.dewPoint.toBits()
    result = 31 * result + temp.hashCode()
    result = 31 * result + willItRain
    result = 31 * result + chanceOfRain
    result = 31 * result + willItSnow
    result = 31 * result + chanceOfSnow
    temp = this.visibility.toBits()
    result = 31 * result + temp.hashCode()
    temp = this.windGust.toBits()
    result = 31 * result + temp.hashCode()
    temp = this.uv.toBits()
    result = 31 * result + temp.hashCode()
    result = 31 * result + condition.hashCode()
    result = 31 * result + airQuality.hashCode()
    // A null isSun adds 0, which agrees with the null rule in equals.
    result = 31 * result + (isSun?.hashCode() ?: 0)
    return result
  }

  // Prints every field, private ones included, so this is the only outside view of values such as
  // wind, pressure and air quality.
  override fun toString(): String {
    return "Hour(time=$time, temp=$temp, isDay=$isDay, windSpeed=$windSpeed, " +
      "windDegree=$windDegree, windDir=$windDir, pressure=$pressure, precipitation=$precipitation, " +
      "snowCm=$snowCm, humidity=$humidity, cloud=$cloud, feelslike=$feelslike, windChill=$windChill, " +
      "dewPoint=$dewPoint, willItRain=$willItRain, chanceOfRain=$chanceOfRain, willItSnow=$willItSnow, " +
      "chanceOfSnow=$chanceOfSnow, visibility=$visibility, windGust=$windGust, uv=$uv, condition=$condition, " +
      "airQuality=$airQuality, isSun=$isSun)"
  }
}
