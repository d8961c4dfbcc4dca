/*
 * Holds the place a forecast belongs to, as read from JSON by Gson, with value-based equals,
 * hashCode and toString over all of its fields. The tz_id default is the device's current zone, so
 * a location read without that key still carries a zone ID.
 */
package com.evratro.colorwidgets.assemblewidget.database.item_weather

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.time.ZoneId
import java.util.TimeZone

class Location(
  @SerializedName("name")
  var name: String = "",
  @SerializedName("region")
  private val region: String = "",
  @SerializedName("country")
  private val country: String = "",
  @SerializedName("lat")
  var lat: Double = 0.0,
  @SerializedName("lon")
  var lon: Double = 0.0,
  @SerializedName("tz_id")
  val tzId: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    /**
     * java.time.ZoneId exists only from API 26 (O), so older devices fall back to
     * java.util.TimeZone. Both give the ID of the default zone.
     */
    ZoneId.systemDefault().id
  } else {
    TimeZone.getDefault().id
  },
  @SerializedName("localtime_epoch")
  private val localtimeEpoch: Int = 0,
  @SerializedName("localtime")
  val timeTxt: String = "",
) {

  // name, lat and lon are vars that take part here and in hashCode. Changing one after the object
  // has become a key in a hash-based collection means it can no longer be found there.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is Location) return false

    if (name != other.name) return false
    if (region != other.region) return false
    if (country != other.country) return false
    if (lat.compareTo(other.lat) != 0) return false
    if (lon.compareTo(other.lon) != 0) return false
    if (tzId != other.tzId) return false
    if (localtimeEpoch != other.localtimeEpoch) return false
    if (timeTxt != other.timeTxt) return false

    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + region.hashCode()
    result = 31 * result + country.hashCode()
    var temp = lat.toBits()
    result = 31 * result + temp.hashCode()
    temp = lon.toBits()
    result = 31 * result + temp.hashCode()
    result = 31 * result + tzId.hashCode()
    result = 31 * result + localtimeEpoch
    result = 31 * result + timeTxt.hashCode()
    return result
  }

  override fun toString(): String {
    return "Location(name=$name, region=$region, country=$country, lat=$lat, lon=$lon, " +
      "tzId=$tzId, localtimeEpoch=$localtimeEpoch, timeTxt=$timeTxt)"
  }
}
